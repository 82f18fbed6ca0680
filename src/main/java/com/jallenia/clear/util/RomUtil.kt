/*
 * Each flag calls the blankj RomUtils check again on every read, since the getters keep no value
 * of their own.
 */
package com.jallenia.clear.util

import com.blankj.utilcode.util.RomUtils

/**
 * Which maker's system the phone runs.
 */
object RomUtil {
    val isEmui get() = RomUtils.isHuawei()
    val isMiui get() = RomUtils.isXiaomi()
    val isOppo get() = RomUtils.isOppo()
    val isVivo get() = RomUtils.isVivo()
}
