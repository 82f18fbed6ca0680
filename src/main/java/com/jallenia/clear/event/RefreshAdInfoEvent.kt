package com.jallenia.clear.event

/**
 * @description 刷新广告数据
 */
data class RefreshAdInfoEvent(val type:Int)
