/*
 * Registers one app-wide receiver for ACTION_TIME_TICK, which the system sends each minute only to
 * receivers registered in code, not in the manifest.
 */
package com.jallenia.base.manager

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.jallenia.base.util.UserTimeUtil

/**
 * Listens to the clock's minute ticks for the whole app and saves the running use time on each,
 * so a killed process loses at most a minute of it.
 */
object TimeChangeManager {

    fun init(app: Application) {
        // Each call to init adds another receiver, so init must run once per process.
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (UserTimeUtil.endUse()) UserTimeUtil.recoveryUse()
            }
        }, IntentFilter(Intent.ACTION_TIME_TICK))
    }
}
