package com.jallenia.base.data.bean

import com.jallenia.lib.model.HistoryEvent

/**
 * A day's title (e.g. "3月5日") with what happened on that day in history.
 */
data class TodayInHistoryData(val title: String, val data: List<HistoryEvent>)
