package com.jallenia.clear.event

/**
 * @description 主Fragment发生错误
 */
data class MainFragmentError(val type:Int)
