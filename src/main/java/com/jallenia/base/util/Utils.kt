/*
 * Keeps the Application passed to init; getApp throws if init has not run yet.
 */
package com.jallenia.base.util

import android.app.Application

object Utils {
    private lateinit var sApp: Application

    fun init(app: Application) {
        sApp = app
    }

    fun getApp(): Application = sApp
}
