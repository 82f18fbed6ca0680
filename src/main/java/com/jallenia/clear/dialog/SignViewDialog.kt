/*
 * Shows one of several sign-in and cash-reward dialogs, picking the behaviour from the layout id
 * given to the constructor. setViewData branches on that id, wires the buttons, plays reward
 * videos through adBridge and updates the stored sign records through SignUtils. The new-user
 * layout opens a packet dialog after its video; that dialog credits an award and then starts
 * RedPacketActivity. The award layout credits one award per video and opens a fresh award dialog
 * with the new totals, passing mOnRefresh along. Callers fill the award fields with
 * setSignAwardData before show, since setViewData reads them when the view is built.
 */
package com.jallenia.clear.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.jallenia.ad.SQAdBridge
import com.jallenia.base.util.AppUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.clear.R
import com.jallenia.clear.model.RewardHistoryModel
import com.jallenia.clear.ui.activity.RedPacketActivity
import com.jallenia.clear.ui.main.MainActivity
import com.jallenia.clear.util.SignUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils

/**
 * Needed because the inner vals activity and signMoldArray reuse names from the enclosing scope.
 */
@Suppress("NAME_SHADOWING")
class SignViewDialog : QQClearDialog {

    private val TAG = "tag"

    /**
     * Set only by the two-argument constructor; setViewData returns right after super when it is
     * null, so nothing is wired.
     */
    var mActivity: AppCompatActivity? = null

    /**
     * 弹窗布局类型
     */
    private var dialogLayout: Int = -1

    /**
     * Leaves mActivity null and dialogLayout at -1, which matches no branch in setViewData.
     */
    constructor() : super()

    /**
     * The same layout id goes to the superclass to inflate and is kept here to choose the branch;
     * the ad bridge is bound to this activity.
     */
    constructor(mActivity: AppCompatActivity, dialogLayout: Int) : super(dialogLayout) {
        this.mActivity = mActivity
        this.adBridge = SQAdBridge(mActivity)
        this.dialogLayout = dialogLayout
    }

    /**
     * Pulses the view from 1.0 to 1.2 and back each second, forever, scaling both axes together.
     */
    private fun scaleAnimationMain(view: View) {
        val animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.2f, 1.0f)
        val animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.2f, 1.0f)
        animatorX.duration = 1000
        animatorY.duration = 1000
        animatorX.repeatCount = ValueAnimator.INFINITE
        animatorY.repeatCount = ValueAnimator.INFINITE
        val set = AnimatorSet()
        set.playTogether(animatorX, animatorY)
        set.start()
    }

    /**
     * Values shown as text by the award layout (size, count, difference); the leave layout shows
     * only atAwardDiffer. All default to 0.0.
     */
    private var atAwardSize: Double = 0.0
    var atAwardCount: Double = 0.0
    private var atAwardDiffer: Double = 0.0
    /**
     * Gets the award just credited, the total over all sign records and what is left of 100; the
     * delay layout passes three zeros.
     */
    var mOnRefresh: ((Double, Double, Double) -> Unit)? = null

    /**
     * Has effect only if called before the view is built, because setViewData copies these values
     * into the text views once.
     */
    fun setSignAwardData(
        atAwardSize: Double,
        atAwardCount: Double,
        atAwardDiffer: Double,
        mOnRefresh: ((Double, Double, Double) -> Unit)?
    ) {
        this.atAwardSize = atAwardSize
        this.atAwardCount = atAwardCount
        this.atAwardDiffer = atAwardDiffer
        this.mOnRefresh = mOnRefresh
    }

    /**
     * isSignNew and isSignAware make each reward callback act once, so a second call cannot
     * dismiss again or open a second dialog.
     */
    private var isSignNew: Boolean = false
    private var isSignUserNew: Boolean = false
    private var isSignAware: Boolean = false
    private var isSignOK: Boolean = false

    var adBridge: SQAdBridge? = null

    override fun setViewData(viewLayout: View) {
        super.setViewData(viewLayout)

        viewLayout.also { dialog ->

            val activity = mActivity ?: return

            // Any layout id not listed here gets nothing beyond what super.setViewData does.
            when (dialogLayout) {
                R.layout.dialog_sign_new_user_layout -> { //新人签到 首次

                    setWindowAnimations(false)

                    dialog.findViewById<ImageView>(R.id.but_sign_new_user)
                        .postDelayed({
                            scaleAnimationMain(dialog.findViewById(R.id.but_sign_new_user))
                        }, 500)

                    // The cast with !! means this layout must be hosted by MainActivity, or
                    // closing throws.
                    dialog.findViewById<View>(R.id.but_close_dialog).setOnClickListener {

                        // Saved on close as well as after the video, so the key is set whichever
                        // way the user leaves.
                        MMKVUtil.save("isOneSign_KEY", true)

                        (mActivity as MainActivity?)!!.playAnimation(dialog, this)
                    }

                    dialog.findViewById<ImageView>(R.id.but_sign_new_user).post {
                        scaleAnimationMain(dialog.findViewById(R.id.but_sign_new_user))
                    }

                    // The trailing block holds the award step; the first block only shows the
                    // settings tip view.
                    clickDelay(dialog.findViewById<View>(R.id.but_sign_new_user), 2000) {
                        adBridge?.startRewardVideo(activity, {
                            AppUtil.getSettingsTipView.invoke(activity)
                        }) {
                            MMKVUtil.save("isOneSign_KEY", true)

                            if (!isSignNew) {
                                isSignNew = true

                                dismiss()
                                // A new dialog instance is needed because the layout id is fixed
                                // at construction.
                                SignViewDialog(
                                    activity,
                                    R.layout.dialog_sign_new_user_packet_layout
                                ).show(activity.supportFragmentManager, "newUser")
                            }
                        }
                    }
                }

                R.layout.dialog_sign_new_user_packet_layout -> { //新人签到 红包奖励

                    setWindowAnimations(false)

                    dialog.findViewById<View>(R.id.but_close_dialog).setOnClickListener {

                        (mActivity as MainActivity?)!!.playAnimation(dialog, this)
                    }

                    // Vertical gradient from the top of the text down to one text-size height;
                    // CLAMP keeps the end colours beyond that range.
                    dialog.findViewById<TextView>(R.id.tv_dialog_sign_packet).apply {
                        val paint = paint
                        val textHeight = paint.textSize
                        val textShader: Shader = LinearGradient(
                            0f, 0f, 0f, textHeight, Color.parseColor("#FFAA2A"),
                            Color.parseColor("#FF5601"), Shader.TileMode.CLAMP
                        )
                        paint.shader = textShader


                        invalidate()
                    }
                    val tvValPacket = dialog.findViewById<TextView>(R.id.tv_dialog_sign_val_packet)

                    // Credits an award to the record chosen by SignUtils.getAtDataSing; when no
                    // list or no record is found, the amount text keeps its layout value.
                    SignUtils.getSignDate()?.let { signDate ->

                        val signData = SignUtils.getAtDataSing(signDate)

                        signData?.let {

                            val awardAt = SignUtils.getAwardAt(signDate)

                            // An amount of 0.0 means nothing is credited: no save, no history
                            // entry, no text change.
                            if (awardAt != 0.0) {
                                signData.isSign = true
                                signData.signCount++
                                signData.awardSize += awardAt

                                // Saving the list is what persists the updated isSign, signCount
                                // and awardSize.
                                SignUtils.saveSignDate(signDate)
                                tvValPacket.text = SignUtils.getTwoDecimal(awardAt)

                                // History entry uses the app logo, the app name plus a fixed
                                // suffix, and the current time string.
                                val reward = RewardHistoryModel(
                                    R.mipmap.icon_app_logo, "${activity.getString(R.string.app_name)}送现金", TimeUtils.getNowString(), SignUtils.getToDecimalDouble(awardAt)
                                )
                                SignUtils.saveRewardHistory(mutableListOf(reward))
                            }
                        }
                    }

                    //预先下载广告
                    adBridge?.prepareVideo(activity)


                    // The inner val activity shadows the outer one; RedPacketActivity is started
                    // for result with request code 241.
                    dialog.findViewById<View>(R.id.but_dialog_sign_val_packet)
                        .setOnClickListener {
                            dismiss()
                            val activity = mActivity!!
                            val intent = Intent(activity, RedPacketActivity::class.java)
                            activity.startActivityForResult(intent, 241)
                        }
                }

                R.layout.dialog_sign_award_layout -> { //首次签到完 奖励弹窗

                    // This listener is replaced by the later one on the same button, which also
                    // reloads history.
                    dialog.findViewById<View>(R.id.but_close_dialog).setOnClickListener {
                        dismiss()
                    }

                    val tvSize = dialog.findViewById<TextView>(R.id.tv_sign_award_size)
                    // The count text reuses the packet amount id from the packet layout.
                    val tvCount = dialog.findViewById<TextView>(R.id.tv_dialog_sign_val_packet)
                    val tvDiffer =
                        dialog.findViewById<TextView>(R.id.tv_sign_award_difference_size)

                    tvSize.text = SignUtils.getTwoDecimal(atAwardSize)
                    tvCount.text = SignUtils.getTwoDecimal(atAwardCount)
                    tvDiffer.text = SignUtils.getTwoDecimal(atAwardDiffer)

                    adBridge?.prepareVideo(activity)

                    dialog.findViewById<ImageView>(R.id.but_close_dialog).setOnClickListener {

                        dismiss()

                        if (mActivity is RedPacketActivity) {
                            (mActivity as RedPacketActivity?)?.loadHistory()
                        }

                    }

                    // Allows at most 10 credited awards per record: at signCount 9 the video runs
                    // and the count becomes 10, and the next click only shows the toast; !! throws
                    // if no record is found.
                    clickDelay(dialog.findViewById<View>(R.id.but_dialog_sign_val_packet),2000) {

                        val signMoldArray = SignUtils.getSignDate() ?: arrayListOf()

                        val signCount = SignUtils.getAtDataSing(signMoldArray)?.signCount!!

                        if (signCount >= 10) {
                            ToastUtils.showShort("当天赚钱次数已经用光了，请明天再来~")
                            return@clickDelay
                        }

                        adBridge?.startRewardVideo(activity, {
                            AppUtil.getSettingsTipView.invoke(activity)
                        }) {

                            if (!isSignAware) {
                                isSignAware = true

                                dismiss()

                                // The list is read again inside the callback so the update uses
                                // the stored state at the time the video ends.
                                val signMoldArray = SignUtils.getSignDate()

                                var awardAt = 0.0
                                var allAwardSize = 0.0
                                var awardProgress = 0.0

                                signMoldArray?.let { signArray ->
                                    val signSet = SignUtils.getAtDataSing(signArray)
                                    signSet?.let {

                                        awardAt = SignUtils.getAwardAt(signArray)

                                        if (awardAt != 0.0) {
                                            signSet.isSign = true
                                            signSet.signCount++
                                            signSet.awardSize += awardAt

                                            SignUtils.saveSignDate(signArray)

                                            // Example: awardSize values 30.5 and 12.25 give
                                            // allAwardSize 42.75, so awardProgress becomes 57.25.
                                            signArray.forEach {
                                                allAwardSize += it.awardSize
                                            }

                                            // What is left to the 100 line after this award.
                                            awardProgress = 100 - allAwardSize

                                        }
                                    }
                                }

                                // If nothing was credited, all three values stay 0.0 and are still
                                // sent.
                                mOnRefresh?.invoke(awardAt, allAwardSize, awardProgress)

                                adBridge?.prepareVideo(activity)

                                // The follow-up dialog shows the values just computed and gets
                                // mOnRefresh, so each further video repeats this chain.
                                val newAwards = SignViewDialog(
                                    activity,
                                    R.layout.dialog_sign_award_layout
                                )
                                newAwards.setSignAwardData(awardAt, allAwardSize,
                                    awardProgress, mOnRefresh)
                                newAwards.show(activity.supportFragmentManager,
                                    "newAwards")

                                // Only a RedPacketActivity host reloads its history; other hosts
                                // are skipped.
                                if (mActivity is RedPacketActivity) {
                                    (mActivity as RedPacketActivity?)!!.loadHistory()
                                }
                            }
                        }
                    }
                }

                // Back dismisses and finishes the host activity; the other button only dismisses.
                R.layout.dialog_sign_leave_layout -> {

                    dialog.findViewById<View>(R.id.but_close_dialog).setOnClickListener {
                        dismiss()
                    }

                    dialog.findViewById<TextView>(R.id.tv_sign_leave_val).text =
                        SignUtils.getTwoDecimal(atAwardDiffer)

                    dialog.findViewById<View>(R.id.but_sign_leave_back).setOnClickListener {
                        dismiss()
                        activity.finish()
                    }

                    dialog.findViewById<View>(R.id.but_sign_leave_behind).setOnClickListener {
                        dismiss()
                    }
                }

                // Example: getAwardSize 42.75 shows 57.25 in the text and sets progress to 42,
                // since toInt drops the fraction.
                R.layout.dialog_sign_delay_layout -> {

                    dialog.findViewById<View>(R.id.but_close_dialog).setOnClickListener {
                        dismiss()
                    }

                    val mVal =
                        dialog.findViewById<TextView>(R.id.progress_delay_val)
                    val mProgress =
                        dialog.findViewById<CircularProgressBar>(R.id.progress_delay)

                    mVal.text =
                        String.format(activity.getString(R.string.sign_dialog_txt_20), SignUtils.getTwoDecimal(100 - SignUtils.getAwardSize()))
                    mProgress.progress = SignUtils.getAwardSize().toInt()

                    adBridge?.prepareVideo(activity)

                    // Uses the same 10-per-record limit as the award layout, but credits nothing;
                    // after the video it only dismisses and refreshes.
                    clickDelay(dialog.findViewById<View>(R.id.but_dialog_sign_val_packet),2000) {

                        val signMoldArray = SignUtils.getSignDate()

                        val signCount = SignUtils.getAtDataSing(signMoldArray ?: arrayListOf())?.signCount!!

                        if (signCount >= 10) {
                            ToastUtils.showShort("当天赚钱次数已经用光了，请明天再来~")
                            return@clickDelay
                        }

                        adBridge?.startRewardVideo(activity, {
                            AppUtil.getSettingsTipView.invoke(activity)
                        }) {

                            dismiss()

                            // The zeros tell the caller that this path added no award.
                            mOnRefresh?.invoke(0.0, 0.0, 0.0)

                            if (mActivity is RedPacketActivity) {
                                (mActivity as RedPacketActivity?)!!.loadHistory()
                            }

                        }


                    }
                }

            }
        }
    }


}
