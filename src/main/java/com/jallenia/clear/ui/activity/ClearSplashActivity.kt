/*
 * Splash screen that gates ad setup behind the privacy agreement, then hands off to MainActivity
 * at most once. onResume runs its setup a single time: with consent stored, or delayed SDK init
 * off, it calls initAd at once; otherwise the AgreementDialog's grant callback does. initAd starts
 * the ad SDK and, 1.5 s later on the main thread, startAd either shows a cold-launch splash ad
 * over a looping progress bar or plays one 5 s progress animation; both paths navigate under the
 * isOneGoto flag. The ad path also resolves the device OAID and may report it to obtain a business
 * id.
 */
package com.jallenia.clear.ui.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.text.TextUtils
import com.bun.miitmdid.core.MdidSdkHelper
import com.jallenia.ad.SQAdBridge
import com.jallenia.ad.SQAdManager
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.enums.ApplicationEnum
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.util.MMKVUtil
import com.jallenia.clear.R
import com.jallenia.clear.config.AppConfig
import com.jallenia.clear.databinding.ActivityPowerSplashBinding
import com.jallenia.clear.dialog.AgreementDialog
import com.jallenia.clear.net.apiWallpaper
import com.jallenia.clear.ui.main.MainActivity
import com.jallenia.clear.util.CommonUtil
import com.jallenia.clear.util.MobclickUtil
import com.gyf.immersionbar.ImmersionBar
import com.umeng.umcrash.UMCrash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 闪屏页面
 */
class ClearSplashActivity : BaseActivity<BaseViewModel<*>, ActivityPowerSplashBinding>() {

    /**
     * Held in a field so the splash ad bridge outlives the startAd call; created only on the ad
     * path.
     */
    private var adBridge: SQAdBridge? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_power_splash
    }

    override fun initView() {
        // 非任务根且由桌面再次启动时，直接关闭本页
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null && intent.action == Intent.ACTION_MAIN) {
            finish()
            return
        }
        ImmersionBar.with(this).transparentStatusBar().init()
    }

    override fun initDataObserver() {
    }

    /**
     * Set in onResume so the agreement and ad flow starts on the first resume only, not on every
     * return to the foreground.
     */
    private var initData = false
    private var mObjectAnimator: ObjectAnimator? = null
    private var mAgreementDialog: AgreementDialog? = null


    /**
     * 初始化广告信息
     */
    private fun initAd() {
        AppConfig.INSTANCE.initAdsSdk(application, true)
        // The 1500 ms wait runs on the IO dispatcher; startAd is switched back to Main because it
        // touches views and starts animators.
        launch(Dispatchers.IO) {
            delay(1500)
            withContext(Dispatchers.Main) {
                // 需要广告，开始广告逻辑，不需要直接进入主页
                startAd()
            }
        }
    }

    fun startAd() {
        if (SQAdManager.isShowAd()) {
            //ad_switch有效
            mObjectAnimator?.let {
                if (it.isRunning) {
                    it.cancel()
                }
            }
            // Loops indefinitely, so here the bar only animates; leaving the screen depends on the
            // splash ad's callback, and onDestroy cancels the loop.
            mObjectAnimator = ObjectAnimator.ofInt(mDataBinding.pbProgress, "progress", 0, 100)
            mObjectAnimator!!.duration = 5000
            mObjectAnimator!!.repeatCount = ValueAnimator.INFINITE
            mObjectAnimator!!.start()


            val adContainer = mDataBinding.splashAdContainer

            adBridge = SQAdBridge(this)
            adBridge?.startColdLaunchSplash(
                this,
                adContainer
            ) {
                // Shared guard flag: MainActivity is started and this screen finished at most
                // once.
                if (!isOneGoto) {
                    isOneGoto = true
                    val intent = Intent(this, MainActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            }


            //方法一：oaid接入
            startOaId()
        } else {
            //无广告，进度条动画执行完成后，进入首页
            //ad_switch无效
            mObjectAnimator?.let {
                if (it.isRunning) {
                    it.cancel()
                }
            }
            mObjectAnimator = ObjectAnimator.ofInt(mDataBinding.pbProgress, "progress", 0, 100)
            mObjectAnimator!!.duration = 5000
            mObjectAnimator!!.repeatCount = 0
            // With repeatCount 0 the animated value reaches 100 once, at the end of the 5000 ms
            // run, and that frame triggers navigation.
            mObjectAnimator!!.addUpdateListener { animation ->
                val value = animation.animatedValue as Int //在这里获得进度条进度数
                if (value == 100) {
                    // 防止重复
                    if (!isOneGoto) {
                        isOneGoto = true
                        val intent = Intent(this, MainActivity::class.java)//进入主界面
                        startActivity(intent)
                        finish()
                    }
                }
            }
            mObjectAnimator!!.start()
        }
    }

    private fun startOaId() {
        // 获取上次保存的oaid，如果有直接使用
        val lastOaId = MMKVUtil.get("appOaid", "") as String
        // A cached OAID is passed to SQAdManager without reporting again; otherwise MdidSdkHelper
        // is asked for one through its callback.
        if (TextUtils.isEmpty(lastOaId)) {
            try {
                MdidSdkHelper.InitSdk(this, true) { isSupport, idSupplier ->
                    if (idSupplier != null) {
                        val oAid = idSupplier.oaid
                        if (!TextUtils.isEmpty(oAid)) {
                            MMKVUtil.save("appOaid", oAid)
                            SQAdManager.onOAIDReady(oAid)
                            postBusinessId(oAid)
                            return@InitSdk
                        }
                    }
                    // 从本地拿取商务id，避免重复请求
                    val id = MMKVUtil.get("id", "") as String
                    if (TextUtils.isEmpty(id)) {
                        postBusinessId("")
                    }
                }
            } catch (e: Exception) {
                // Exceptions while starting the SDK are logged to UMCrash and otherwise ignored,
                // leaving the OAID unset.
                UMCrash.generateCustomLog(e, "oaid catch exception")
            }
        } else {
            SQAdManager.onOAIDReady(lastOaId)
        }
    }

    private var isOneGoto = false


    /**
     * Matters most for the looping ad-path animator, which would otherwise keep running.
     */
    override fun onDestroy() {
        mObjectAnimator?.let {
            if (it.isRunning) {
                it.cancel()
            }
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (initData) {
            return
        }
        initData = true
        val isAgreePolicy = MMKVUtil.get("isAgreePolicy", false) as Boolean
        // Example: isAgreePolicy false with delayed init enabled shows the dialog; either
        // condition alone being true skips it.
        if (isAgreePolicy || !CommonUtil.isDelayInitSDK()) {
            initAd()
        } else {
            mAgreementDialog = AgreementDialog(this).apply {
                setGranted {
                    MobclickUtil.onEvent("policy_agree")
                    initAd()
                }
            }
            mAgreementDialog?.show(supportFragmentManager, "agreement")
        }
    }

    /**
     * 上传商务标识id
     */
    private fun postBusinessId(oAid: String) {
        launch(Dispatchers.IO) {
            // Failures are caught by runCatching and only success is handled, so a failed report
            // leaves any stored id unchanged.
            kotlin.runCatching {
                apiWallpaper.reportIp(
                    hashMapOf(
                        "projectId" to "8",
                        "channel" to AppInfo.channel,
                        "version" to AppInfo.version,
                        "appClient" to ApplicationEnum.getAppClient(this@ClearSplashActivity.packageName),
                        "oaid" to oAid
                    )
                )
            }.onSuccess {
                val id = it.data.businessId
                MMKVUtil.save("id", id)
                // mAgreementDialog is null when no dialog was shown; then only the stored id is
                // updated.
                mAgreementDialog?.mBusinessId?.postValue(id)
            }
        }
    }
}
