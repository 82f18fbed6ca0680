/*
 * Shows a feedback form with a contact field and a message field. initView caches the bound views,
 * wires the back arrow to close the screen, and wires the submit area to check the message field
 * before closing. Under the com.csxc.cleanhandset package it also turns on dark status bar icons
 * and sets the state_top spacer to the status bar height.
 */
package com.jallenia.clear.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.BarUtil
import com.jallenia.clear.R
import com.jallenia.clear.databinding.ActivityFeedbackBinding
import com.gyf.immersionbar.ImmersionBar
import com.blankj.utilcode.util.ToastUtils

class FeedBackActivity : BaseAdActivity<BaseViewModel<*>, ActivityFeedbackBinding>(){
    private lateinit var ivBack: ImageView
    private lateinit var etWechat: EditText
    private lateinit var et: EditText
    private lateinit var rlSubmit: RelativeLayout
    /**
     * Read once when the activity object is built, before initView runs, and reused to size the
     * state_top spacer.
     */
    private val statusBarHeight = BarUtil.getStatusBarHeight()
    override fun getLayoutId(): Int = R.layout.activity_feedback

    override fun initView() {
        //状态栏处理
        if (packageName == "com.csxc.cleanhandset") {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
            val statusBar = mDataBinding.root.findViewById<View>(R.id.state_top)
            val layoutParams = statusBar.layoutParams
            // Layout params are only reassigned when the height differs, because assigning them
            // requests another layout pass.
            if (layoutParams.height != statusBarHeight) {
                layoutParams.height = statusBarHeight
                statusBar.layoutParams = layoutParams
            }
        }
        ivBack = mDataBinding.ivBack
        etWechat = mDataBinding.etWechat
        et = mDataBinding.et
        rlSubmit = mDataBinding.rlSubmit
        ivBack.setOnClickListener {
            finish()
        }
        rlSubmit.setOnClickListener {
            // Only the message field decides; an empty etWechat still passes. Text made only of
            // spaces counts as filled, because isEmpty does not trim.
            if (et.text.toString().isEmpty()) {
                ToastUtils.showShort("还没有填写哦")
            } else {
                ToastUtils.showShort("感谢您的反馈")
                finish()
            }

        }
    }

    override fun initDataObserver() {
    }

}
