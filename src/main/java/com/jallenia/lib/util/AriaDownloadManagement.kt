/*
 * An eagerly built singleton whose initDownload only passes the given context on to Aria.init.
 */
package com.jallenia.lib.util

import android.content.Context
import com.arialyy.aria.core.Aria

/**
 * Aria 下载初始化
 */
class AriaDownloadManagement private constructor() {
    companion object {
        private val instance = AriaDownloadManagement()

        fun getInstance() = instance
    }

    fun initDownload(context: Context) {
        Aria.init(context)
    }
}
