package com.jallenia.clear.bean

//日期的对应关系
data class SignBean(
    var indexDate: Int,
    var date: Long,
    var isSign: Boolean = false,
    var signCount: Int = 0,
    var awardSize: Double = 0.0,
)
