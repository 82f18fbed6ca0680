/*
 * Runs a seven-day sign-in cash reward screen on top of the day list and history that SignUtils
 * stores. initView draws the packets, countdown, progress, balance, chance count and history from
 * storage and wires the buttons. If today has fewer than 10 sign-ins, it also starts a rewarded
 * video right away. A video reward runs initData, which updates today's entry, saves the list,
 * appends history and opens a SignViewDialog. Handler message 110 drives a once-per-second
 * countdown on day 7, and onDestroy cancels it. The refresh methods re-read storage, so they show
 * new values only after saveSignDate has run.
 */
package com.jallenia.clear.ui.activity

import android.content.Intent
import android.os.Message
import android.view.View
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.AppUtil
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.clear.R
import com.jallenia.clear.adapter.RedPacketMarqueeViewAdapter
import com.jallenia.clear.adapter.RewardHistoryAdapter
import com.jallenia.clear.databinding.ActivityRedPacketBinding
import com.jallenia.clear.dialog.SignViewDialog
import com.jallenia.clear.model.RedPacketMarqueeModel
import com.jallenia.clear.model.RewardHistoryModel
import com.jallenia.clear.util.SignUtils.getAtDataSing
import com.jallenia.clear.util.SignUtils.getAwardAt
import com.jallenia.clear.util.SignUtils.getAwardSize
import com.jallenia.clear.util.SignUtils.getCalendar
import com.jallenia.clear.util.SignUtils.getRewardHistory
import com.jallenia.clear.util.SignUtils.getSignDate
import com.jallenia.clear.util.SignUtils.getTwoDecimal
import com.jallenia.clear.util.SignUtils.saveRewardHistory
import com.jallenia.clear.util.SignUtils.saveSignDate
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date
import com.blankj.utilcode.util.TimeUtils

/**
 * mDataBinding, mHandler, adBridge, showToast and handlerMsg are not declared here and come from
 * BaseAdActivity; the BaseViewModel type parameter is not used in this class.
 */
class RedPacketActivity : BaseAdActivity<BaseViewModel<*>, ActivityRedPacketBinding>() {

    /**
     * Fixed marquee entries, each an avatar resource, a display line and a relative-time label,
     * handed unchanged to RedPacketMarqueeViewAdapter in initView; typed as List so nothing here
     * can add to it.
     */
    private val luckyBoys: List<RedPacketMarqueeModel> = mutableListOf(
        RedPacketMarqueeModel(
            R.mipmap.ic_head,
            "下雨不打伞轻松提现了",
            "5天前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_1,
            "紫苏田螺轻松提现了",
            "7天前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_2,
            "cf火麒麟轻松提现了",
            "8天前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_3,
            "怒焰暴龙兽轻松提现了",
            "9天前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_4,
            "和和气气轻松提现了",
            "10天前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_5,
            "平安是福轻松提现了",
            "10天前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_6,
            "猪八戒轻松提现了",
            "10天前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_7,
            "常住民轻松提现了",
            "5天前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_8,
            "熬夜冠军轻松提现了",
            "7天前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_9,
            "倒霉熊轻松提现了",
            "8天前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_10,
            "抬头45°轻松提现了",
            "31分钟前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_11,
            "西洲轻松提现了",
            "33分钟前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_12,
            "意中人轻松提现了",
            "47分钟前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_13,
            "帅的被人砍轻松提现了",
            "45分钟前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_14,
            "独立日轻松提现了",
            "16分钟前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_15,
            "独立的猫轻松提现了",
            "24分钟前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_16,
            "幸福一辈子轻松提现了",
            "35分钟前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_17,
            "聪慧轻松提现了",
            "30分钟前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_18,
            "体贴温柔轻松提现了",
            "29分钟前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_19,
            "瓜子轻松提现了",
            "25分钟前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_20,
            "定义的风轻松提现了",
            "54分钟前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_21,
            "美腻仙女轻松提现了",
            "55分钟前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_22,
            "一眼万年轻松提现了",
            "59分钟前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_23,
            "枫叶轻松提现了",
            "55分钟前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_24,
            "冷轻松提现了",
            "15分钟前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_25,
            "金东轻松提现了",
            "44分钟前"
        ),
        RedPacketMarqueeModel(
            R.mipmap.ic_random_26,
            "好吃鬼轻松提现了",
            "12分钟前"
        )
    )

    /**
     * Only the first list given to RewardHistoryAdapter; loadHistory reassigns this field to a
     * fresh empty list but fills mAdapter.data, so later history never passes through this field.
     */
    private var rewardHistoryList: MutableList<RewardHistoryModel> = mutableListOf()
    /**
     * Assigned in initView before loadHistory runs; any loadHistory call before that assignment
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter:RewardHistoryAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_red_packet
    }

    override fun initDataObserver() {

    }

    /**
     * 获取倒计时
     */
    private fun initTimeUp() {
        // Shows a countdown only for the entry getAtDataSing returns; with no stored list or no
        // such entry, control reaches the expired text at the end.
        val signDate = getSignDate()
        signDate?.let {
            val todayBean = getAtDataSing(it)
            if (todayBean != null) {
                // On day 7, the entry's date goes to atDate and message 110 starts the per-second
                // loop in handlerMsg.
                if (todayBean.indexDate == 7) {
                    atDate = todayBean.date
                    mHandler.sendEmptyMessage(110)
                } else {
                    // Days left are 7 minus indexDate, e.g. indexDate 3 shows 4.
                    mDataBinding.tvTimeUp.text = String.format(
                        "%s天后现金失效",
                        7 - todayBean.indexDate
                    )
                }
                // Returning here keeps the expired text below from overwriting the countdown just
                // set.
                return
            }
        }
        mDataBinding.tvTimeUp.text = "签到时间已过期"
    }

    /**
     * 加载签到次数
     */
    private fun getRewardLeftTimes() {
        // Reads today's signCount and either switches to the gray exhausted button or shows
        // remaining chances as 10 minus signCount, e.g. 7 shows 3. Nothing here makes tvReward
        // visible again once the gray state is set.
        getSignDate()?.let {
            val atDataSing = getAtDataSing(it)
            atDataSing?.apply {
                // Clamping to 10 makes any count of 10 or more, e.g. 12, take the exhausted
                // branch.
                val count = Math.min(atDataSing.signCount,10)
                if (count >= 10) {
                    mDataBinding.apply {
                        tvRewardGray.visibility = View.VISIBLE
                        tvReward.visibility = View.INVISIBLE
                        tvTimes.visibility = View.INVISIBLE
                        tvRewardGray.setOnClickListener {
                            showToast("当天赚钱机会已经用光咯~")
                        }
                    }
                } else {
                    // For one specific package name the count goes into tvTimes; every other
                    // package gets it inside the tvReward label.
                    if (packageName == "com.csxx.cleanup") {
                        mDataBinding.tvTimes.text = "× ${10 - signCount}"
                    } else {
                        mDataBinding.tvReward.text = "立即赚钱 × ${10 - signCount}次"
                    }
                }
            }
        }


    }

    /**
     * 加载签到进度
     */
    private fun getRewardProgress() {
        // The progress bar takes the integer part of the stored total, e.g. 37.86 gives 37, while
        // the text shows 100 minus the total, here 62.14.
        val awardSize = getAwardSize()
        mDataBinding.pb.progress = awardSize.toInt()
        mDataBinding.tvLeftMoney.text = "仅差${getTwoDecimal(100 - awardSize)}即可提现！"
    }

    /**
     * Only ever marks signed days; packets for unsigned days keep whatever the layout gives them,
     * because nothing resets them.
     */
    private fun getSignStatus() {
        getSignDate()?.let { it ->
            it.forEach {
                if (it.isSign) {
                    loadPacketStatus(it.indexDate)
                }
            }
        }

    }

    /**
     * Maps indexDate 1 to 7 onto the seven packet and status view pairs; any other value changes
     * nothing.
     */
    private fun loadPacketStatus(indexDate: Int) {
        when (indexDate) {
            1 -> {
                mDataBinding.packet1.setImageResource(R.mipmap.ic_packet_got)
                mDataBinding.status1.text = "已签"
            }
            2 -> {
                mDataBinding.packet2.setImageResource(R.mipmap.ic_packet_got)
                mDataBinding.status2.text = "已签"
            }
            3 -> {
                mDataBinding.packet3.setImageResource(R.mipmap.ic_packet_got)
                mDataBinding.status3.text = "已签"
            }
            4 -> {
                mDataBinding.packet4.setImageResource(R.mipmap.ic_packet_got)
                mDataBinding.status4.text = "已签"
            }
            5 -> {
                mDataBinding.packet5.setImageResource(R.mipmap.ic_packet_got)
                mDataBinding.status5.text = "已签"
            }
            6 -> {
                mDataBinding.packet6.setImageResource(R.mipmap.ic_packet_got)
                mDataBinding.status6.text = "已签"
            }
            7 -> {
                mDataBinding.packet7.setImageResource(R.mipmap.ic_packet_got)
                mDataBinding.status7.text = "已签"
            }
        }
    }

    private fun initClickEvent() {
        mDataBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        mDataBinding.tvRule.setOnClickListener {
            startActivity(Intent(this, RedPacketRuleActivity::class.java))
        }
        mDataBinding.tvReward.clickDelay(2000) {
            // The flag is reset before each video. onReward may be called more than once per ad,
            // and the flag limits it to a single initData run.
            initIsAdOne = false
            // When the video ends without a reward, onUnReward calls AppUtil.getSettingsTipView
            // with this activity, and no award is granted.
            adBridge.startRewardVideo(
                activity = this,
                onUnReward = {AppUtil.getSettingsTipView(this@RedPacketActivity)},
                onReward = {
                    if(!initIsAdOne){
                        initIsAdOne = true
                        initData()
                    }
                }
            )

        }

    }

    /**
     * Guards only the tvReward video; the video started from initView uses initIsAd, which is
     * never reset, so that path runs initData at most once per activity instance.
     */
    private var initIsAdOne = false

    /**
     * 初始化数据,获取红包金额
     */
    private fun initData() {
        // The locals start at 0.0, so when there is no list, no entry for today, a zero award or a
        // full count, the dialog at the end still opens with zero amounts.
        var awardSize = 0.0
        var awardAt = 0.0
        var awardLeft = 0.0
        var signDates = getSignDate()
        var awardFirst = false
        signDates?.let { it ->
            val atDataSing = getAtDataSing(it)
            atDataSing?.let { atData ->
                awardAt = getAwardAt(it)
                // An award is granted only when getAwardAt returns a nonzero amount and today has
                // fewer than 10 sign-ins.
                if (awardAt != 0.0 && atData.signCount < 10) {
                    //签到形成Model
                    atData.isSign = true
                    atData.signCount += 1
                    atData.awardSize += awardAt
                    // This check runs before saveSignDate. If getAwardSize reports 0.0, the
                    // history entry uses the app logo and app name instead of the video label.
                    if(getAwardSize() == 0.0){
                        awardFirst = true
                    }
                    saveSignDate(it)
                    LogUtil.e("签到天数：=》"+atData.indexDate)
                    // The total is summed from every day's awardSize in the in-memory list, which
                    // already includes awardAt. For example, days holding 30.5 and 12.25 give
                    // 42.75, leaving 57.25.
                    for (signDateData in it) {
                        awardSize += signDateData.awardSize
                    }
                    awardLeft = 100 - awardSize
                    //保存到历史
                    val historys = getRewardHistory() ?: arrayListOf()
                    if(awardFirst){
                        val name = "${getString(R.string.app_name)}送现金"
                        val currentTime = TimeUtils.getNowString()
                        historys.add(RewardHistoryModel(R.mipmap.icon_app_logo, name, currentTime, awardAt))
                        saveRewardHistory(historys)
                    }else{
                        val currentTime = TimeUtils.getNowString()
                        // BigDecimal of a double keeps its exact binary value, then FLOOR cuts it
                        // to two decimals, e.g. 1.239 becomes 1.23. The first-award branch above
                        // stores awardAt unrounded.
                        val add = BigDecimal(awardAt).setScale(2, RoundingMode.FLOOR).toDouble()
                        historys.add(RewardHistoryModel(R.mipmap.ic_reward_video, "观看视频得", currentTime, add))
                        saveRewardHistory(historys)

                    }

                    loadHistory()

                    mDataBinding.tvMoney.text = getTwoDecimal(awardSize)
                    mDataBinding.tvLeftMoney.text = "仅差${getTwoDecimal(awardLeft)}即可提现！"
                    mDataBinding.pb.progress = awardSize.toInt()
                    if (packageName == "com.csxx.cleanup") {
                        // The list is read again from storage after the save. The !! throws a
                        // NullPointerException if getAtDataSing finds no entry there.
                        mDataBinding.tvTimes.text = "× ${10 - getAtDataSing(getSignDate() ?: arrayListOf())!!.signCount}"
                    }else{
                        mDataBinding.tvReward.text = "立即赚钱 × ${10 - getAtDataSing(getSignDate() ?: arrayListOf())!!.signCount}次"
                    }
                    // Runs after the direct label write and may replace it with the gray exhausted
                    // state once signCount reaches 10.
                    getRewardLeftTimes()
                    getSignStatus()
                } else {
                    awardAt = 0.0
                }
            }
        }
        // The dialog is shown whether or not an award was granted. Its callback records another
        // history entry using amount award, floored the same way.
        val signAwardDialogNew =
            SignViewDialog(this, R.layout.dialog_sign_award_layout)
        // The callback refreshes money, remaining amount and progress from the total and left
        // values the dialog passes in, not from storage. When it fires is decided by
        // SignViewDialog.
        signAwardDialogNew.setSignAwardData(awardAt, awardSize, awardLeft) { award, total, left ->
            mDataBinding.tvMoney.text = getTwoDecimal(total)
            mDataBinding.tvLeftMoney.text = "仅差${getTwoDecimal(left)}即可提现！"
            mDataBinding.pb.progress = total.toInt()
            if (packageName == "com.csxx.cleanup") {
                mDataBinding.tvTimes.text = "× ${10 - getAtDataSing(getSignDate() ?: arrayListOf())!!.signCount}"
            }else{
                mDataBinding.tvReward.text = "立即赚钱 × ${10 - getAtDataSing(getSignDate() ?: arrayListOf())!!.signCount}次"
            }
            getRewardLeftTimes()
            getSignStatus()
            val historys = getRewardHistory() ?: arrayListOf()
            val currentTime = TimeUtils.getNowString()
            val add = BigDecimal(award).setScale(2, RoundingMode.FLOOR).toDouble()
            historys.add(RewardHistoryModel(R.mipmap.ic_reward_video, "观看视频得", currentTime, add))
            saveRewardHistory(historys)


        }
        signAwardDialogNew.show(
            supportFragmentManager,
            "awardDiaog"
        )
    }

    /**
     * Replaces the adapter data wholesale, so repeated calls do not duplicate rows; with no stored
     * history the current rows stay and only notifyDataSetChanged runs.
     */
    fun loadHistory() {
        val rewardHistory = getRewardHistory()
        if (rewardHistory != null) {
            rewardHistoryList = mutableListOf()
            mAdapter.data.clear()
            mAdapter.data.addAll(rewardHistory)
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Epoch millis of the day-7 entry, set by initTimeUp and compared with today in handlerMsg;
     * stays 0 until then.
     */
    private var atDate: Long = 0

    private var initIsAd = false

    /**
     * The storage-driven refreshes run first. mAdapter must be created before loadHistory below,
     * and the auto-started video comes last so initData finds the views and adapter ready.
     */
    override fun initView() {
        initTimeUp()
        getSignStatus()
        getRewardProgress()
        getRewardLeftTimes()
        //兑现
        mDataBinding.ivDeposit.setOnClickListener {
            // Once the 7 days are over there is no entry for today and no chance left.
            val atSign = getAtDataSing(getSignDate() ?: arrayListOf())?.signCount ?: 10
            // For example, a signCount of 10, or no entry at all, gives 0 and shows the toast
            // instead of the dialog.
            if(10 - atSign <= 0){
                showToast("当天赚钱机会已经用完咯~请明天再来")
            }else{
                val signAwardDelayDialog =
                    SignViewDialog(this, R.layout.dialog_sign_delay_layout)
                var atAwardCount = 0.0
                var awardSize = 0.0
                var awardAt = 0.0
                var awardLeft = 0.0
                getSignDate()?.let { it ->
                    val atDataSing = getAtDataSing(it)
                    atDataSing?.let { atData ->
                        awardAt = getAwardAt(it)
                        if (awardAt != 0.0 && atData.signCount < 10) {
                            // Unlike initData, this uses only today's own awardSize, not the sum
                            // over all days, so awardLeft is 100 minus today's amount. Nothing is
                            // saved here.
                            awardSize = atData.awardSize
                            awardLeft = 100 - awardSize
                            atAwardCount = awardSize
                        } else {
                            awardAt = 0.0
                        }
                    }
                }
                // The callback ignores the three values passed back, refreshes from storage and
                // then calls initData directly, without starting a rewarded video.
                signAwardDelayDialog.setSignAwardData(
                    awardAt,
                    atAwardCount,
                    awardLeft
                ) { _, _, _ ->

                    getRewardLeftTimes()
                    getRewardProgress()
                    mDataBinding.tvMoney.text = getTwoDecimal(atAwardCount)
                    initData()
                }
                signAwardDelayDialog.show(
                    supportFragmentManager,
                    "tag_deposit"
                )
            }
        }
        mDataBinding.tvMoney.text = getTwoDecimal(getAwardSize())
        mDataBinding.marquee.adapter = RedPacketMarqueeViewAdapter(this, luckyBoys)
        mAdapter = RewardHistoryAdapter(rewardHistoryList)
        mDataBinding.rcvHistory.adapter = mAdapter
        loadHistory()
        initClickEvent()
        if (packageName == "com.csxx.cleanup") {
            // With no entry for today the Elvis default of 10 shows 0 chances.
            mDataBinding.tvTimes.text = "× ${10 - (getAtDataSing(getSignDate() ?: arrayListOf())?.signCount ?: 10)}"
        }else{
            mDataBinding.tvReward.text = "立即赚钱 × ${10 - (getAtDataSing(getSignDate() ?: arrayListOf())?.signCount ?: 10)}次"
        }
        val signDates = getSignDate()
        signDates?.let { it ->
            val atDataSing = getAtDataSing(it)
            atDataSing?.let { atData ->
                if (atData.signCount < 10) {
                    // Opening the screen starts a rewarded video at once whenever today still has
                    // fewer than 10 sign-ins.
                    adBridge.startRewardVideo(
                        activity = this,
                        onUnReward = {AppUtil.getSettingsTipView(this@RedPacketActivity)},
                        onReward = {
                            if(!initIsAd){
                                initIsAd = true
                                initData()
                            }
                        }
                    )
                }
            }
        }

    }

    /**
     * Builds endTime as today's midnight plus the time left until the next midnight, so formatting
     * it as HH:mm:ss shows the remaining duration. For example, at 14:20:30.250 it adds 9 h, 39 m,
     * 29 s and 750 ms, which displays 09:39:29.
     */
    override fun handlerMsg(msg: Message): Boolean {
        if (msg.what == 110) {
            // today comes from SignUtils.getCalendar and is compared with atDate; now is the
            // device clock used for the countdown.
            val today: Calendar = getCalendar()
            val now = Calendar.getInstance()
            val endTime = Calendar.getInstance()
            endTime.clear()
            // clear() zeroes every field, including milliseconds, before the six-argument set puts
            // the time at 00:00:00 of the current date.
            endTime[now[Calendar.YEAR], now[Calendar.MONTH], now[Calendar.DATE], 0, 0] = 0
            //倒计时时分秒
            val hours: Int = Math.max(23 - now[Calendar.HOUR_OF_DAY], 0)
            endTime.add(Calendar.HOUR, hours)
            val minute: Int = Math.max(59 - now[Calendar.MINUTE], 0)
            endTime.add(Calendar.MINUTE, minute)
            val second: Int = Math.max(59 - now[Calendar.SECOND], 0)
            endTime.add(Calendar.SECOND, second)
            // When the millisecond field is 0 this adds a full 1000 ms.
            val mi: Int = Math.max(1000 - now[Calendar.MILLISECOND], 0)
            endTime.add(Calendar.MILLISECOND, mi)
            LogUtil.e("当前倒计时：" + hours + ":" + minute + ":" + second + ":" + mi)
            val atTime = Calendar.getInstance()
            atTime.time = Date(atDate)
            //判断是否过了今天
            if (atTime[Calendar.YEAR] != today[Calendar.YEAR] || atTime[Calendar.MONTH] != today[Calendar.MONTH] || atTime[Calendar.DATE] != today[Calendar.DATE]) {
                // No new message is sent in this branch, so the loop stops once atDate is not
                // today's date.
                mDataBinding.tvTimeUp.text = "现金已失效"
            } else {
                mDataBinding.tvTimeUp.text =
                    String.format(
                        "%s后现金失效",
                        TimeUtils.millis2String(endTime.time.time, "HH:mm:ss")
                    )
                // Reposts itself every second while atDate matches today.
                mHandler.sendMessageDelayed(mHandler.obtainMessage(110), 1000)
            }
        }
        // Message 110 is still passed on to the base handler after being handled here.
        return super.handlerMsg(msg)
    }


    /**
     * While today has chances left, back shows a leave dialog with zero award values and 100 minus
     * today's awardSize, and its callback is empty. Leaving happens only when no entry exists or
     * the count has reached 10.
     */
    override fun onBackPressed() {
        val atDataSing = getSignDate()?.let { signDates -> getAtDataSing(signDates) }
        if(atDataSing != null && 10 > atDataSing.signCount){
            val signLeaveDialog =
                SignViewDialog(this, R.layout.dialog_sign_leave_layout)
            signLeaveDialog.setSignAwardData(
                0.0,
                0.0,
                100 - atDataSing.awardSize
            ) { _, _, _ ->
            }
            signLeaveDialog.show(
                supportFragmentManager,
                "awardleave"
            )
        } else{
            super.onBackPressed()
        }


    }

    override fun onDestroy() {
        // Pending 110 messages would otherwise keep updating tvTimeUp after the activity is
        // destroyed.
        mHandler.removeMessages(110)
        super.onDestroy()
    }
}
