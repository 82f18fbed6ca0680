package com.jallenia.clear.novel

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment

/**
 * 小说服务
 */
interface INovelService {
    /**
     * 初始化
     */
    fun init(application: Application, callback: () -> Unit)

    /**
     * 获取小说界面
     */
    fun getNovelFragment(): Fragment

    /**
     * 打开小说Activity
     */
    fun openNovelActivity(context: Context)
}
