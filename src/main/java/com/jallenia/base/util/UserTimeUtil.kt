/*
 * startUse or recoveryUse opens an interval and endUse closes it, adding its length to the saved
 * total.
 */
package com.jallenia.base.util

import android.os.SystemClock

/**
 * Counts the time the app is in use (in the foreground); the total, in ms, is kept in MMKV.
 */
object UserTimeUtil {
    private const val KEY = "userUseTime"
    /**
     * -1 means no interval is open.
     */
    private var since = -1L

    fun startUse() {
        since = SystemClock.elapsedRealtime()
    }

    fun recoveryUse() {
        if (since < 0) startUse()
    }

    /** Adds the time since start/recovery to the total; false when not counting. */
    fun endUse(): Boolean {
        if (since < 0) return false
        // Example: since 5000, now 65000, stored 120000 gives 180000; the 0L default reads the
        // Long that save wrote.
        MMKVUtil.save(KEY, MMKVUtil.get(KEY, 0L) + SystemClock.elapsedRealtime() - since)
        since = -1L
        return true
    }
}
