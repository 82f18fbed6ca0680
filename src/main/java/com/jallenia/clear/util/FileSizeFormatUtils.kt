/*
 * Reduces a byte count to a whole number in the largest fitting binary unit, without naming the
 * unit.
 */
package com.jallenia.clear.util

/**
 * 文件大小转换
 */
object FileSizeFormatUtils {
    /**
     * 大小
     *
     * @param size 字节
     * @return 大小
     */
    fun size(size: Long): Long {
        val kb: Long = 1024
        val mb = kb * 1024
        val gb = mb * 1024
        // Division truncates: 1536 gives 1, 3221225472 gives 3, and 1023 stays 1023.
        if (size / gb > 0) {
            return size / gb
        }
        if (size / mb > 0) {
            return size / mb
        }
        if (size / kb > 0) {
            return size / kb
        }

        return size
    }
}
