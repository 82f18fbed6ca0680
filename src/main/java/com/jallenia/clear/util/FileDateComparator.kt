/*
 * Orders FileBean items newest first by fileCreationDate; the shared instance is built lazily,
 * once.
 */
package com.jallenia.clear.util

import com.jallenia.clear.bean.FileBean
import java.util.Comparator

/**
 * 时间比较器
 * 按照文件创建时间排序
 * 新鲜文件排在前面
 */
class FileDateComparator :
    Comparator<FileBean> {
    /**
     * Dates 5 and 3 give diff 2, so -1 puts 5 first; equal dates give 0.
     */
    override fun compare(o1: FileBean, o2: FileBean): Int {
        val diff = o1.fileCreationDate - o2.fileCreationDate
        if (diff > 0)
            return -1
        else if (diff < 0)
            return 1

        return 0
    }

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FileDateComparator()
        }
    }
}
