/*
 * Formats epoch milliseconds through blankj TimeUtils, which is imported under an alias because
 * this object shares its name.
 */
package com.jallenia.clear.util

import com.blankj.utilcode.util.TimeUtils as BlankjTimeUtils

object TimeUtils {
    /**
     * Millis to "yyyy-MM-dd HH:mm" in the local time zone.
     */
    fun timeToStringDate(time: Long): String = BlankjTimeUtils.millis2String(time, "yyyy-MM-dd HH:mm")
}
