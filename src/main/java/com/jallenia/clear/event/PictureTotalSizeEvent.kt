package com.jallenia.clear.event

/**
 * @description 图片总共大小
 */
data class PictureTotalSizeEvent(var totalSize:String)
