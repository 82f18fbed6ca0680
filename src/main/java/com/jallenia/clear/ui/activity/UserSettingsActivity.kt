/*
 * Shows a list of settings entries and opens other screens when they are tapped. The running app's
 * package name decides which row layout the adapter gets, and one branch also switches the status
 * bar to dark text. A tap is resolved by reading the model at the adapter position from dataList
 * and matching its functionName text, so the list entries and the click branches must use the same
 * strings.
 */
package com.jallenia.clear.ui.activity

import android.content.Intent
import com.jallenia.base.base.BaseViewModel
import com.jallenia.clear.R
import com.jallenia.clear.adapter.UserSettingsAdapter
import com.jallenia.clear.databinding.ActivityUserSettingsBinding
import com.jallenia.clear.model.UserFunctionModel
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.helper.DialogUtils
import com.gyf.immersionbar.ImmersionBar

class UserSettingsActivity : BaseAdActivity<BaseViewModel<*>, ActivityUserSettingsBinding>() {

    private lateinit var mUserSettingsAdapter: UserSettingsAdapter

    /**
     * List order is display order, and the click handler reads entries back by position; only the
     * third entry passes true as its last argument.
     */
    private val dataList = mutableListOf(
        UserFunctionModel(R.mipmap.ic_private_lock, "隐私设置", false),
        UserFunctionModel(R.mipmap.ic_battery_white, "加速白名单", false),
        UserFunctionModel(R.mipmap.ic_message_switch, "打开常驻通知栏", true)
    )


    override fun getLayoutId(): Int {
        return R.layout.activity_user_settings
    }

    override fun initDataObserver() {
    }

    override fun initView() {
        // Every branch must assign the lateinit adapter, because initViewClickEvent below uses it
        // and would throw if it were still unset.
        when (packageName) {
            "com.csxx.cleanup" -> {
                ImmersionBar.with(this).statusBarDarkFont(true).init()
                mUserSettingsAdapter =
                    UserSettingsAdapter(R.layout.item_user_function_cleanup, dataList)
            }

            "com.csxx.cleanmaster" -> {
                mUserSettingsAdapter =
                    UserSettingsAdapter(R.layout.item_user_function_cleanall, dataList)
            }

            else -> {
                mUserSettingsAdapter = UserSettingsAdapter(R.layout.item_user_function, dataList)
            }
        }

        mDataBinding.rcvUser.adapter = mUserSettingsAdapter
        initViewClickEvent()
    }

    private fun initViewClickEvent() {
        mDataBinding.ivBack.setOnClickListener { finish() }
        // Entries are matched by display text, so renaming one in dataList without changing these
        // branches leaves its tap unhandled; "打开常驻通知栏" has no branch and does nothing here.
        mUserSettingsAdapter.setOnItemClickListener { _, _, position ->
            val tempData = dataList[position]
            when (tempData.functionName) {
                "隐私设置" -> {
                    startActivity(Intent(this, PolicySettingActivity::class.java))
                }
                "加速白名单" -> {
                    if (ClearUtils.isHasSdCardPermission()) {
                        startActivity(Intent(this, BatteryOptimizeAppListActivity::class.java))

                    } else {
                        // Without the permission, the lambda given as the dialog's first callback
                        // starts the same list screen, and no second callback is passed.
                        DialogUtils.showPermissionIsDeniedDialog(
                            this,
                            {
                                startActivity(
                                    Intent(this, BatteryOptimizeAppListActivity::class.java)
                                )
                            },
                            null
                        )
                    }
                }
            }
        }

    }
}
