package com.jallenia.clear.event

/**
 * @description 点击事件
 */
data class ClickEvent(var clickFlag: Int)
