/*
 * Carries a FileClear list with a type, defaulting to -1, and a page starting at 0.
 */
package com.jallenia.clear.bean

data class DepthDataBean(
    val listData: ArrayList<FileClear>,
    var type: Int = -1,
    var page: Int = 0
)
