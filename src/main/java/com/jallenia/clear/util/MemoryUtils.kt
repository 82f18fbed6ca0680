package com.jallenia.clear.util

import android.os.Environment
import android.os.StatFs
import com.jallenia.lib.util.MemoryUtils as LibMemoryUtils

object MemoryUtils {
    fun getMemoryPercentage(): String = LibMemoryUtils.getMemoryPercentage()

    val memoryPercentage: String @JvmName("memoryPercentage") get() = getMemoryPercentage()

    /**
     * Free bytes on the shared storage.
     */
    fun getEnvironmentSize(): Long = StatFs(Environment.getExternalStorageDirectory().path).availableBytes
}
