/*
 * Sets up process-wide services at app start and runs the ad and analytics SDK setup at most once
 * each. initConfig brings up utilities, MMKV, time-change listening and a process lifecycle
 * observer that posts foreground/background events and pauses or resumes usage timing. It then
 * pre-initializes Umeng and calls initAdsSdk with isInitAd false. When CommonUtil.isDelayInitSDK()
 * is true, that call returns at once, and a later call with true does the work. A completed ad
 * setup also runs the full Umeng init, and one-shot flags on the shared INSTANCE turn repeat calls
 * into no-ops.
 */
package com.jallenia.clear.config

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.lifecycle.ProcessLifecycleOwner
import com.jallenia.ad.SQAdManager
import com.jallenia.ad.config.AdCfgInject
import com.jallenia.ad.config.AdConfig
import com.jallenia.ad.config.FeedAdConfig
import com.jallenia.ad.config.FullAdConfig
import com.jallenia.ad.config.InterstitialAdConfig
import com.jallenia.ad.config.RewardVideoAdConfig
import com.jallenia.ad.config.SplashAdConfig
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.manager.TimeChangeManager
import com.jallenia.base.manager.UserInfoManager
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.UserTimeUtil
import com.jallenia.base.util.Utils
import com.jallenia.clear.R
import com.jallenia.clear.constant.AdConstant
import com.jallenia.clear.event.AppStatusChangedEvent
import com.jallenia.clear.ui.activity.ClearSplashActivity
import com.jallenia.clear.ui.activity.FrontActivity
import com.jallenia.clear.util.CommonUtil
import com.jallenia.clear.util.PrivacyUtil
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import androidx.startup.AppInitializer
import org.greenrobot.eventbus.EventBus

class AppConfig {

    /**
     * Set once ad SDK setup goes ahead. It stays true even if SQAdManager.init throws, so no later
     * call retries.
     */
    private var isInitAdsSdk = false
    /**
     * Set on the first initUMengSdk call, whether it comes from initAdsSdk or from outside.
     */
    private var isInitUMengSdk = false

    //初始化监听应用生命周期
    private fun initProcessLifecycle() {
        //监听生命周期
        val processLifecycleObserver = ProcessLifecycleObserver()
        // The listener is attached only after this line, and the observer's null-safe call drops
        // any start event dispatched before then.
        ProcessLifecycleOwner.get().lifecycle.addObserver(processLifecycleObserver)
        //前后台切换的回调
        processLifecycleObserver.setListener(object : ProcessLifecycleObserver.OnAppStatusChangedListener{
            override fun onForeground() {
                // The event's flag means "in background": false here, true in onBackground.
                EventBus.getDefault().post(AppStatusChangedEvent(false))
                //开启用户使用时间计数
                UserTimeUtil.recoveryUse()
            }

            override fun onBackground() {
                EventBus.getDefault().post(AppStatusChangedEvent(true))
                //暂停用户使用时间计数
                UserTimeUtil.endUse()

            }

        })
    }

    /**
     * 广告sdk
     * 延时初始化广告sdk使用
     */
    fun initAdsSdk(app: Application, isInitAd: Boolean) {
        // A false isInitAd marks the startup path from initConfig, where a delay setting defers
        // everything. Passing true skips this check entirely.
        if(!isInitAd) {
            if(CommonUtil.isDelayInitSDK()) {
                return
            }
        }
        // Checked after the delay test, so a deferred call leaves the flag false and a later
        // forced call can still initialize.
        if (isInitAdsSdk) {
            return
        }
        isInitAdsSdk = true
        //广告初始化
        SQAdManager.init(
            app,
            AdConfig(
                appId = AdConstant.AD_APP,
                appName = app.getString(R.string.app_name),
                channel = AppInfo.channel,
                version = AppInfo.version,
                appClient = ApplicationEnum.getAppClient(app.packageName),
                csjExaminePrivacy = MMKVUtil.get("isAgreePolicy", false) as Boolean,
                adCfgInject = object : AdCfgInject {
                    // Called back by the ad SDK, so the user id is looked up when it is needed
                    // rather than fixed at init time.
                    override fun getUserId(context: Context): String {
                        return UserInfoManager.getUserId(context)
                    }
                },
                bdUserNumber = "8",
                adMode = 1,
                splashConfig = SplashAdConfig(
                    adId = AdConstant.AD_SPLASH,
                    adxNumber = Int.MAX_VALUE,
                    adLoadMgrAdType = 0,
                    customInterfaceNumber = 1,
                    mainCls = FrontActivity::class.java,
                    splashCls = ClearSplashActivity::class.java,
                    timeOutMillis = 5000L
                ),
                rewardVideoAdConfig = RewardVideoAdConfig(
                    adId = AdConstant.AD_REWARD,
                    customInterfaceNumber = 1,
                    adLoadMgrAdType = 0, ),
                interstitialAdConfig = InterstitialAdConfig(
                    adId = AdConstant.AD_INSERT,
                    adLoadMgrAdType = 1 , expressViewAcceptedWidth = 1),
                feedAdConfig = FeedAdConfig(
                    adId = AdConstant.AD_FEED,
                    adxNumber = Int.MAX_VALUE,
                    adLoadMgrAdType = 0),
                fullAdConfig = FullAdConfig(
                    adId = AdConstant.AD_FULL,
                    customInterfaceNumber = 1,
                    adLoadMgrAdType = 0, )
            )
        )
        // Full Umeng init follows the ad SDK, so when the ad setup is deferred, analytics waits
        // with it.
        initUMengSdk(app)
    }

    /**
     * 初始化配置
     */
    @SuppressLint("MissingPermission")
    fun initConfig(app: Application) {

        //工具类初始化
        Utils.init(app)

        //Dokit初始化
        com.blankj.utilcode.util.Utils.init(app)
        //监听应用生命周期
        initProcessLifecycle()
        //全局键值对存储初始化
        MMKV.initialize(app, MMKVLogLevel.LevelError)
        //监听当前用户的使用时间
        UserTimeUtil.startUse()
        // 全局监听时间变化广播
        TimeChangeManager.init(app)
        // Runs the app's own androidx.startup component explicitly. AppInitializer keeps
        // initialized components, so asking again returns the existing instance.
        AppInitializer.getInstance(app).initializeComponent(com.jallenia.clear.AppInitializer::class.java)
        //传入上下文application
        AppInfo.init(app)
        //对应用初始赋值
        val isAgreePolicy = MMKVUtil.get("isAgreePolicy", false) as Boolean
        // Seeds the privacy state from the stored "isAgreePolicy" value, which is false on a first
        // launch.
        PrivacyUtil.setAgreePrivacy(isAgreePolicy)
        /**
         * 预先初始化友盟sdk
         */
        UMConfigure.preInit(app, ApplicationEnum.getUmengKey(Utils.getApp().packageName), AppInfo.channel)
        // Passing false lets the delay setting postpone ad and full Umeng init to a later
        // initAdsSdk(app, true).
        initAdsSdk(app, false)
    }

    /**
     * 友盟sdk初始化
     */
    fun initUMengSdk(app: Application) {
        // Guards against a second UMConfigure.init, for example when the app calls this directly
        // and initAdsSdk later reaches it again.
        if (isInitUMengSdk) {
            return
        }
        isInitUMengSdk = true
        //友盟
        LogUtil.e("app-thirdSdk-umeng")
        // SDK logging is switched off before init so init itself logs nothing.
        UMConfigure.setLogEnabled(false)
        /**
         * 完成友盟sdk初始化
         */
        UMConfigure.init(
            app,
            ApplicationEnum.getUmengKey(Utils.getApp().packageName),
            AppInfo.channel,
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        // Umeng collects page views automatically in this mode.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so all callers share one instance and therefore
         * one pair of init flags.
         */
        val INSTANCE: AppConfig by lazy { AppConfig() }

    }

}
