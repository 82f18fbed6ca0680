/*
 * Click listener that drops repeat clicks inside a time window, also callable from Java.
 */
package com.jallenia.base.util

import android.os.SystemClock
import android.view.View

/** Runs [block] on click, ignoring clicks that come within [time] ms of the last one run. */
fun View.clickDelay(time: Long = 1000L, block: () -> Unit) {
    // Starting at -time lets the first click pass: now - (-1000) >= 1000 for any now.
    var last = -time
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= time) {
            last = now
            block()
        }
    }
}

@JvmName("clickDelayOn")
fun clickDelay(view: View, time: Long, block: () -> Unit) = view.clickDelay(time, block)
