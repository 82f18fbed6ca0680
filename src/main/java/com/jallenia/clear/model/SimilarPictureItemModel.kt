package com.jallenia.clear.model

/**
 * A picture of a similar group; createTime in ms, position its index in the source list.
 */
data class SimilarPictureItemModel(
    val iconPath: String,
    var isSelect: Boolean,
    val createTime: Long,
    val position: Int
)
