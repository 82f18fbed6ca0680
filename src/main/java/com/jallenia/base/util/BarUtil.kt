/*
 * Returns the status bar height in pixels by delegating to the utilcode library's BarUtils.
 */
package com.jallenia.base.util

import com.blankj.utilcode.util.BarUtils

object BarUtil {
    fun getStatusBarHeight(): Int = BarUtils.getStatusBarHeight()
}
