package com.jallenia.clear.util

import com.blankj.utilcode.util.ConvertUtils

/**
 * Bytes as text in the largest fitting unit, e.g. 1536 with precision 1 gives "1.5KB".
 */
object FileSizeUtil {
    fun formatSize(size: Long, precision: Int): String = ConvertUtils.byte2FitMemorySize(size, precision)
}

fun Long.formatSize(precision: Int) = FileSizeUtil.formatSize(this, precision)
