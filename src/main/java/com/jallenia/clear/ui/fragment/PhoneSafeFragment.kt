/*
 * Runs the antivirus screen: a two-line marquee sits above a button that opens a scan dialog and
 * then the result screen. initView fills mDataList with one icon model per entry of the stored
 * APP_KEY list. The button leads to safeClick, directly when SD-card permission is held and
 * through the permission dialog otherwise. The dialog's completion callback starts the result
 * activity and posts a finished event.
 */
package com.jallenia.clear.ui.fragment

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.ad.SQAdBridge
import com.jallenia.base.base.BaseFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.clear.Constant
import com.jallenia.clear.R
import com.jallenia.clear.adapter.MarqueeViewAdapter
import com.jallenia.clear.databinding.FragmentPhoneSpeedUpBinding
import com.jallenia.clear.event.FunctionFinishedEvent
import com.jallenia.clear.model.AppIconModel
import com.jallenia.clear.model.MarqueeModel
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.IntentsUtils
import com.jallenia.clear.util.MobclickUtil
import com.jallenia.clear.util.ObservableManager
import com.jallenia.clear.util.helper.DialogUtils
import org.greenrobot.eventbus.EventBus

class PhoneSafeFragment : BaseFragment<BaseViewModel<*>, FragmentPhoneSpeedUpBinding>() {

    /**
     * Icon models built from the stored APP_KEY list; they persist across initView calls and are
     * rebuilt only when the counts differ.
     */
    val mDataList = mutableListOf<AppIconModel>()

    val temporaryList = mutableListOf<AppIconModel>()

    private val adBridge by lazy {
        SQAdBridge(requireActivity())
    }

    override fun getLayoutId(): Int = R.layout.fragment_phone_speed_up

    override fun initDataObserver() {

    }

    override fun initView() {
        // Only the counts are compared. For example, 12 models against 12 stored entries keep the
        // current models, while 13 stored entries clear them and rebuild all 13.
        if (mDataList.size != ObservableManager.getInstance().getFileDataList(Constant.APP_KEY).size) {
            mDataList.clear()
            ObservableManager.getInstance().getFileDataList(Constant.APP_KEY).forEach {
                mDataList.add(AppIconModel(it.appIcoPath))
            }
        }



        mDataBinding.tvTips.visibility = View.INVISIBLE
        // The marquee texts; the app icons stay in mDataList, which safeClick reads.
        val marqueeList =
            mutableListOf(
                MarqueeModel(R.mipmap.ic_safe, "保护手机安全", false, false, ""),
                MarqueeModel(R.mipmap.ic_safe, "专业查杀病毒", false, false, ""),

                )
        mDataBinding.xvMarquee.setAdapter(MarqueeViewAdapter(requireContext(), marqueeList))
        mDataBinding.tvClick.text = "立即杀毒"
        mDataBinding.rlClick.setOnClickListener {
            // Without permission, the click event is not logged, and safeClick is handed to the
            // permission dialog as its callback instead of being run here.
            if(ClearUtils.isHasSdCardPermission()){
                MobclickUtil.onEvent("cellphone_antivirus_click")
                safeClick()
            }else{
                DialogUtils.showPermissionIsDeniedDialog(requireContext(), {
                    safeClick()
                }, null)
            }

        }

    }

    private fun safeClick() {
        // temporaryList is copied from mDataList only when its size differs from the stored list's
        // size. The dialog shows it as mDataList.
        if (temporaryList.size != ObservableManager.getInstance().getFileDataList(Constant.APP_KEY).size) {
            temporaryList.clear()
            temporaryList.addAll(mDataList)
        }
        adBridge.prepareFull(requireActivity())
        DialogUtils.getTranslateDialog(
            requireActivity() as AppCompatActivity,
            parentFragmentManager,
            isGotoAd = false,
            isLoop = false,
            clearMemory = false,
            "正在扫描手机病毒....",
            "INSPECT",
            "lottie_safe.json",
            "lottie_good.json",
            mDataList = temporaryList
        ) {
            IntentsUtils.toResultActivity(
                requireContext(),
                "杀毒完成",
                "扫描完成",
                "暂无发现可疑文件，您的手机很健康！",
                "lottie_optimize.json",
                "手机杀毒"

            )
            // Posted after the result activity is started. It carries 2, where the speed-up screen
            // posts 1.
            EventBus.getDefault().post(FunctionFinishedEvent( 2))

        }


    }

    override fun onStart() {
        super.onStart()
        // Paired with stopFlipping in onStop, so the marquee animates only while the fragment is
        // started.
        mDataBinding.xvMarquee.startFlipping()
    }

    override fun onStop() {
        super.onStop()
        mDataBinding.xvMarquee.stopFlipping()

    }


}
