// Stand-in for the ad module's settings: what the app hands to SQAdManager.init.
package com.jallenia.ad.config

import android.content.Context

interface AdCfgInject {
    fun getUserId(context: Context): String
}

class AdConfig(
    val appId: String, val appName: String, val channel: String, val version: String, val appClient: String,
    val csjExaminePrivacy: Boolean, val adCfgInject: AdCfgInject, val bdUserNumber: String, val adMode: Int,
    val splashConfig: SplashAdConfig, val rewardVideoAdConfig: RewardVideoAdConfig,
    val interstitialAdConfig: InterstitialAdConfig, val feedAdConfig: FeedAdConfig, val fullAdConfig: FullAdConfig
)

/** mainCls is the hot-launch splash shown on return from background; splashCls the cold one. */
class SplashAdConfig(
    val adId: String, val adxNumber: Int, val adLoadMgrAdType: Int, val customInterfaceNumber: Int,
    val mainCls: Class<*>, val splashCls: Class<*>, val timeOutMillis: Long
)

class RewardVideoAdConfig(val adId: String, val customInterfaceNumber: Int, val adLoadMgrAdType: Int)

class InterstitialAdConfig(val adId: String, val adLoadMgrAdType: Int, val expressViewAcceptedWidth: Int)

class FeedAdConfig(val adId: String, val adxNumber: Int, val adLoadMgrAdType: Int)

class FullAdConfig(val adId: String, val customInterfaceNumber: Int, val adLoadMgrAdType: Int)
