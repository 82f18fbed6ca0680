/*
 * Shows the about screen: the version name, a contact number, a version-and-channel line, and rows
 * that open the privacy policy and the user agreement in a web view. initView adjusts the status
 * bar and wires the back button. loadData then fills in the texts and the row click handlers.
 */
package com.jallenia.clear.ui.activity

import android.view.View

import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.util.BarUtil
import com.jallenia.clear.R
import com.jallenia.clear.constant.WebUriConstant
import com.jallenia.clear.databinding.ActivityAboutUsBinding
import com.jallenia.clear.util.IntentsUtils
import com.blankj.utilcode.util.AppUtils
import com.gyf.immersionbar.ImmersionBar

class AboutUsActivity : BaseAdActivity<BaseViewModel<*>, ActivityAboutUsBinding>() {

    /**
     * Read once, when the activity object is constructed, and reused by initView to size the top
     * spacer view.
     */
    private val statusBarHeight = BarUtil.getStatusBarHeight()
    override fun getLayoutId(): Int {
        return R.layout.activity_about_us
    }

    override fun initView() {
        // Only for this one package name: status bar icons are made dark, and a top spacer is
        // stretched to the status bar height so the content starts below it.
        if (packageName == "com.csxc.cleanhandset") {
            ImmersionBar.with(this)
                .statusBarDarkFont(true).init()
            val view = mDataBinding.root.findViewById<View>(R.id.state_top)
            val layoutParams = view.layoutParams
            // The layout params are reassigned only when the height differs, which avoids a
            // needless relayout.
            if (layoutParams.height != statusBarHeight) {
                layoutParams.height = statusBarHeight
                view.layoutParams = layoutParams
            }
        }

        initViewClickEvent()
    }

    override fun loadData() {
        super.loadData()
        // The two version texts come from different sources: the installed package's version name
        // here, and AppInfo's version and channel below.
        mDataBinding.tvVersion.text = AppUtils.getAppVersionName()
        mDataBinding.tvQq.text = "123456789"
        //隐私政策
        mDataBinding.llPolicy.setOnClickListener {
            IntentsUtils.toWebViewActivity(this, WebUriConstant.URI_POLICY)
        }
        //用户协议
        mDataBinding.llAgreement.setOnClickListener {
            IntentsUtils.toWebViewActivity(
                this,
                WebUriConstant.URI_SERVICE
            )
        }
        //渠道和版本
        mDataBinding.tvVersionChannel.text =
            "V${AppInfo.version} ${AppInfo.channel}"
    }

    private fun initViewClickEvent() {
        mDataBinding.ivBack.setOnClickListener { finish() }
    }

    override fun initDataObserver() {

    }

}
