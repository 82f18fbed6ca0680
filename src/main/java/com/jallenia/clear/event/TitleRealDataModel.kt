package com.jallenia.clear.event

/**
 * @description 功能title及大小
 */
data class TitleRealDataModel(val titleName:String,val titleSize:Int)
