/*
 * Sets the title text and makes the back icon finish the activity through clickDelay; the page
 * observes no data.
 */
package com.jallenia.lib.activity

import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.clickDelay
import com.jallenia.clear.R
import com.jallenia.clear.databinding.ActivityTranslateBinding

/**
 * 翻译页面：标题栏，返回键关闭页面
 */
class TranslateActivity : BaseActivity<BaseViewModel<*>, ActivityTranslateBinding>() {

    override fun getLayoutId() = R.layout.activity_translate

    override fun initDataObserver() {
    }

    override fun initView() {
        mDataBinding.tvTitle.text = "翻译"
        mDataBinding.ivBack.clickDelay { finish() }
    }
}
