package com.jallenia.clear.event

/**
 * @description 深层清理的垃圾大小
 */
data class ClearDepthSizeEvent(val sizeType:Int, val size:Long)
