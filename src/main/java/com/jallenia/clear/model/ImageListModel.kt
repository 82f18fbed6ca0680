package com.jallenia.clear.model

/**
 * A grid cell of the image list: the picture shown and the file it stands for.
 */
data class ImageListModel(val imagePath: String, val filePath: String, var isSelect: Boolean)
