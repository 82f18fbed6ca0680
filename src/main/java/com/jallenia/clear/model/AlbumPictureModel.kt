package com.jallenia.clear.model

/**
 * @Describe 手机相册——相册分类集合数据
 */
data class AlbumPictureModel(
    val icon: Int
)
