package com.jallenia.lib.model

/** 手机号归属地 */
data class MobileInfo(val province: String, val city: String, val company: String)

/** 节日列表 */
data class FestivalList(val list: List<Festival>?)

/** 节日：时间戳、名称、倒数天数、日期 yyyy-MM-dd */
data class Festival(val longTime: Long?, val name: String?, val countDownDay: Int, val date: String?)

/** 历史上的今天的一条记录 */
data class HistoryEvent(val year: String, val title: String)
