package com.jallenia.clear.event

/**
 * @description 垃圾大小
 */
data class ClearSizeEvent(val sizeType:Int, val size:Long)
