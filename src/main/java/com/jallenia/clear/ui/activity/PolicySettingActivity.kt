package com.jallenia.clear.ui.activity

import android.Manifest
import android.view.View
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.BarUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.clear.R
import com.jallenia.clear.databinding.ActivityPolicySettingBinding
import com.jallenia.clear.util.helper.DialogUtils
import com.didichuxing.doraemonkit.util.j
import com.gyf.immersionbar.g
import unnamed.hh0

class PolicySettingActivity : BaseAdActivity<BaseViewModel<*>, ActivityPolicySettingBinding>() {
    /**
     * Read once, when the activity is constructed.
     */
    private val statusBarHeight = BarUtil.getStatusBarHeight()

    private fun initViewClickEvent() {
        mDataBinding.ivBack.setOnClickListener {
            finish()
        }

        mDataBinding.llPermissionExplain.setOnClickListener {
            DialogUtils.getPermissionExplain(this)
        }

        mDataBinding.llPhone.setOnClickListener {
            // Both rows start the same intent, built only from the package name.
            startActivity(hh0.c(packageName, true))
        }

        mDataBinding.llSdcard.setOnClickListener {
            startActivity(hh0.c(packageName, true))
        }

        mDataBinding.swPushInd.setOnCheckedChangeListener { buttonView, isChecked ->
            MMKVUtil.save("ind", isChecked)
        }

        mDataBinding.swPushAt.setOnCheckedChangeListener { buttonView, isChecked ->
            MMKVUtil.save("at", isChecked)
        }

        mDataBinding.swPushAd.setOnCheckedChangeListener { buttonView, isChecked ->
            MMKVUtil.save("ad", isChecked)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_policy_setting
    }

    override fun initDataObserver() {
    }

    override fun initView() {
        // Only this package resizes the top spacer view to the status bar height.
        if (packageName == "com.csxc.cleanhandset") {
            g.l0(this).a0(true).B()
            val statusViewTop = mDataBinding.root.findViewById<View>(R.id.state_top)
            val layoutTop = statusViewTop.layoutParams
            // Reassigning layoutParams triggers a new layout pass, so it is skipped when the
            // height already matches.
            if (layoutTop.height != statusBarHeight) {
                layoutTop.height = statusBarHeight
                statusViewTop.layoutParams = layoutTop
            }
        }

        if (packageName == "com.csxx.cleanup") {
            g.l0(this).a0(true).B()
        }

        // Unsaved keys default to false. The keys must match the ones the listeners write. The
        // switches are set before the listeners are attached, so restoring them does not write the
        // values back.
        mDataBinding.swPushAd.isChecked = MMKVUtil.get("ad", false) as Boolean
        mDataBinding.swPushAt.isChecked = MMKVUtil.get("at", false) as Boolean
        mDataBinding.swPushInd.isChecked = MMKVUtil.get("ind", false) as Boolean
        initViewClickEvent()
    }

    override fun loadData() {
        super.loadData()
        mDataBinding.tvPhoneSwitch.text = if (j.r(Manifest.permission.READ_PHONE_STATE)) {
            "已开启"
        } else {
            "未开启"
        }

        mDataBinding.tvSdcardSwitch.text = if (j.r(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            "已开启"
        } else {
            "未开启"
        }
    }
}
