package com.jallenia.clear.util

import com.jallenia.base.util.Utils
import com.umeng.analytics.MobclickAgent

/**
 * Counts an analytics event by id.
 */
object MobclickUtil {
    fun onEvent(eventId: String) {
        MobclickAgent.onEvent(Utils.getApp(), eventId)
    }
}
