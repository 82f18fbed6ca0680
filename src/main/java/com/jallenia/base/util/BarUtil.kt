package com.jallenia.base.util

import android.content.res.Resources

object BarUtil {

    /** From the system resources, so it needs no activity. */
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
