/*
 * Shows a permission guide with the app name in its title and a looping Lottie animation chosen by
 * package name and channel; the delete icon closes it.
 */
package com.jallenia.clear.ui.activity

import com.airbnb.lottie.LottieDrawable
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.manager.AppInfo
import com.jallenia.clear.R
import com.jallenia.clear.databinding.ActivityPermissionGuideBinding

class PermissionGuideActivity : BaseActivity<BaseViewModel<*>, ActivityPermissionGuideBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_permission_guide

    override fun initDataObserver() {
    }

    override fun initView() {
        // The app_name string is substituted into guide_dialog_title.
        mDataBinding.tvTitle.text = String.format(getString(R.string.guide_dialog_title), getString(R.string.app_name))
        val lottieView = mDataBinding.lottieGuide
        // Only one fixed package name picks its asset by AppInfo.channel: "004" uses one file,
        // "001" or "002" use another, and any other channel falls back to the default; every other
        // package uses the default.
        when (packageName) {
            "com.csxx.cleanup" -> {
                if(AppInfo.channel == "004"){
                    lottieView.setAnimation("004_guide.json")
                }else if(AppInfo.channel == "001" || AppInfo.channel == "002"){
                    lottieView.setAnimation("001_002_guide.json")
                } else {
                    lottieView.setAnimation("lottie_permission_guide.json")
                }
            }
            else -> lottieView.setAnimation("lottie_permission_guide.json")
        }
        // The animation loops without end until the activity is closed.
        lottieView.repeatCount = LottieDrawable.INFINITE
        lottieView.playAnimation()
        mDataBinding.ivDelete.setOnClickListener {
            finish()
        }
    }

}
