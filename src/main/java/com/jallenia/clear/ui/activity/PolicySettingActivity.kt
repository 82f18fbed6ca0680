/*
 * Shows a settings screen with two permission status rows, two rows that open the app's system
 * details page, and three push switches whose states are stored in MMKV under "ind", "at" and
 * "ad". initView restores the switches before their listeners are attached, and onResume refreshes
 * the permission labels each time the screen returns to the foreground.
 */
package com.jallenia.clear.ui.activity

import android.Manifest
import android.view.View
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.BarUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.clear.R
import com.jallenia.clear.databinding.ActivityPolicySettingBinding
import com.jallenia.clear.util.helper.DialogUtils
import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.PermissionUtils
import com.gyf.immersionbar.ImmersionBar

class PolicySettingActivity : BaseAdActivity<BaseViewModel<*>, ActivityPolicySettingBinding>() {
    /**
     * Read once when the activity is constructed and used only to size the top spacer view for one
     * package.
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
            // Both rows open the same system app-details page, where the user grants permissions
            // themselves.
            startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(packageName, true))
        }

        mDataBinding.llSdcard.setOnClickListener {
            startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(packageName, true))
        }

        // Saves on every change, and the key must match the one read in initView, or the switch
        // will not restore.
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
        if (packageName == "com.csxc.cleanhandset") {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
            // For this package, the layout is expected to contain a view with id state_top; its
            // height is set to the status bar height.
            val statusViewTop = mDataBinding.root.findViewById<View>(R.id.state_top)
            val layoutTop = statusViewTop.layoutParams
            // Layout params are reassigned only when the height differs, which avoids requesting a
            // layout that changes nothing.
            if (layoutTop.height != statusBarHeight) {
                layoutTop.height = statusBarHeight
                statusViewTop.layoutParams = layoutTop
            }
        }

        if (packageName == "com.csxx.cleanup") {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        }

        // The cast is needed because MMKVUtil.get returns an untyped value; false is used when the
        // key has never been saved.
        mDataBinding.swPushAd.isChecked = MMKVUtil.get("ad", false) as Boolean
        mDataBinding.swPushAt.isChecked = MMKVUtil.get("at", false) as Boolean
        mDataBinding.swPushInd.isChecked = MMKVUtil.get("ind", false) as Boolean
        // Listeners are attached after the switches are restored, so restoring the saved states
        // does not write them back.
        initViewClickEvent()
    }

    // Runs on every return, so a change made in the app's settings page shows here.
    override fun onResume() {
        super.onResume()
        // Shows one of two fixed labels, depending on whether the permission is currently granted.
        mDataBinding.tvPhoneSwitch.text = if (PermissionUtils.isGranted(Manifest.permission.READ_PHONE_STATE)) {
            "已开启"
        } else {
            "未开启"
        }

        mDataBinding.tvSdcardSwitch.text = if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            "已开启"
        } else {
            "未开启"
        }
    }
}
