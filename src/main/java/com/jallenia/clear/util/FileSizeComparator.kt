/*
 * Orders FileBean items by fileSize, largest first; the shared instance is built lazily, once.
 */
package com.jallenia.clear.util

import com.jallenia.clear.bean.FileBean
import java.util.Comparator

/**
 * 文件大小比较器
 */
class FileSizeComparator :
    Comparator<FileBean> {

    /**
     * Sizes 10 and 4 give -1, so 10 sorts first.
     */
    override fun compare(o1: FileBean, o2: FileBean): Int {
        val diff = o1.fileSize - o2.fileSize
        if (diff > 0)
            return -1
        else if (diff < 0)
            return 1

        return 0
    }

    companion object{
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            FileSizeComparator()
        }
    }
}
