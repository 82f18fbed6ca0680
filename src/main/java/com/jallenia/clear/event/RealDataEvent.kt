package com.jallenia.clear.event

/**
 * @description 功能名称及大小
 */
data class RealDataEvent(var functionName:String, var size:Int)
