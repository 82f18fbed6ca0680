/*
 * Sets up and exposes an embedded novel reader and a news feed SDK. init starts AppLog, then the
 * plugin runtime, then the novel SDK. The novel SDK's completion listener records the outcome in
 * isNovelInit and then runs the caller's callback. startDPSdk is separate from init and starts the
 * news SDK, recording its outcome in isDPSInit. Both flags start at 0 and become 1 on success or 2
 * on failure. getNewsWidget and getNovelFragment hand out views built by those SDKs.
 */
package com.jallenia.clear.novel

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.bytedance.applog.AppLog
import com.bytedance.applog.InitConfig
import com.bytedance.novel.pangolin.data.INovelInitListener
import com.bytedance.pangle.Zeus
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPNewsListener
import com.bytedance.sdk.dp.IDPPrivacyController
import com.bytedance.sdk.dp.IDPWidget
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.util.MMKVUtil
import com.jallenia.clear.R
import com.jallenia.clear.ui.main.MainActivity
import com.bytedance.novel.pangolin.NovelConfig
import com.bytedance.novel.pangolin.NovelSDK
import com.bytedance.novel.pangolin.PangolinDocker

/**
 * 小说服务
 */
class NovelServiceImpl : INovelService {

    companion object {
        val instance: NovelServiceImpl = NovelServiceImpl()

        /**
         * Uses the same 0/1/2 scheme as isNovelInit and is written only by the startDPSdk
         * listener.
         */
        var isDPSInit = 0

        /**
         * 是否小说初始化
         * 0:正在初始化
         * 1:初始化成功
         * 2:初始化失败
         */
        var isNovelInit = 0

    }

    /**
     * 获取新闻tab
     */
    fun getNewsWidget(listener: IDPNewsListener = object : IDPNewsListener() {
    }): IDPWidget {
        val newsParams: DPWidgetNewsParams = DPWidgetNewsParams.obtain()
            .listener(listener)
        // Builds the single-tab news layout. The default listener overrides nothing, so every news
        // callback is ignored.
        return DPSdk.factory().createNewsOneTab(newsParams)
    }

    /**
     * 初始化
     */
    override fun init(application: Application, callback: () -> Unit) {
        application.let { applicationSafe ->
            initAppLog(applicationSafe)
            //插件化初始化
            Zeus.init(applicationSafe, true)
            val config =
                NovelConfig.Builder()
                    //设置App名称
                    .appName(applicationSafe.getString(R.string.app_name))
                    .appVersionName(AppInfo.version)
                    .appVersionCode(AppInfo.versionCode)
                    .channel(AppInfo.channel)
                    .initInnerApplog(false)
                    .initInnerOpenAdSdk(false)
                    .jsonFileName("SDK_Setting_5227490.json")
                    .normalFontType(getNormalType())
                    .readerFontType(getReaderType())
                    .initListener(object : INovelInitListener {
                        override fun onInitComplete(success: Boolean) {
                            // The status is set before the callback runs, so the callback can
                            // already read 1 or 2.
                            isNovelInit = if (success) 1 else 2
                            callback()
                        }
                    })
                    .build()
            NovelSDK.INSTANCE.let { novelSdk ->
                novelSdk.attach(PangolinDocker(config), applicationSafe)
                novelSdk.registerImageLoader(NovelImageLoader())
            }
        }
    }

    private fun getNormalType(): String {
        return "n"
    }

    private fun getReaderType(): Int {
        return 1
    }

    /**
     * Both NovelConfig (initInnerApplog(false)) and DPSdkConfig (needInitAppLog(false)) switch off
     * their own log setup, so this is the only AppLog start in this class.
     */
    fun initAppLog(application: Application) {
        val config = InitConfig("5372825", AppInfo.channel)
        config.setUriConfig(0)
        config.setAbEnable(true)
        config.setAutoStart(true)
        AppLog.init(application, config)
    }

    override fun getNovelFragment(): Fragment {
        return NovelSDK.INSTANCE.getNovelFragment()
    }

    /**
     * 打开主界面
     */
    override fun openNovelActivity(context: Context) {
        context.apply {
            // Opens MainActivity rather than a separate novel screen.
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * init never calls this, so the caller must run it separately to get news widgets.
     */
    fun startDPSdk(application: Application) {
        //sdk初始化
        val config = DPSdkConfig.Builder()
            .initListener { success ->
                isDPSInit = if (success) 1 else 2
            }
            .debug(false) //是否打印日志模式
            .privacyController(object : IDPPrivacyController() {
                // Both privacy checks read the same stored "isAgreePolicy" flag, which defaults to
                // false. Phone state and Android ID therefore stay off until that flag is true.
                override fun isCanUsePhoneState(): Boolean {
                    return MMKVUtil.get("isAgreePolicy", false) as Boolean
                }

                override fun isCanUseAndroidId(): Boolean {
                    return MMKVUtil.get("isAgreePolicy", false) as Boolean
                }
            }) //隐私信息控制器
            .needInitAppLog(false)
            .build()

        // Any exception from init is caught here. In that case isDPSInit keeps whatever value it
        // had, which is 0 at start.
        try {
            DPSdk.init(
                application,
                "SDK_Setting_5227490.json",
                config
            )
        } catch (e: Exception) {
        }
    }
}
