/*
 * Same card pattern as the video fragment, but its marquee rows and button label lead to
 * WXClearActivity. Each tap checks SD-card permission, posts FunctionFinishedEvent(4) on the
 * default EventBus and opens that activity, either directly or after the permission dialog is
 * confirmed.
 */
package com.jallenia.clear.ui.fragment

import android.content.Intent
import android.view.View
import com.jallenia.base.base.BaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.clear.R
import com.jallenia.clear.adapter.MarqueeViewAdapter
import com.jallenia.clear.databinding.FragmentPhoneSpeedUpBinding
import com.jallenia.clear.event.FunctionFinishedEvent
import com.jallenia.clear.model.MarqueeModel
import com.jallenia.clear.ui.activity.WXClearActivity
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.MobclickUtil
import com.jallenia.clear.util.helper.DialogUtils
import org.greenrobot.eventbus.EventBus

class PhoneWechatClearFragment : BaseFragment<BaseViewModel<*>, FragmentPhoneSpeedUpBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_phone_speed_up
    }

    override fun initView() {
        // Hidden with INVISIBLE so the shared layout keeps its spacing.
        mDataBinding.tvTips.visibility = View.INVISIBLE
        mDataBinding.xvMarquee.adapter = MarqueeViewAdapter(
            requireContext(),
            mutableListOf(
                MarqueeModel(R.mipmap.ic_wechat, "建议清理微信", false, false, ""),
                MarqueeModel(R.mipmap.ic_speed, "聊天更流畅", true, true, "立即清理"),
                )
        )
        mDataBinding.tvClick.text = "清理微信"
        mDataBinding.rlClick.setOnClickListener {
            if (ClearUtils.isHasSdCardPermission()) {
                // Only this branch sends the wechat_cleaning_click event; the dialog branch below
                // posts and launches without logging.
                MobclickUtil.onEvent("wechat_cleaning_click")
                EventBus.getDefault().post(FunctionFinishedEvent(4))
                startActivity(Intent(requireContext(), WXClearActivity::class.java))
            } else {
                DialogUtils.showPermissionIsDeniedDialog(requireContext(), onSureClick = {
                    EventBus.getDefault().post(FunctionFinishedEvent(4))
                    startActivity(Intent(requireContext(), WXClearActivity::class.java))
                }, onCancelClick = null)
            }
        }
    }

    override fun initDataObserver() {

    }

    override fun onStart() {
        super.onStart()
        // Started here and stopped in onStop, so each start is matched by a stop and the marquee
        // does not flip while the fragment is stopped.
        mDataBinding.xvMarquee.startFlipping()

    }

    override fun onStop() {
        super.onStop()
        mDataBinding.xvMarquee.stopFlipping()
    }

}
