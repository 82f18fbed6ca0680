package com.jallenia.clear.model

/**
 * A big file row: fileFrom is its path, fileSize the size as text, fileLongSize in bytes.
 */
data class FileInformationModel(
    val icon: Int,
    val fileName: String,
    val fileFrom: String,
    val fileSize: String,
    var isSelect: Boolean,
    val fileLongSize: Long
)
