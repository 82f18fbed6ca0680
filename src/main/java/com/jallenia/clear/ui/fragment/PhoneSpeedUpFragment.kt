/*
 * Runs the speed-up screen: a marquee whose second line shows MainActivity.percent sits above a
 * button that kills the background processes of each package in the stored APP_KEY list. A click
 * starts that work on the IO dispatcher and opens the dialog at once. The dialog's completion
 * callback waits for the work, builds the result text from the memory percentages taken before and
 * after, and opens the result activity. onStop writes the latest percentage back into the marquee.
 */
package com.jallenia.clear.ui.fragment

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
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
import com.jallenia.clear.model.MarqueeModel
import com.jallenia.clear.ui.main.MainActivity
import com.jallenia.clear.util.IntentsUtils
import com.jallenia.clear.util.MemoryUtils
import com.jallenia.clear.util.MobclickUtil
import com.jallenia.clear.util.ObservableManager
import com.jallenia.clear.util.helper.DialogUtils
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class PhoneSpeedUpFragment : BaseFragment<BaseViewModel<*>, FragmentPhoneSpeedUpBinding>() {

    private lateinit var marqueeViewAdapter: MarqueeViewAdapter
    private var appSize = 0

    /**
     * Index 1 is the memory line, and onStop rewrites its rotatedTips, so this order must be kept.
     */
    private var mData = mutableListOf(
        MarqueeModel(R.mipmap.ic_speed, "解决手机卡慢", false, false, ""),
        MarqueeModel(R.mipmap.ic_speed, "手机内存占用", true, false, MainActivity.percent)
    )

    private val adBridge by lazy {
        SQAdBridge(requireActivity())
    }


    override fun getLayoutId(): Int = R.layout.fragment_phone_speed_up

    override fun initDataObserver() {
    }


    @SuppressLint("MissingPermission")
    override fun initView() {
        mDataBinding.tvTips.visibility = View.INVISIBLE
        // Kept in a lateinit field so that onStop can push fresh data; this is why onStop checks
        // isInitialized.
        this.marqueeViewAdapter = MarqueeViewAdapter(requireContext(), mData)
        mDataBinding.xvMarquee.setAdapter(this.marqueeViewAdapter)

        launch(Dispatchers.IO) {

            appSize = ObservableManager.getInstance().getFileDataList(Constant.APP_KEY).size
        }
        mDataBinding.tvClick.text = "立即加速 "
        mDataBinding.rlClick.setOnClickListener {
            MobclickUtil.onEvent("cellphone_accelerate_click")
            adBridge.prepareFull(requireActivity())

            val manager = requireActivity().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

            // Written inside killJob on the IO dispatcher and read only after killJob.await() in
            // the dialog callback.
            var currentPercent = 0f
            var afterPercent = 0f

            // Kill the background processes of the scanned apps and record memory usage before and after
            val killJob = async(Dispatchers.IO) {

                // Memory is sampled before the first kill and again after the last one, so the
                // difference covers the whole loop.
                currentPercent = MemoryUtils.memoryPercentage.toFloat()
                for (model in ObservableManager.getInstance()
                    .getFileDataList(Constant.APP_KEY)) {
                    manager.killBackgroundProcesses(model.apkPackageName)
                }
                afterPercent =  MemoryUtils.memoryPercentage.toFloat()
                true


            }






            // Opened without waiting for killJob, so the animation and the kills run at the same
            // time.
            DialogUtils.getTranslateDialog(
                requireActivity() as AppCompatActivity,
                parentFragmentManager,
                true,
                true,
                true,
                "手机加速",
                "tag_speed",
                "lottie_phone_speed_up.json",
                "lottie_success.json",
                "清理完成,60秒后效果更佳哦~"

            ) {
                launch {
                    killJob.await()
                    // For example, 72 before and 65 after gives "共清理7.0%", while equal readings
                    // give the clean-background text.
                    val needFreeValue = if (abs(currentPercent - afterPercent) == 0f) {

                        "您的手机后台很干净~"
                    } else {
                       "共清理${abs(currentPercent - afterPercent)}%"
                    }
                    IntentsUtils.toResultActivity(requireContext(), "手机加速", "加速成功", needFreeValue,
                        "lottie_optimize.json", "手机加速")
                    // Posted after the result activity is started. It carries 1, where the
                    // antivirus screen posts 2.
                    EventBus.getDefault().post(FunctionFinishedEvent( 1))


                }

            }
        }
    }

    override fun onStart() {
        super.onStart()
        mDataBinding.xvMarquee.startFlipping()
    }

    override fun onStop() {
        super.onStop()
        mDataBinding.xvMarquee.stopFlipping()
        // Skips the update when onStop comes before initView has created the adapter.
        if (::marqueeViewAdapter.isInitialized) {
            mData[1].rotatedTips = MainActivity.percent
            marqueeViewAdapter.setData(mData)
        }
    }
}
