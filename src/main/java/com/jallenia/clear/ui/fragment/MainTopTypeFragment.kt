/*
 * Drives one card on the main screen. The card is chosen by an integer type passed through the
 * arguments: trash cleaning, speed-up, security scan, short-video cleaning or chat-app cleaning.
 * getTypeData turns the type into MarqueeModel rows posted to mData, a button label and the
 * decoration animations; for trash it also uses the four-step trashClearState. onClick advances
 * trashClearState or launches the matching work, then calls getTypeData again to redraw. While
 * resumed, a main-looper Handler polls every few seconds to refresh the trash total or memory
 * percentage, and onPause stops that polling, the marquee flipping and the rotation set.
 */
package com.jallenia.clear.ui.fragment

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.jallenia.ad.SQAdBridge
import com.jallenia.base.base.BaseFragment
import com.jallenia.base.util.clickDelay
import com.jallenia.clear.Constant
import com.jallenia.clear.R
import com.jallenia.clear.adapter.MarqueeViewAdapter2
import com.jallenia.clear.databinding.FragmentMainTopTypeBinding
import com.jallenia.clear.event.FunctionFinishedEvent
import com.jallenia.clear.model.MarqueeModel
import com.jallenia.clear.ui.activity.MainVideoClearActivity
import com.jallenia.clear.ui.activity.TrashDetailActivity
import com.jallenia.clear.ui.activity.WXClearActivity
import com.jallenia.clear.ui.main.MainActivity
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.IntentsUtils
import com.jallenia.clear.util.MemoryUtils
import com.jallenia.clear.util.MobclickUtil
import com.jallenia.clear.util.ObservableManager
import com.jallenia.clear.util.helper.DialogUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import com.blankj.utilcode.util.ConvertUtils

class MainTopTypeFragment :
    BaseFragment<MainTopTypeViewModel, FragmentMainTopTypeBinding>(),
    View.OnClickListener {
    companion object {
        /**
         * Builds the fragment with its card type stored in the arguments bundle. initView reads it
         * back and falls back to TrashClear when the key is missing, so callers should pass one of
         * the constants below.
         */
        fun newInstance(type: Int): MainTopTypeFragment {
            val args = Bundle()
            args.putInt(TYPE_KEY, type)
            val fragment = MainTopTypeFragment()
            fragment.arguments = args
            return fragment
        }

        /**
         * Card type ids stored under TYPE_KEY and matched against itemType in getTypeData, onClick
         * and the polling handler; they only need to be distinct from one another.
         */
        const val TrashClear = 17 //垃圾清理
        const val SpeedUp = 18 //手机加速
        const val Safe = 19 //安全查杀
        const val VideoClear = 20 //短视频清理
        const val WechatClear = 21 //微信清理

        private const val TYPE_KEY = "TYPE_KEY_MAIN"
    }
    /**
     * Created on first use, which must happen while the fragment is attached because
     * requireActivity throws otherwise. prepareFull is called on it before the trash, speed-up and
     * security actions.
     */
    private val adBridge by lazy { SQAdBridge(requireActivity()) }
    /**
     * The looping decoration set. Every startAnimator call replaces it, and the fragment lifecycle
     * pauses and resumes it.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Count-up animator shown while a trash scan is in progress; onClick cancels it to stop the
     * scan.
     */
    private var mObjectAnimator: ValueAnimator? = null
    /**
     * Created by the first mData emission, so it stays null until the first posted list has been
     * delivered to the observer.
     */
    private var marqueeViewAdapter: MarqueeViewAdapter2? = null

    /**
     * Main-looper handler used as a repeating timer: each message refreshes data for the current
     * card and reschedules itself through sendData. It is built on first use, which in practice is
     * the sendData call in onResume.
     */
    private val mHandle by lazy {
        Handler(
            requireContext().mainLooper
        ) {
            // Only the trash and speed-up cards poll. For any other type the message does nothing
            // and schedules nothing, so the loop ends until the next onResume.
            when (itemType) {
                TrashClear -> {
                    val fileDataList = ObservableManager.instance.getFileDataList(Constant.CLEAR_KEY)
                    // The total is recomputed only when the number of collected entries changes.
                    // For example, going from 3 entries to 5 entries of 100, 200, 300, 50 and 50
                    // bytes rebuilds the list and sets totalTrashSize to 700.
                    if (totalTrashSizeList.size != fileDataList.size) {
                        totalTrashSizeList.clear()
                        var sum: Long = 0
                        for (bean in fileDataList) {
                            sum += bean.fileSize
                            totalTrashSizeList.add(bean.fileSize)
                        }
                        totalTrashSize = sum
                    }
                    // Reschedules after 5 seconds. A new total appears the next time getTypeData
                    // builds the state 3 or state 4 rows.
                    sendData(5000)
                }

                SpeedUp -> {
                    // Rewrites the second row's rotatedTips only when the percentage actually
                    // changed, which avoids a redundant redraw. Index 1 relies on the speed-up
                    // list from getTypeData having two rows.
                    val value = mData.value
                    value?.let {
                        if (it.isNotEmpty()) {
                            val memoryPercentage = MemoryUtils.getMemoryPercentage()
                            if (memoryPercentage != value[1].rotatedTips) {
                                value[1].rotatedTips = memoryPercentage
                                mData.postValue(value)
                            }
                        }
                    }
                    // Memory usage is sampled every 2 seconds while the card is resumed.
                    sendData(2000)
                }
            }
            // Returning false leaves the message unconsumed, so Handler.handleMessage also runs,
            // and on a plain Handler that does nothing.
            false
        }
    }


    /**
     * Holds the per-entry sizes from the last recompute; only its length is compared against the
     * shared list.
     */
    private var totalTrashSizeList: MutableList<Long> = arrayListOf()
    /**
     * Bytes found by the scan. It sets the count-up target and the state 4 size text, decides
     * whether files are deleted, and is the value passed to startClear.
     */
    private var totalTrashSize: Long = 0

    /**
     * Transitions: 1 or 2 go to 3 on click, 3 goes back to 1 when stopped, 3 goes to 4 when the
     * count-up finishes, and 4 goes to 2 after cleaning.
     */
    private var trashClearState = 1//1 未扫描 2 已清理 3 正在扫描 4 扫描完成

    /**
     * Card type read from the arguments in initView; defaults to the trash card.
     */
    private var itemType: Int = TrashClear

    override fun getLayoutId(): Int {
        return R.layout.fragment_main_top_type
    }

    /**
     * Rows for the marquee. postValue is used throughout, so delivery happens later on the main
     * thread. If several lists are posted before delivery, only the last one reaches the observer.
     */
    private val mData = MutableLiveData<List<MarqueeModel>>()


    override fun initDataObserver() {

    }


    /**
     * Reads the card type, starts the slow rotation, wires the marquee observer and then draws the
     * first state. For the trash card, getTypeData calls startAnimator again right away, which
     * cancels the set started here.
     */
    override fun initView() {
        if (arguments != null) {
            itemType = requireArguments().getInt(TYPE_KEY, TrashClear)
        }
        //首页旋转动画
        startAnimator(10000, false)
        //文字走马观灯
        mData.observe(this) { it ->
            if (marqueeViewAdapter == null) {
                // The adapter is bound once and later lists are pushed into it, so the marquee
                // view keeps the same adapter instance.
                marqueeViewAdapter = MarqueeViewAdapter2(requireContext(), it)
                mDataBinding.xvMarquee.setAdapter(marqueeViewAdapter)
            } else {
                marqueeViewAdapter?.setData(it)
            }
            // A single row has nothing to flip to, so flipping stops; onResume restarts it only
            // when there is more than one row.
            if (marqueeViewAdapter!!.getItemCount() == 1) {
                mDataBinding.xvMarquee.stopFlipping()
            }
        }
        getTypeData()
        //点击事件
        mDataBinding.rlClick.setOnClickListener(this)
    }


    /**
     * Rebuilds the visible state from itemType and, for the trash card, from trashClearState. It
     * posts new rows and sets the button label, and for trash states only it restarts the
     * decoration animation at the matching speed. Each call replaces the rows rather than
     * appending, so it can be called after every state change.
     */
    private fun getTypeData() {
        when (itemType) {
            //垃圾清理
            TrashClear -> {
                when (trashClearState) {
                    1 -> {
                        // vMainTop5 is shown only while scanning and vMainTop4 only once the scan
                        // is complete. The checks skip setting a visibility that is already in
                        // place.
                        if (mDataBinding.vMainTop5.visibility != View.GONE) {
                            mDataBinding.vMainTop5.visibility = View.GONE
                        }
                        if (mDataBinding.vMainTop4.visibility != View.GONE) {
                            mDataBinding.vMainTop4.visibility = View.GONE
                        }
                        // Single row, so the observer stops the marquee from flipping.
                        val data = listOf(
                            MarqueeModel(
                                R.mipmap.ic_clear2,
                                "发现大量隐藏垃圾",
                                false,
                                false,
                                "",
                                null,
                                false,
                            )
                        )
                        mData.postValue(data)
                        mDataBinding.rlClick.setText("快速扫描")
                        startAnimator(10000, false)
                    }

                    2 -> {
                        if (mDataBinding.vMainTop5.visibility != View.GONE) {
                            mDataBinding.vMainTop5.visibility = View.GONE
                        }
                        if (mDataBinding.vMainTop4.visibility != View.GONE) {
                            mDataBinding.vMainTop4.visibility = View.GONE
                        }
                        // Two rows shown after cleaning; the second one carries a status text.
                        val data = listOf(
                            MarqueeModel(
                                R.mipmap.ic_clear,
                                "清理手机垃圾",
                                false,
                                false,
                                "",
                                null,
                                false,
                            ),
                            MarqueeModel(
                                R.mipmap.ic_clear,
                                "多余垃圾",
                                true,
                                false,
                                "已清理",
                                null,
                                false,
                            )
                        )
                        mData.postValue(data)
                        mDataBinding.rlClick.setText("快速扫描")
                        startAnimator(10000, false)
                    }

                    3 -> {
                        if (mDataBinding.vMainTop5.visibility != View.VISIBLE) {
                            mDataBinding.vMainTop5.visibility = View.VISIBLE
                        }
                        if (mDataBinding.vMainTop4.visibility != View.GONE) {
                            mDataBinding.vMainTop4.visibility = View.GONE
                        }
                        // The row starts with the text 0.0, and startClearAnimator then overwrites
                        // its text view with the growing size.
                        val data = listOf(
                            MarqueeModel(
                                R.mipmap.ic_clear,
                                "正在扫描…",
                                true,
                                false,
                                "0.0",
                                null,
                                false,
                                "",
                            )
                        )
                        mData.postValue(data)
                        mDataBinding.rlClick.setText("停止扫描")
                        // A fast 1-second loop with a pulsing scale on vMainTop1 runs during the
                        // scan. Alongside it runs the 5-second count-up, whose end moves the card
                        // to state 4.
                        startAnimator(1000, true)
                        startClearAnimator(5000)
                    }

                    4 -> {
                        if (mDataBinding.vMainTop5.visibility != View.GONE) {
                            mDataBinding.vMainTop5.visibility = View.GONE
                        }
                        if (mDataBinding.vMainTop4.visibility != View.VISIBLE) {
                            mDataBinding.vMainTop4.visibility = View.VISIBLE
                        }
                        // The click handler is set again on each entry to state 4 and opens
                        // TrashDetailActivity.
                        mDataBinding.vMainTop4.clickDelay {
                            startActivity(
                                Intent(
                                    requireContext(),
                                    TrashDetailActivity::class.java
                                )
                            )
                        }
                        // The text depends on the total: with totalTrashSize at 0 the row reports
                        // that nothing was found, and otherwise it points to the details. The size
                        // is formatted with one decimal place, so 1,572,864 bytes shows as about
                        // 1.5 MB.
                        val data = listOf(
                            MarqueeModel(
                                R.mipmap.ic_clear,
                                if (totalTrashSize == 0L) "未扫描到垃圾>" else "查看垃圾箱详情>",
                                true,
                                false,
                                ConvertUtils.byte2FitMemorySize(totalTrashSize, 1),
                                null,
                                false,
                                "",
                            )
                        )
                        mData.postValue(data)
                        mDataBinding.rlClick.setText("一键清理")
                        startAnimator(10000, false)
                    }
                }

            }

            SpeedUp -> {
                // The first memory figure comes from MainActivity.percent; the polling handler
                // later replaces it in the second row with a fresh reading.
                val percent = MainActivity.percent
                val data = listOf(
                    MarqueeModel(
                        R.mipmap.ic_speed,
                        "解决手机卡慢",
                        false,
                        false,
                        "",

                        ),
                    MarqueeModel(
                        R.mipmap.ic_speed,
                        "手机内存占用",
                        rotatedProgress = true,
                        false,
                        percent

                    )
                )
                mData.postValue(data)
                mDataBinding.rlClick.setText("立即加速")
            }

            // Two static rows. This branch and the video and chat branches do not touch the
            // animation started in initView.
            Safe -> {
                val data = listOf(
                    MarqueeModel(
                        R.mipmap.ic_safe,
                        "保护手机安全",
                        false,
                        false,
                        "",
                    ),
                    MarqueeModel(
                        R.mipmap.ic_safe,
                        "专业查杀病毒",
                        false,
                        false,
                        "",
                    )
                )
                mData.postValue(data)
                mDataBinding.rlClick.setText("立即杀毒")
            }

            VideoClear -> {
                val data = listOf(
                    MarqueeModel(
                        R.mipmap.ic_video,
                        "可清理视频垃圾",
                        false,
                        false,
                        "",
                    ),
                    MarqueeModel(
                        R.mipmap.ic_video,
                        "刷视频更流畅",
                        true,
                        true,
                        "立即清理",
                    )
                )
                mData.postValue(data)
                mDataBinding.rlClick.setText("清理短视频")
            }

            WechatClear -> {
                val data = listOf(
                    MarqueeModel(
                        R.mipmap.ic_wechat,
                        "建议清理微信",
                        false,
                        false,
                        "",
                    ),
                    MarqueeModel(
                        R.mipmap.ic_speed,
                        "聊天更流畅",
                        true,
                        true,
                        "立即清理",
                    )
                )
                mData.postValue(data)
                mDataBinding.rlClick.setText("清理微信")
            }
        }
    }

    /**
     * Keeps at most one pending tick. Any queued message with what 1 is removed before the new one
     * is queued, so calls from onResume and from the handler never double the polling rate.
     */
    private fun sendData(delayMillis: Long) {
        mHandle.removeMessages(1)
        mHandle.sendEmptyMessageDelayed(1, delayMillis)
    }


    /**
     * Handles the single button; what it does depends on itemType and, for the trash card, on
     * trashClearState.
     */
    override fun onClick(v: View) {
        when (itemType) {
            TrashClear -> {
                when (trashClearState) {
                    1, 2 -> {
                        //开始扫描
                        MobclickUtil.onEvent("rubbish_scan_click")
                        // Starting a scan only changes the state; getTypeData then launches the
                        // count-up.
                        trashClearState = 3
                        //扫描完成完成 上面展示扫描的大小 下面展示垃圾箱 点击跳转->垃圾箱详情 扫描到垃圾文件列表
                        getTypeData()
                    }

                    3 -> {
                        //停止扫描
                        MobclickUtil.onEvent("rubbish_stop_scan_click")
                        trashClearState = 1
                        //回归初始化
                        mObjectAnimator?.let {
                            if (it.isRunning) {
                                it.cancel()
                            }
                        }
                        getTypeData()
                    }

                    4 -> {
                        //开始清理
                        MobclickUtil.onEvent("rubbish_cleanup_click")
                        // Files are deleted only when the scan found something. Deletion runs on
                        // the IO dispatcher while the UI moves to state 2 at once. Afterwards the
                        // shared list is emptied, so the next poll recomputes totalTrashSize as 0.
                        if (totalTrashSize > 0) {
                            adBridge.prepareFull(requireActivity())
                            launch(Dispatchers.IO) {
                                ObservableManager.instance.getFileDataList(Constant.CLEAR_KEY).forEach {
                                    val file = File(it.filePath)
                                    // Only files that exist and are writable are passed to
                                    // ClearUtils.clearFile; the rest are skipped without notice.
                                    if (file.canWrite() && file.exists()) {
                                        ClearUtils.clearFile(requireContext(), file)
                                    }
                                }
                                ObservableManager.instance.getFileDataList(Constant.CLEAR_KEY).clear()
                            }
                        }
                        //清理完成
                        trashClearState = 2
                        // The card moves to state 2 whether or not anything was deleted.
                        getTypeData()
                        // startClear receives the total as it stands now, before the IO work
                        // finishes, and receives 0 when nothing was found.
                        mViewModel.startClear(requireActivity() as AppCompatActivity, totalTrashSize)
                        // Event id 0 marks the trash function as finished; below, speed-up posts
                        // 1, video 3 and chat 4.
                        EventBus.getDefault().post(FunctionFinishedEvent(0))
                    }
                }
            }

            SpeedUp -> {
                // 手机加速
                MobclickUtil.onEvent("cellphone_accelerate_click")
                adBridge.prepareFull(requireActivity())

                // Runs on the main dispatcher so the fragment can be queried, and switches to IO
                // only for the process kills. If the system service is not an ActivityManager, the
                // coroutine returns early and kills nothing and shows no result.
                launch(Dispatchers.Main) {
                    //获取进程管理
                    val activityManager =
                        requireActivity().getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                            ?: return@launch
                    // 加速前
                    val preSize: Float = MemoryUtils.getMemoryPercentage().toFloat()
                    // Kills the background processes of every package in the APP_KEY list. The
                    // before reading is taken just above, so the difference reflects this step.
                    withContext(Dispatchers.IO) { //加速
                        ObservableManager.instance.getFileDataList(Constant.APP_KEY).forEach {
                            activityManager.killBackgroundProcesses(it.apkPackageName)
                        }
                    }
                    withContext(Dispatchers.Main) {
                        mViewModel.startClearMemory {
                            // 加速后
                            val lastSize: Float = MemoryUtils.getMemoryPercentage().toFloat()
                            // Absolute difference in percentage points: 72 before and 65 after
                            // gives 7.0, shown as 共清理7.0%. A difference of exactly zero shows the
                            // clean-phone message instead.
                            val cleared: Float = Math.abs(preSize - lastSize)
                            val format: String =
                                if (cleared == 0.0f) "您的手机后台很干净~" else "共清理$cleared%"
                            IntentsUtils.toResultActivity(
                                requireContext(),
                                "手机加速",
                                "加速成功",
                                format,
                                "lottie_optimize.json",
                                "手机加速"
                            )
                            EventBus.getDefault().post(FunctionFinishedEvent(1))
                        }
                    }
                }
            }

            // With storage permission the scan starts at once. Otherwise a dialog is shown, and
            // its first callback runs the same ad preparation and scan; no second callback is
            // passed.
            Safe -> {
                //安全杀毒
                if (ClearUtils.isHasSdCardPermission) {
                    MobclickUtil.onEvent("cellphone_antivirus_click")
                    adBridge.prepareFull(requireActivity())
                    mViewModel.startClearSafe(requireContext())

                } else {
                    DialogUtils.showPermissionIsDeniedDialog(requireContext(), {
                        adBridge.prepareFull(requireActivity())
                        mViewModel.startClearSafe(requireContext())
                    }, null)
                }
            }

            // Follows the security card's permission pattern. The analytics event is sent only on
            // the direct path, while the event bus post and the activity start happen on both
            // paths.
            VideoClear -> {
                //短视频清理
                if (ClearUtils.isHasSdCardPermission) {
                    MobclickUtil.onEvent("video_clear_click")
                    EventBus.getDefault().post(FunctionFinishedEvent(3))
                    startActivity(
                        Intent(
                            requireContext(),
                            MainVideoClearActivity::class.java
                        )
                    )
                } else {
                    DialogUtils.showPermissionIsDeniedDialog(requireContext(), {
                        EventBus.getDefault().post(FunctionFinishedEvent(3))
                        startActivity(
                            Intent(
                                requireContext(),
                                MainVideoClearActivity::class.java
                            )
                        )
                    }, null)
                }
            }

            // Mirrors the video card, using WXClearActivity and event id 4.
            WechatClear -> {
                //微信清理
                if (ClearUtils.isHasSdCardPermission) {
                    MobclickUtil.onEvent("wechat_cleaning_click")
                    EventBus.getDefault().post(FunctionFinishedEvent(4))
                    startActivity(Intent(requireContext(), WXClearActivity::class.java))
                } else {
                    DialogUtils.showPermissionIsDeniedDialog(requireContext(), {
                        EventBus.getDefault().post(FunctionFinishedEvent(4))
                        startActivity(Intent(requireContext(), WXClearActivity::class.java))
                    }, null)
                }
            }
        }
    }

    /**
     * Restarts what onPause stopped: flipping when there is more than one row, the paused rotation
     * set, and the polling loop after a 200 ms delay.
     */
    override fun onResume() {
        super.onResume()
        marqueeViewAdapter?.let { adapter ->
            if (adapter.getItemCount() > 1) {
                mDataBinding.xvMarquee.startFlipping()
            } else {
                mDataBinding.xvMarquee.stopFlipping()
            }
        }
        animatorSet?.let {
            if (it.isPaused) {
                it.resume()
            }
        }
        sendData(200)
    }

    override fun onPause() {
        super.onPause()
        // Removing message 1 halts the polling loop, since each tick is rescheduled only from
        // inside the handler.
        mHandle.removeMessages(1)
        mDataBinding.xvMarquee.stopFlipping()
        animatorSet?.let {
            if (it.isRunning) {
                it.pause()
            }
        }
    }

    /**
     * Replaces the decoration set. vMainTop2 spins clockwise and vMainTop3 counter-clockwise, each
     * making one full turn per duration and repeating forever at a linear rate. With isStopJump,
     * vMainTop1 also pulses from scale 1 to 1.2 and back once per duration.
     */
    private fun startAnimator(duration: Long, isStopJump: Boolean) {
        if (animatorSet != null && animatorSet!!.isRunning) animatorSet!!.cancel()
        animatorSet = AnimatorSet()
        var scaleXAnim: ObjectAnimator? = null
        var scaleYAnim: ObjectAnimator? = null
        if (isStopJump) {
            scaleXAnim = ObjectAnimator.ofFloat(mDataBinding.vMainTop1, "scaleX", 1f, 1.2f, 1f)
            scaleXAnim.setDuration(duration)
            scaleXAnim.setRepeatCount(ValueAnimator.INFINITE)
            scaleXAnim.setInterpolator(DecelerateInterpolator())
            scaleYAnim = ObjectAnimator.ofFloat(mDataBinding.vMainTop1, "scaleY", 1f, 1.2f, 1f)
            scaleYAnim.setDuration(duration)
            scaleYAnim.setRepeatCount(ValueAnimator.INFINITE)
            scaleYAnim.setInterpolator(DecelerateInterpolator())
        } else {
            // Cancelling a pulse can leave vMainTop1 mid-scale, for example at 1.1, so the slow
            // mode snaps it back to 1.
            if (mDataBinding.vMainTop1.scaleX != 1.0f) {
                mDataBinding.vMainTop1.scaleX = 1.0f
            }
            if (mDataBinding.vMainTop1.scaleY != 1.0f) {
                mDataBinding.vMainTop1.scaleY = 1.0f
            }
        }
        val rotation1Anim: ObjectAnimator =
            ObjectAnimator.ofFloat(mDataBinding.vMainTop2, "rotation", 0f, 360f)
        rotation1Anim.setDuration(duration)
        rotation1Anim.setRepeatCount(ValueAnimator.INFINITE)
        rotation1Anim.setInterpolator(LinearInterpolator())
        val rotation2Anim: ObjectAnimator =
            ObjectAnimator.ofFloat(mDataBinding.vMainTop3, "rotation", 0f, -360f)
        rotation2Anim.setDuration(duration)
        rotation2Anim.setRepeatCount(ValueAnimator.INFINITE)
        rotation2Anim.setInterpolator(LinearInterpolator())
        // play(...).with(...) makes all animators in the set start together; the scale pair is
        // added only when it was built.
        val setOne = animatorSet!!.play(rotation1Anim)?.with(rotation2Anim)
        if (scaleXAnim != null && scaleYAnim != null && setOne != null) {
            setOne.with(scaleXAnim)?.with(scaleYAnim)
        }
        // 开始执行动画
        animatorSet!!.start()
    }

    /**
     * Counts from 0 up to totalTrashSize over the given duration and writes the formatted value
     * into the adapter's first text view. The end value is fixed when the animator is built, so a
     * total that polling updates later shows only once the row is rebuilt in state 4.
     */
    private fun startClearAnimator(duration: Long) {
        mObjectAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        mObjectAnimator = ValueAnimator.ofFloat(0F, totalTrashSize.toFloat()).apply {
            addUpdateListener {
                // For example, halfway through a 5000 ms run towards 2,097,152 bytes, the text
                // shows about 1.0 MB.
                val countedSize = it.animatedValue as Float
                marqueeViewAdapter?.getOneTextView()?.text = ConvertUtils.byte2FitMemorySize(countedSize.toLong(), 1)
            }
            addListener(object : Animator.AnimatorListener {
                // Each run gets a new listener, so the flag starts false for every count-up.
                private var isCancelled = false
                override fun onAnimationStart(animation: Animator) {}
                // Moves the trash card to state 4 and rebuilds its marquee from the final
                // totalTrashSize, unless the count-up was cancelled (cancel also ends it).
                override fun onAnimationEnd(animation: Animator) {
                    if (isCancelled) return
                    trashClearState = 4
                    getTypeData()
                }

                override fun onAnimationCancel(animation: Animator) {
                    isCancelled = true
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            setDuration(duration)
            // A single non-repeating pass, so an uncancelled run moves the card to state 4 once.
            setRepeatCount(0)
        }
        mObjectAnimator?.start()
    }


}
