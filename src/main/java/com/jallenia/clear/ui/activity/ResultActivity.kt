/*
 * Shows the screen that follows a cleaning or scanning task, then offers a few follow-up features
 * and a feed ad. loadData reads the title, result, tips and animation name from the Intent and
 * fills the text views. The first onResume calls startAnimation. It either plays the shared
 * animation dialog and picks an ad in the dialog's callback, or goes straight to initData.
 * initData builds the feature lists off the main thread, picks up to three entries and binds the
 * adapter. A tap on an entry is routed by its name through gotoActivity(String, Boolean), which
 * either opens another screen and finishes this one, or shows a scanning dialog that leads to a
 * new result screen.
 */
package com.jallenia.clear.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.AppUtil
import com.jallenia.base.util.BarUtil
import com.jallenia.base.util.LogUtil
import com.jallenia.clear.Constant
import com.jallenia.clear.R
import com.jallenia.clear.adapter.ResultFunctionAdapter
import com.jallenia.clear.databinding.ActivityResultBinding
import com.jallenia.clear.dialog.AnimationViewDialog
import com.jallenia.clear.model.AppIconModel
import com.jallenia.clear.model.ResultFunctionModel
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.CommonUtil
import com.jallenia.clear.util.IntentsUtils
import com.jallenia.clear.util.NewNotificationUtils
import com.jallenia.clear.util.ObservableManager
import com.jallenia.clear.util.helper.DialogUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.random.Random
import kotlin.random.nextInt

/**
 * Ad calls go through adBridge, which this class uses but does not declare. Most flows finish this
 * activity once they start the next screen.
 */
class ResultActivity :
    BaseAdActivity<BaseViewModel<*>, ActivityResultBinding>() {

    /**
     * Read from KEY_IS_RESULT_REWARD_VIDEO. In the animation callback, true selects the reward
     * video instead of the full-screen ad.
     */
    private var isRewardVideo = false
    /**
     * Read from KEY_IS_RESULT. When isRewardVideo is false, true means no ad is shown after the
     * animation.
     */
    private var isResultActivity = false

    /**
     * These four are filled by loadIntentData, and each becomes an empty string when its extra is
     * missing.
     */
    private var title = ""
    private var lottieName = ""
    private var tips = ""
    private var result = ""

    /**
     * The full catalog of eleven entries. Its order matters, because the random draws in initData
     * pick entries by their positions 0 to 10.
     */
    var mTotalList: List<ResultFunctionModel>? = null
    /**
     * These five entries omit the last constructor argument, so they take its default. The other
     * lists pass false explicitly.
     */
    var mAdList: List<ResultFunctionModel>? = null
    /**
     * These six entries all pass false as their last argument.
     */
    var mNoAdList: List<ResultFunctionModel>? = null

    /**
     * initData overwrites this with the resultDisableName extra. Any entry whose functionName
     * equals it is left out. A missing extra also yields "null", because toString on a null String
     * gives that text.
     */
    var disableName = "null"

    /**
     * The copy of mDataList handed to the scanning dialogs. It is filled only while empty, so
     * later calls never add duplicates.
     */
    val temporaryList = mutableListOf<AppIconModel>()
    /**
     * Icon paths from ObservableManager under Constant.APP_KEY. onResume loads them once, and only
     * when external storage write permission is granted.
     */
    val mDataList = mutableListOf<AppIconModel>()
    private val statusBarHeight = BarUtil.getStatusBarHeight()

    /**
     * The entries shown in the list, holding at most three. The adapter is given this same list,
     * and the click handler indexes into it by position.
     */
    var mList: MutableList<ResultFunctionModel> = mutableListOf()

    private var mAdapter: ResultFunctionAdapter? = null

    override fun getLayoutId() = R.layout.activity_result

    override fun initDataObserver() {

    }

    /**
     * loadIntentData must run first, because it sets title, result and tips before they are copied
     * into the views.
     */
    override fun loadData() {
        super.loadData()
        loadIntentData()
        mDataBinding.tvTitle.text = title
        // The span covers character index 3 up to the end of result. A result that contains the
        // four-character memory-clearing phrase has at least four characters, so index 3 is always
        // inside the text.
        if (packageName == "com.csxc.cleanhandset" && result.contains("清理内存")) {
            val coloredResult = SpannableStringBuilder(result)
            coloredResult.setSpan(
                ForegroundColorSpan(Color.parseColor("#FFB20A")),
                3,
                result.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            mDataBinding.tvResult.text = coloredResult
        } else {
            mDataBinding.tvResult.text = result
        }
        mDataBinding.tvTips.text = tips
    }


    /**
     * The permission check guards the file data read. Both lists are filled only when empty, so
     * repeated resumes keep the same contents.
     */
    override fun onResume() {
        super.onResume()
        if(XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
            if (mDataList.isEmpty()) {
                ObservableManager.getInstance().getFileDataList(Constant.APP_KEY).forEach {
                    mDataList.add(AppIconModel(it.appIcoPath))
                }
            }

            if (temporaryList.isEmpty()){
                temporaryList.addAll(mDataList)
            }
        }

        // isResumeAd starts false, so the animation and the ad flow run only on the first resume,
        // not on each return to this screen.
        if (!isResumeAd){
            isResumeAd = true
            startAnimation()
        }
    }

    override fun initView() {

    }

    /**
     * True from onStop until the next onStart, which means true while the activity is not visible.
     * The ad paths in startAnimation poll it before they show an ad.
     */
    var isFromBack = false

    override fun onStart() {
        super.onStart()
        isFromBack = false
    }

    override fun onStop() {
        super.onStop()
        isFromBack = true
    }


    /**
     * The list building and random picking run inside async on Dispatchers.Default. await suspends
     * until that block returns, and only then are the click listeners, adapter and feed ad set up.
     */
    private fun initData() {
        launch {
            async(Dispatchers.Default) {

                mTotalList = listOf(
                    ResultFunctionModel(
                        R.mipmap.icon_result_apk,
                        "安装包清理",
                        "清理无用安装包",
                        "立即清理",
                        false
                    ),
                    ResultFunctionModel(
                        R.mipmap.icon_result_uninstall,
                        "软件卸载",
                        "卸载不常用软件",
                        "立即卸载",
                        false
                    ),
                    ResultFunctionModel(
                        R.mipmap.icon_result_wechat,
                        "微信清理",
                        "清理微信无用垃圾",
                        "立即清理",
                        false
                    ),
                    ResultFunctionModel(
                        R.mipmap.icon_result_qq,
                        "QQ清理",
                        "清理QQ无用垃圾",
                        "立即清理",
                        false
                    ),
                    ResultFunctionModel(
                        R.mipmap.icon_result_safe,
                        "手机杀毒",
                        "查杀手机病毒",
                        "立即杀毒"
                    ),
                    ResultFunctionModel(
                        R.mipmap.icon_result_clear,
                        "深度清理",
                        "清理手机垃圾",
                        "立即清理",
                        false
                    ),
                    ResultFunctionModel(
                        R.mipmap.icon_result_optimize,
                        "卡慢优化",
                        "消除卡慢、提升手机速度",
                        "立即优化"
                    ),
                    ResultFunctionModel(
                        R.mipmap.icon_result_video,
                        "视频清理",
                        "清理无用视频",
                        "立即清理",
                        false
                    ),
                    ResultFunctionModel(
                        R.mipmap.icon_result_speed_up,
                        "手机加速",
                        "加速手机内存",
                        "立即加速"
                    ),
                    ResultFunctionModel(
                        R.mipmap.icon_result_cooling,
                        "手机降温",
                        "降低手机温度",
                        "立即降温"
                    ),
                    ResultFunctionModel(
                        R.mipmap.icon_result_notification,
                        "通知栏清理",
                        "清理无用通知栏",
                        "立即清理"
                    )
                )

                mNoAdList = listOf(
                    ResultFunctionModel(
                        R.mipmap.icon_result_apk,
                        "安装包清理",
                        "清理无用安装包",
                        "立即清理",
                        false
                    ),
                    ResultFunctionModel(
                        R.mipmap.icon_result_uninstall,
                        "软件卸载",
                        "卸载不常用软件",
                        "立即卸载",
                        false
                    ),
                    ResultFunctionModel(
                        R.mipmap.icon_result_wechat,
                        "微信清理",
                        "清理微信无用垃圾",
                        "立即清理",
                        false
                    ),
                    ResultFunctionModel(
                        R.mipmap.icon_result_clear,
                        "深度清理",
                        "清理手机垃圾",
                        "立即清理",
                        false
                    ),
                    ResultFunctionModel(
                        R.mipmap.icon_result_qq,
                        "QQ清理",
                        "清理QQ无用垃圾",
                        "立即清理",
                        false
                    ),
                    ResultFunctionModel(
                        R.mipmap.icon_result_video,
                        "视频清理",
                        "清理无用视频",
                        "立即清理",
                        false
                    )
                )

                mAdList = listOf(
                    ResultFunctionModel(
                        R.mipmap.icon_result_safe,
                        "手机杀毒",
                        "查杀手机病毒",
                        "立即杀毒"
                    ),
                    ResultFunctionModel(
                        R.mipmap.icon_result_optimize,
                        "卡慢优化",
                        "消除卡慢、提升手机速度",
                        "立即优化"
                    ),
                    ResultFunctionModel(
                        R.mipmap.icon_result_speed_up,
                        "手机加速",
                        "加速手机内存",
                        "立即加速"
                    ),
                    ResultFunctionModel(
                        R.mipmap.icon_result_cooling,
                        "手机降温",
                        "降低手机温度",
                        "立即降温"
                    ),
                    ResultFunctionModel(
                        R.mipmap.icon_result_notification,
                        "通知栏清理",
                        "清理无用通知栏",
                        "立即清理"
                    )
                )

                // Read here rather than in loadIntentData, so the filter uses the extra at the
                // moment the lists are built.
                disableName = intent.getStringExtra("resultDisableName").toString()
                // Random.nextInt with an IntRange includes both ends, so each draw is 0 to 10, any
                // position of mTotalList. Ten draws may repeat, so fewer positions can be chosen.
                val num1 = Random.nextInt(0..10)
                val num2 = Random.nextInt(0..10)
                val num3 = Random.nextInt(0..10)
                val num4 = Random.nextInt(0..10)
                val num5 = Random.nextInt(0..10)
                val num6 = Random.nextInt(0..10)
                val num7 = Random.nextInt(0..10)
                val num8 = Random.nextInt(0..10)
                val num9 = Random.nextInt(0..10)
                val num10 = Random.nextInt(0..10)
                // Repeated draws collapse: for example, draws of 3, 3 and 7 still allow only
                // positions 3 and 7.
                val list = listOf(num1, num2, num3, num4, num5, num6, num7, num8, num9,num10)
                // Ad-list entries are checked first, in list order, each against the disabled name
                // and the drawn positions.
                mAdList?.forEach {
                    if (it.functionName != disableName) {
                        // An item is picked only when its position in mTotalList, found by equals,
                        // is one of the drawn numbers. A null mTotalList gives null, which is never
                        // in the list.
                        if (mTotalList?.indexOf(it) in list) {
                            // Random.nextInt(1, 4) returns 1 to 3, so an empty mList always passes
                            // this test. Together with the size == 0 check, only the first
                            // matching ad entry is added, and mList never holds more than one ad
                            // entry.
                            if (mList.size <= Random.nextInt(1, 4)) {
                                if (mList.size == 0) {
                                    mList.add(it)
                                }
                            }
                        }
                    }
                }
                // Tops up from the no-ad list until three entries are held. Because the two lists
                // hold different entries, no entry appears twice. When the draws match few
                // positions, the list can end with fewer than three items or none. For example, if
                // only positions 4 and 0 are drawn, the ad entry at 4 and the no-ad entry at 0
                // give two items.
                if (mList.size < 3) {
                    mNoAdList?.forEach {
                        if (it.functionName != disableName) {
                            if (mTotalList?.indexOf(it) in list) {
                                if (mList.size < 3) {
                                    mList.add(it)
                                }
                            }
                        }
                    }
                }
                return@async true
            }.await()

            // The back and confirm buttons get their listeners only here, so until initData's
            // background work finishes, tapping them does nothing.
            initViewClickEvent()


            // Tapping an entry passes its functionName and isHasAd on to the name-based
            // gotoActivity.
            mAdapter = ResultFunctionAdapter(mList)
            mAdapter?.setOnItemClickListener{adapter, view, position ->
                mList[position].let {
                    gotoActivity(it.functionName, it.isHasAd)
                }
            }
            mDataBinding.rcvFunction.adapter = mAdapter


            // The feed ad is placed into the resultAd container after the list has been bound.
            adBridge.startFeed(
                this@ResultActivity,
                mDataBinding.resultAd
            )
        }
    }

    /**
     * Both buttons run the same back handling, so they leave the screen the same way.
     */
    private fun initViewClickEvent() {
        mDataBinding.ivBack.setOnClickListener {
            onBackPressed()
        }
        mDataBinding.tvConfirm.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Missing booleans default to false and missing strings to "". The animation name decides
     * below whether a custom animation is set before playback.
     */
    private fun loadIntentData() {
        isRewardVideo = intent.getBooleanExtra("KEY_IS_RESULT_REWARD_VIDEO", false)
        isResultActivity = intent.getBooleanExtra("KEY_IS_RESULT", false)
        title = intent.getStringExtra("resultTitle") ?: ""
        tips = intent.getStringExtra("resultTips") ?: ""
        lottieName = intent.getStringExtra("resultLottieName") ?: ""
        result = intent.getStringExtra("resultResult") ?: ""

        // For one fixed package name, the status bar gets dark icons and a placeholder view is
        // sized to the status bar height. The default animation then plays, and lottieName is
        // ignored.
        if (packageName == "com.csxc.cleanhandset") {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
            mDataBinding.root.findViewById<View>(R.id.state_top).run {
                //占位视图高度与状态栏一致
                val layoutParams = this.getLayoutParams()
                val statusHeight = layoutParams.height
                // The layout params are reassigned only when the height differs, which avoids an
                // extra layout pass when the placeholder already matches.
                if (statusHeight != statusBarHeight) {
                    layoutParams.height = statusBarHeight
                    this.setLayoutParams(layoutParams)
                }
            }
            mDataBinding.lottie.playAnimation()
        } else if (lottieName.isEmpty()) {
            mDataBinding.lottie.playAnimation()
        } else {
            mDataBinding.lottie.setAnimation(lottieName)
            mDataBinding.lottie.playAnimation()
        }

        // A reward video starts right away only when the needReward extra is exactly "needReward".
        // Its callback invokes AppUtil.getSettingsTipView with this activity.
        intent?.getStringExtra("needReward")?.let {
            if (it == "needReward") {
                adBridge.startRewardVideo(this, {AppUtil.getSettingsTipView.invoke(this@ResultActivity)})
            }
        }
    }


    /**
     * Set to true on the first onResume, which keeps startAnimation from running more than once
     * per instance.
     */
    private var isResumeAd = false


    /**
     * The Elvis operator sends a null tempGotoAnimationBean straight to initData, with no dialog
     * and no ad. This method does not clear the bean after use.
     */
    private fun startAnimation() { // 判断 tempGotoAnimationBean 是否为空
        ObservableManager.getInstance().tempGotoAnimationBean?.let {
            val animationViewDialog = AnimationViewDialog(this)
            animationViewDialog.setAnimationData(
                    it.mainLottieName, it.secondLottieName, it.secondResult, it.mDataList

            )

            // Everything in the trailing lambda runs when the dialog invokes its callback. The six
            // values passed before it come from the shared bean.
            animationViewDialog.show(
                supportFragmentManager, it.fragmentTag, it.isTop, it.tips, it.isNeedChangeBgColor,it.isHasAfterAnimated
            ) {
                // The ad choice runs in this order. isRewardVideo gives a reward video. Otherwise
                // isResultActivity gives no ad. Otherwise a full-screen ad is shown. In each ad
                // case, a stopped activity waits before the ad.
                if (isRewardVideo) {
                    if (isFromBack) {
                        // The background block returns at once if the screen is visible again.
                        // Otherwise it sleeps 2500 ms and rechecks every 2500 ms, and the ad
                        // starts only after the wait ends. For example, a user who returns 6 s
                        // after onStop sees checks at 2.5 s and 5 s that are still true, then a
                        // false at 7.5 s, so the ad starts at about 7.5 s.
                        launch {
                            async(Dispatchers.Default) {
                                if (!isFromBack) return@async
                                delay(2500L)
                                while (true) {
                                    LogUtil.e("11111---->${isFromBack}")
                                    if (!isFromBack ) break
                                    delay(2500L)
                                }
                            }.await()
                            adBridge.startRewardVideo(this@ResultActivity,{AppUtil.getSettingsTipView.invoke(this@ResultActivity)})
                        }
                    } else {
                        adBridge.startRewardVideo(this,{AppUtil.getSettingsTipView.invoke(this)})
                    }
                } else {
                    if (isResultActivity) {
                    } else {
                        // This waiting branch works the same way as the reward-video one above,
                        // but ends in a full-screen ad.
                        if (isFromBack) {
                            launch {
                                async(Dispatchers.Default) {
                                    if (!isFromBack) return@async
                                    delay(2500L)
                                    while (true) {
                                        LogUtil.e("11111---->${isFromBack}")
                                        if (!isFromBack ) break
                                        delay(2500L)
                                    }
                                }.await()
                                adBridge.startFull(this@ResultActivity)
                            }
                        } else {
                            adBridge.startFull(this)
                        }
                    }
                }
                // launch returns at once, so initData runs right away even while a delayed ad is
                // still waiting for the screen to come back.
                initData()
            }
        } ?: initData()
    }

    /**
     * The feature opens directly only when notifications are enabled and the notification listener
     * check passes. In both other cases the same permission dialog is shown, and its positive
     * action continues to gotoNotification.
     */
    private fun requestNotificationPermission(isHasAd: Boolean) {
        val enable = NewNotificationUtils.isNotificationEnabled(this)
        if (enable) {
            if (CommonUtil.notificationListenerEnable()) {
                gotoNotification(isHasAd)
            } else {
                DialogUtils.getPermissionDialog(
                    true, "通知权限", this, { gotoNotification(isHasAd) }
                )
            }
        } else {
            DialogUtils.getPermissionDialog(
                true, "通知权限", this, { gotoNotification(isHasAd) }
            )
        }
    }

    /**
     * When isHasAd is true, the video is prepared before the search dialog appears. When the
     * dialog finishes, it opens NotificationManagerActivity.
     */
    private fun gotoNotification(isHasAd: Boolean){
        if (isHasAd) {
            adBridge.prepareVideo(this)
        }
        DialogUtils.getTranslateDialogResult(
            this, supportFragmentManager, false, false, false, "垃圾通知查找中...", "tag_notification", "lottie_notification.json"

        ) { gotoActivity(NotificationManagerActivity::class.java,isHasAd) }
    }

    /**
     * Both branches set KEY_IS_RESULT to isHasAd and KEY_IS_RESULT_REWARD_VIDEO to the same value
     * as isHasAd. These are the keys this class reads in loadIntentData. Each branch then finishes
     * this activity after starting the target.
     */
    private fun gotoActivity(targetActivity: Class<*>,isHasAd: Boolean) {
        if (isHasAd) {
            val intent = Intent(this, targetActivity)
            intent.putExtra("KEY_IS_RESULT",isHasAd)
            intent.putExtra("KEY_IS_RESULT_REWARD_VIDEO", true)
            startActivity(intent)
            finish()
        } else {
            val intent = Intent(this, targetActivity)
            intent.putExtra("KEY_IS_RESULT", isHasAd)
            intent.putExtra("KEY_IS_RESULT_REWARD_VIDEO", false)
            startActivity(intent)
            finish()
        }
    }

    /**
     * Matches functionName against the names used in the three lists. A name not listed here does
     * nothing. Most cases run their action directly when ClearUtils reports SD card permission.
     * Otherwise they pass the same action to showPermissionIsDeniedDialog, with null as the last
     * argument.
     */
    private fun gotoActivity(functionName: String, isHasAd: Boolean) {
        when (functionName) {
            "安装包清理" -> {
                if (ClearUtils.isHasSdCardPermission()) {
                    gotoActivity(ApkCleanerActivity::class.java, isHasAd)
                } else {
                    DialogUtils.showPermissionIsDeniedDialog(this, {
                        gotoActivity(
                            ApkCleanerActivity::class.java, isHasAd
                        )
                    }, null)
                }
            }
            "软件卸载" -> {
                if (ClearUtils.isHasSdCardPermission()) {
                    // Nothing happens unless isFastClick returns true. If usage access is missing,
                    // the dialog's second callback finishes this activity.
                    if (CommonUtil.isFastClick()) {
                        if (CommonUtil.checkUsagePermission()){
                            gotoActivity(AppUninstallActivity::class.java, isHasAd)
                        }else{
                            DialogUtils.getPermissionDialog(
                                false, "使用情况", this, {
                                gotoActivity(AppUninstallActivity::class.java, isHasAd) }, { finish() }
                            )
                        }
                    }
                } else {
                    DialogUtils.showPermissionIsDeniedDialog(this, {
                        if (CommonUtil.isFastClick()) {
                            if (CommonUtil.checkUsagePermission()){
                                gotoActivity(AppUninstallActivity::class.java, isHasAd)
                            }else{
                                DialogUtils.getPermissionDialog(
                                    false, "使用情况", this, {
                                    gotoActivity(AppUninstallActivity::class.java, isHasAd) }, {
                                        finish()
                                    }
                                )
                            }
                        }
                    }, null)
                }
            }
            "QQ清理" -> {
                if (ClearUtils.isHasSdCardPermission()) {
                    gotoActivity(QQClearActivity::class.java, isHasAd)
                } else {
                    DialogUtils.showPermissionIsDeniedDialog(this, {
                        gotoActivity(
                            QQClearActivity::class.java, isHasAd
                        )
                    }, null)
                }
            }
            "微信清理" -> {
                if (ClearUtils.isHasSdCardPermission()) {
                    gotoActivity(WXClearActivity::class.java, isHasAd)
                } else {
                    DialogUtils.showPermissionIsDeniedDialog(this, {
                        gotoActivity(
                            WXClearActivity::class.java, isHasAd
                        )
                    }, null)
                }
            }
            "深度清理" -> {
                if (ClearUtils.isHasSdCardPermission()) {
                    gotoActivity(MainDepthClearActivity::class.java, isHasAd)
                } else {
                    DialogUtils.showPermissionIsDeniedDialog(this, {
                        gotoActivity(
                            MainDepthClearActivity::class.java,
                            isHasAd
                        )
                    }, null)
                }
            }
            "视频清理" -> {
                if (ClearUtils.isHasSdCardPermission()) {
                    gotoActivity(MainVideoClearActivity::class.java, isHasAd)
                } else {
                    DialogUtils.showPermissionIsDeniedDialog(this, {
                        gotoActivity(
                            MainVideoClearActivity::class.java, isHasAd
                        )
                    }, null)
                }
            }
            "手机杀毒" -> {
                // Prepares the video when needed, fills temporaryList, then shows the scanning
                // dialog with temporaryList. The dialog's callback opens a result screen with
                // fixed completion texts. When isHasAd is true, a trailing true is added to that
                // call.
                if (ClearUtils.isHasSdCardPermission()) {
                    if (isHasAd) {
                        adBridge.prepareVideo(this)
                    }
                    if (temporaryList.isEmpty()) {
                        temporaryList.addAll(mDataList)
                    }

                    DialogUtils.getTranslateDialog(
                        this, supportFragmentManager, false, false, false, "正在扫描手机病毒....", "INSPECT", "lottie_safe.json", "lottie_good.json", null, temporaryList)
                    {
                        if (isHasAd) {
                            IntentsUtils.toResultActivity(
                                this, "手机杀毒", "扫描完成", "暂无发现可疑文件，您的手机很健康！", "lottie_good.json", "手机杀毒", isHasAd,true
                            )
                        } else {
                            IntentsUtils.toResultActivity(
                                this, "手机杀毒", "扫描完成", "暂无发现可疑文件，您的手机很健康！", "lottie_good.json", "手机杀毒", isHasAd
                            )
                        }
                }
                } else {
                    DialogUtils.showPermissionIsDeniedDialog(this, {
                        if (isHasAd) {
                            adBridge.prepareVideo(this)
                        }
                        if (temporaryList.isEmpty()) {
                            temporaryList.addAll(mDataList)
                        }
                        DialogUtils.getTranslateDialog(
                            this, supportFragmentManager, false, false, false, "正在扫描手机病毒....", "INSPECT", "lottie_safe.json", "lottie_good.json", null, temporaryList) {
                            if (isHasAd) {
                                IntentsUtils.toResultActivity(
                                    this, "手机杀毒", "扫描完成", "暂无发现可疑文件，您的手机很健康！", "lottie_good.json", "手机杀毒", isHasAd,true
                                )
                            } else {
                                IntentsUtils.toResultActivity(
                                    this, "手机杀毒", "扫描完成", "暂无发现可疑文件，您的手机很健康！", "lottie_good.json", "手机杀毒", isHasAd
                                )
                            }
                        }
                    }, null)
                }
            }
            "卡慢优化" -> {
                // With permission granted, the result texts depend on the package name. One fixed
                // package gets its own result line and an empty tip.
                if (ClearUtils.isHasSdCardPermission()) {

                    if (isHasAd) {
                        adBridge.prepareVideo(this)
                    }

                    if (temporaryList.isEmpty()) {
                        temporaryList.addAll(mDataList)
                    }

                    DialogUtils.getTranslateDialog(
                        this, supportFragmentManager, false, false, false, "卡慢优化检测中....", "INSPECT", "lottie_slow_optimize.json", null, null, temporaryList)
                    {
                        if (isHasAd) {
                            IntentsUtils.toResultActivity(
                                this, "优化完成", if (packageName == "com.csxx.cleanup") "已为您完成本次优化" else "看点有趣的放松下吧！", if (packageName == "com.csxx.cleanup") "" else "已完成本次清理", "lottie_optimize.json", "卡慢优化", isHasAd,true
                            )
                        } else {
                            IntentsUtils.toResultActivity(
                                this, "优化完成", if (packageName == "com.csxx.cleanup") "已为您完成本次优化" else "看点有趣的放松下吧！", if (packageName == "com.csxx.cleanup") "" else "已完成本次清理", "lottie_optimize.json", "卡慢优化", isHasAd
                            )
                        }
                    }
                } else {
                    // In this path the texts are fixed, with no package name check.
                    DialogUtils.showPermissionIsDeniedDialog(this, {
                        if (isHasAd) {
                            adBridge.prepareVideo(this)
                        }
                        if (temporaryList.isEmpty()) {
                            temporaryList.addAll(mDataList)
                        }

                        DialogUtils.getTranslateDialog(
                            this, supportFragmentManager, false, false, false, "卡慢优化检测中....", "INSPECT", "lottie_slow_optimize.json", null, null, temporaryList) {
                            if (isHasAd) {
                                IntentsUtils.toResultActivity(
                                    this, "优化完成", "看点有趣的放松下吧！", "已完成本次清理", "lottie_optimize.json", "卡慢优化", isHasAd,true
                                )
                            } else {
                                IntentsUtils.toResultActivity(
                                    this, "优化完成", "看点有趣的放松下吧！", "已完成本次清理", "lottie_optimize.json", "卡慢优化", isHasAd
                                )
                            }
                        }
                    }, null)
                }
            }
            "手机加速" -> {
                // This case has no SD card permission check. getRandomNumber is called once for
                // the dialog text and again for the result text, and the result begins with the
                // memory-clearing phrase that loadData checks for.
                if (isHasAd) {
                    adBridge.prepareVideo(this)
                }
                DialogUtils.getTranslateDialog(
                    this, supportFragmentManager, true, true, true, "手机加速", "tag_speed", "lottie_phone_speed_up.json", "lottie_success.json", "清理内存" + CommonUtil.getRandomNumber() + "MB"
                )
                {
                    if (isHasAd) {
                        IntentsUtils.toResultActivity(
                            this, "手机加速", "加速成功", "清理内存" + CommonUtil.getRandomNumber() + "MB", "lottie_optimize.json", "手机加速", isHasAd,true
                        )
                    } else {
                        IntentsUtils.toResultActivity(
                            this, "手机加速", "加速成功", "清理内存" + CommonUtil.getRandomNumber() + "MB", "lottie_optimize.json", "手机加速", isHasAd
                        )
                    }
                }
            }
            "手机降温" -> {
                // Opens PowerCoolingAnimationActivity through the same permission gate used by the
                // cleaning entries.
                if (ClearUtils.isHasSdCardPermission()) {
                    gotoActivity(PowerCoolingAnimationActivity::class.java, isHasAd)
                } else {
                    DialogUtils.showPermissionIsDeniedDialog(this, {
                        gotoActivity(
                            PowerCoolingAnimationActivity::class.java, isHasAd
                        )
                    }, null)
                }
            }
            "通知栏清理" -> {
                // The notification checks and the dialog flow are handled in
                // requestNotificationPermission.
                requestNotificationPermission(isHasAd)
            }
        }
    }

}
