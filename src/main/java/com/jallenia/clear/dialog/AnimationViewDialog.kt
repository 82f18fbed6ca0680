/*
 * Shows a non-cancelable transition dialog that plays a main Lottie animation and, optionally, a
 * second looping result animation. Alongside it runs either a 0–100 percent counter or a list of
 * app icons removed one by one. setAnimationData stores the names and list, setViewData binds the
 * views and builds a main-looper Handler, and show waits for those views before starting one of
 * the timed loops. The Handler does all the timing through three message codes (ticks, list
 * removals, finish), and onFinished decides when the caller's callback runs and when dismiss
 * follows. onDestroy and onDismiss both clear pending messages and cancel coroutines.
 */
package com.jallenia.clear.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.clear.R
import com.jallenia.clear.adapter.AppIconAdapter
import com.jallenia.clear.model.AppIconModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 *@description 动画过渡弹窗
 */
class AnimationViewDialog : QQClearDialog {

    /**
     * Runs the coroutine in show that waits for the views; its children are cancelled on destroy
     * and on dismiss.
     */
    private val scope = MainScope()
    /**
     * Created in setViewData on the activity's main looper and null until then, so any mHandle?.
     * call made earlier does nothing.
     */
    private var mHandle: Handler? = null
    /**
     * Message codes checked by the Handler callback; each loop reposts its own code until it ends.
     */
    var Animation_KEY = 1120
    var AnimationList_KEY = 1121
    private var Finished_KEY = 1122
    var tvProgress: TextView? = null
    var mainLottieName = ""
    var isSecondLottie = false
    private var secondLottie: LottieAnimationView? = null
    private var progressPercentTop: TextView? = null
    private var progressPercentBottom: TextView? = null
    private var secondLottieName = ""
    var mainLottie: LottieAnimationView? = null
    private var tipsTop: TextView? = null
    /**
     * Tick counter, reset to 0 in startPlayTransitionLottie; the tick loop stops once it reaches
     * 100.
     */
    private var progress = 0
    private var secondResultTv: TextView? = null
    private var colorBg = 0
    private var tipsBottom: TextView? = null
    private var misNeedChangeBgColor = false

    private var clSplash: View? = null
    private var isHasAfterAnimated = false
    private var mOnFinished: (() -> Unit)? = null
    private var mDataList: MutableList<AppIconModel>? = null
    private var appIconAdapter: AppIconAdapter? = null
    /**
     * Number of icons removed so far, reset in show before the list loop starts and written into
     * tipsBottom.
     */
    private var scanned = 0
    private var rcv: RecyclerView? = null
    private var tvTips = ""
    private var secondResult = ""
    private var mActivity: AppCompatActivity? = null
    /**
     * Delay between percent ticks; setAnimationData lowers it to 35 ms for the speed-up animation
     * and nothing raises it back.
     */
    private var tickDelay = 50L

    constructor() : super()
    /**
     * Only this constructor supplies mActivity; without it setViewData returns before building the
     * Handler or finding any view.
     */
    constructor(mActivity: AppCompatActivity) : super(R.layout.activity_animated_transitions) {
        this.mActivity = mActivity
    }

    /**
     * Called by either loop when it ends. Without after-animation, the callback runs now and
     * dismiss follows 500 ms later. With it, the splash is hidden and both the callback and
     * dismiss wait 2000 ms, until the Finished_KEY branch.
     */
    private fun onFinished() {
        if (isHasAfterAnimated) {
            //延迟处理完成的回调
            clSplash?.visibility = View.GONE
            mHandle?.sendMessageDelayed(mHandle!!.obtainMessage(Finished_KEY), 2000)
        } else {
            mOnFinished?.invoke()
            //延迟停用Dialog
            mHandle?.sendMessageDelayed(mHandle!!.obtainMessage(Finished_KEY), 500)

        }

    }

    /**
     * 设置动画数据
     * @param mainLottieName 动画名称
     * @param secondLottieName 第二个动画名称 用来表示结果的动画
     * @param secondResult 第二个动画显示结果的tv内容
     */
    fun setAnimationData(
        mainLottieName: String,
        secondLottieName: String = "",
        secondResult: String = "",
        mDataList: MutableList<AppIconModel> = mutableListOf(),
    ) {

        // Must be called before show, because setViewData reads these names and show checks
        // mDataList to pick the list loop or the percent loop.
        this.mainLottieName = mainLottieName
        if (mainLottieName == "lottie_phone_speed_up.json") {
            tickDelay = 35L
        }
        this.secondLottieName = secondLottieName
        this.secondResult = secondResult
        // An empty list is stored as null, so show takes the percent-tick path instead of the list
        // loop.
        if (mDataList.isNotEmpty()) {
            this.mDataList = mDataList
        } else {
            this.mDataList = null
        }

    }

    @SuppressLint("SetTextI18n")
    override fun setViewData(viewLayout: View) {
        super.setViewData(viewLayout)
        if (mActivity == null) return
        // Returning false lets the Handler's own handleMessage run as well; every branch ends that
        // way.
        mHandle = Handler(mActivity!!.mainLooper) { msg ->
            if (msg.what == Animation_KEY) {
                // One tick per tickDelay ms, so 100 ticks take about 5 s at 50 ms, or 3.5 s at
                // 35 ms.
                progress++
                tvProgress?.text = "${progress.coerceAtMost(100)}%"
                if (misNeedChangeBgColor) {
                    // Example: progress 31 picks shape_memeory_clear_second, and from 61 onward
                    // shape_memory_clear is used.
                    var newColorBg: Int = when (progress) {
                        in 0..30 -> R.drawable.shape_memory_thrid
                        in 31..60 -> R.drawable.shape_memeory_clear_second
                        else -> R.drawable.shape_memory_clear
                    }
                    // colorBg starts at 0, so the first tick always sets a background. After
                    // that, the drawable is reloaded only when progress crosses 30 or 60.
                    if (newColorBg != colorBg) {
                        colorBg = newColorBg
                        clSplash?.background =
                            ContextCompat.getDrawable(mActivity!!, colorBg)
                    }
                }
                // No repost once 100 is reached, so this loop calls onFinished once.
                if (progress >= 100) {
                    //动画执行完毕
                    onFinished()
                    return@Handler false
                }
                mHandle?.sendMessageDelayed(mHandle!!.obtainMessage(Animation_KEY), tickDelay)
            } else if (msg.what == AnimationList_KEY) {

                // A fresh iterator is made for each message, so the first remaining item is the
                // one removed; a null list ends the loop without calling onFinished.
                val iterator = mDataList?.iterator() ?: return@Handler false
                if (iterator.hasNext()) {
                    try {
                        appIconAdapter?.notifyDataSetChanged()
                        val next = iterator.next()
                        // 位置需在移除前获取
                        val index = mDataList!!.indexOf(next)
                        iterator.remove()
                        scanned++
                        appIconAdapter?.notifyItemRemoved(index)
                        tipsBottom?.let { t ->
                            val msg = String.format("已扫描%s 款应用", scanned)
                            t.text = msg
                        }
                        // With 20 apps, the first removal happens at 350 ms and the last at 1300
                        // ms, and the message at 1350 ms finds the list empty and calls
                        // onFinished.
                        mHandle?.sendMessageDelayed(
                            mHandle!!.obtainMessage(AnimationList_KEY),
                            50
                        )
                    } catch (e: Exception) {
                    }


                } else {
                    onFinished()
                }
            } else if (msg.what == Finished_KEY) {
                // Only the after-animation case still owes the callback here, because otherwise
                // onFinished already ran it.
                if (isHasAfterAnimated) {
                    //需要处理完成的回调
                    mOnFinished?.invoke()
                }
                dismiss()
            }
            return@Handler false
        }
        // The views are looked up after the Handler is built but before any message is sent, since
        // show waits for tipsTop before posting anything.
        mainLottie = viewLayout.findViewById(R.id.lv_body)
        secondLottie = viewLayout.findViewById(R.id.lottie)


        progressPercentTop = viewLayout.findViewById(R.id.tv_progress)
        progressPercentBottom = viewLayout.findViewById(R.id.tv_progress_bottom)

        tipsTop = viewLayout.findViewById(R.id.tv_tips)
        tipsBottom = viewLayout.findViewById(R.id.tv_tips_bottom)
        secondResultTv = viewLayout.findViewById(R.id.tv_second_result)
        clSplash = viewLayout.findViewById(R.id.cl_splash)
        rcv = viewLayout.findViewById(R.id.rcv)




        // The user cannot close the dialog; it closes through dismiss, which the Finished_KEY
        // branch calls.
        setCancelable(false)
        mainLottie?.setAnimation(mainLottieName)
        var packageName = mActivity!!.packageName
        // Two package names get their own splash backgrounds. The second also needs tvTips to
        // match, and tvTips is set in show, so that check depends on show having run before this
        // method.
        if (packageName == "com.csxc.cleanhandset") {
            clSplash?.setBackgroundResource(R.mipmap.ic_animation_bg)
        } else if (packageName == "com.csxx.cleanup" && tvTips == "深度清理中...") {
            clSplash?.setBackgroundResource(R.drawable.shape_master_animated_bg)
            progressPercentTop!!.setTextColor(Color.WHITE)
            tipsTop!!.setTextColor(Color.WHITE)
        }

        if (mainLottieName == "lottie_phone_speed_up.json") {
            // A repeatCount of 1 plays the speed-up animation twice, at 0.9 speed and stretched to
            // fill the view.
            mainLottie?.repeatCount = 1
            mainLottie?.speed = (0.9f)
            mainLottie?.scaleType = ImageView.ScaleType.FIT_XY
        }
        if (secondLottieName.isNotEmpty()) {
            when (secondLottieName) {
                "lottie_success.json" -> {
                    secondLottie?.speed = 0.8f
                }

                "lottie_reward.json" -> {
                    secondLottie?.speed = 0.4f
                }

                "lottie_depth_clear_finish.json" -> {
                    secondLottie?.speed = 0.3f
                }
            }
            secondResultTv?.text = secondResult
            secondLottie?.setAnimation(secondLottieName)
            // A repeat count of -1 loops the result animation with no end while the dialog is
            // shown.
            secondLottie?.repeatCount = -1
            // show reads this flag after its wait to decide whether to start the second animation
            // too.
            isSecondLottie = true
        }
        if (mDataList?.isNotEmpty() == true) {
            // The adapter is given mDataList itself, so each removal in the list loop changes what
            // it displays.
            appIconAdapter = AppIconAdapter(mDataList!!)
            rcv?.adapter = appIconAdapter
            rcv?.visibility = View.VISIBLE
            val animationLayoutManager = object : LinearLayoutManager(mActivity) {}
            rcv?.layoutManager = animationLayoutManager
        }


    }


    fun show(
        manager: FragmentManager,
        tag: String?,
        isTop: Boolean = true,
        tips: String,
        isNeedChangeBgColor: Boolean = false,
        isHasAfterAnimated: Boolean = false,
        onFinished: (() -> Unit)?
    ) {
        super.show(manager, tag)
        this.mOnFinished = onFinished
        this.isHasAfterAnimated = isHasAfterAnimated
        tvTips = tips
        scope.launch {
            // Polls every 300 ms until setViewData has assigned tipsTop; cancelling the scope's
            // children ends this wait early.
            async(Dispatchers.Main) {
                while (tipsTop == null) {
                    delay(300)
                }
            }.await()
            //设置标题显示文字
            if (isTop) {
                tipsTop?.text = tips
                tipsTop?.visibility = View.VISIBLE
                tvProgress?.visibility = View.VISIBLE
                progressPercentTop?.visibility = View.VISIBLE
            } else {
                tipsBottom?.text = tips
                tipsBottom?.visibility = View.VISIBLE
                tipsTop?.visibility = View.INVISIBLE
                progressPercentBottom?.visibility = View.VISIBLE
                progressPercentTop?.visibility = View.INVISIBLE

            }

            mainLottie?.playAnimation()
            if (isSecondLottie) {
                secondLottie?.playAnimation()
            }
            if (mDataList == null) {
                // This animation starts the tick loop without startPlayTransitionLottie, so
                // progress, tvProgress and the color flag keep their earlier values; on a fresh
                // dialog that means 100 ticks with no percent text written.
                if (mainLottieName == "lottie_clear_success.json") {
                    progressPercentTop?.visibility = View.INVISIBLE
                    mainLottie?.speed = 0.4F
                    progressPercentBottom?.visibility = View.INVISIBLE
                    mHandle?.sendMessage(mHandle!!.obtainMessage(Animation_KEY))
                    return@launch
                }
                // The percent label that matches the title position receives the tick text.
                startPlayTransitionLottie(
                    isNeedChangeBgColor,
                    if (isTop) progressPercentTop else progressPercentBottom
                )
            } else {
                // The list loop starts 350 ms after the animations, and the top percent label is
                // hidden because progress is counted in apps instead.
                scanned = 0
                progressPercentTop?.visibility = View.INVISIBLE
                progressPercentBottom?.text = "正在扫描中...."
                mHandle?.sendMessageDelayed(
                    mHandle!!.obtainMessage(AnimationList_KEY),
                    350
                )
            }


        }

    }

    /**
     * Stores the color flag and the target label, resets progress to 0 and posts the first tick at
     * once.
     */
    fun startPlayTransitionLottie(
        misNeedChangeBgColor: Boolean,
        tvProgress: TextView?
    ) {
        this.misNeedChangeBgColor = misNeedChangeBgColor
        this.tvProgress = tvProgress
        progress = 0
        mHandle?.sendMessage(mHandle!!.obtainMessage(Animation_KEY))
    }

    /**
     * Clears pending messages so that no tick, removal or finish message reaches the views or
     * calls dismiss after destroy.
     */
    override fun onDestroy() {
        mHandle?.removeMessages(Animation_KEY)
        mHandle?.removeMessages(AnimationList_KEY)
        mHandle?.removeMessages(Finished_KEY)
        scope.coroutineContext.cancelChildren()
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Repeated here because either dismiss or destroy may come first. Both cancel the scope's
        // work, which stops the startup wait; the scope itself stays usable for a later show().
        mHandle?.removeMessages(Animation_KEY)
        mHandle?.removeMessages(AnimationList_KEY)
        mHandle?.removeMessages(Finished_KEY)
        scope.coroutineContext.cancelChildren()
        super.onDismiss(dialog)

    }


}
