package com.jallenia.clear.event

/**
 * @description 删除的位置及删除后的大小
 */
data class DeletePositionEvent(var position:Int, var deletePosition: Int, var afterSize:Long)
