package com.jallenia.clear.event

/**
 * @description 功能完成的事件
 */
data class FunctionFinishedEvent(val functionType:Int)
