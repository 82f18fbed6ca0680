package com.jallenia.clear.event

/**
 * @description 电池状态
 */
data class PowerStateEvent(var type:Int)
