package com.jallenia.clear.bean

/**
 * A folder to scan. isData true: path is under the app's Android/data folder; false: under the
 * storage root. suffix null or empty keeps every file.
 */
data class FilePath(val isData: Boolean, val path: String, val suffix: ArrayList<String>?)
