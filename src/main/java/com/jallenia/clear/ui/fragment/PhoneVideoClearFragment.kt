/*
 * Reuses the speed-up layout as a card for video cleaning: a two-row flipping marquee and one
 * button that opens MainVideoClearActivity. The click handler checks SD-card permission on every
 * tap, and onStart and onStop tie the marquee's flipping to the fragment being started.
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
import com.jallenia.clear.ui.activity.MainVideoClearActivity
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.MobclickUtil
import com.jallenia.clear.util.helper.DialogUtils
import org.greenrobot.eventbus.EventBus

class PhoneVideoClearFragment : BaseFragment<BaseViewModel<*>, FragmentPhoneSpeedUpBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_phone_speed_up
    }

    override fun initView() {
        // INVISIBLE, unlike GONE, keeps the tip's space in the layout, so the rest of the card
        // does not shift.
        mDataBinding.tvTips.visibility = View.INVISIBLE
        mDataBinding.xvMarquee.adapter = MarqueeViewAdapter(
            requireContext(),
            mutableListOf(
                MarqueeModel(R.mipmap.ic_video, "可清理视频垃圾", false, false, ""),
                MarqueeModel(R.mipmap.ic_video, "刷视频更畅", true, true, "立即清理"),
            )
        )
        mDataBinding.tvClick.text = "清理短视频"
        mDataBinding.rlClick.setOnClickListener {
            // When permission is granted, the click is logged, FunctionFinishedEvent(3) is posted
            // on the default EventBus and the activity starts straight away.
            if (ClearUtils.isHasSdCardPermission()) {
                MobclickUtil.onEvent("video_clear_click")
                EventBus.getDefault().post(FunctionFinishedEvent(3))
                startActivity(Intent(requireContext(), MainVideoClearActivity::class.java))
            } else {
                // Without permission, the same post and launch run only from the dialog's confirm
                // callback, and no analytics event is sent on this path; cancelling does nothing.
                DialogUtils.showPermissionIsDeniedDialog(requireContext(), onSureClick = {
                    EventBus.getDefault().post(FunctionFinishedEvent(3))
                    startActivity(Intent(requireContext(), MainVideoClearActivity::class.java))
                }, onCancelClick = null)
            }
        }
    }

    override fun initDataObserver() {

    }

    override fun onStart() {
        super.onStart()
        mDataBinding.xvMarquee.startFlipping()

    }

    override fun onStop() {
        super.onStop()
        mDataBinding.xvMarquee.stopFlipping()
    }
}
