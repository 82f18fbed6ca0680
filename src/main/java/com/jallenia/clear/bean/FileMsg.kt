package com.jallenia.clear.bean

/**
 * One found file, posted to the scan handler: its category key, display path and size in bytes.
 */
data class FileMsg(val fileType: String, val filePath: String, val sizeFile: Long)
