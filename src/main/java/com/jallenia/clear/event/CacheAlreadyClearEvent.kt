package com.jallenia.clear.event

/**
 * @description Cache已经被清理的状态
 */
data class CacheAlreadyClearEvent(var isCleared:Boolean, var clearedSize:Long)
