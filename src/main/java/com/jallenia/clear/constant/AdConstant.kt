/*
 * Holds the ad app and placement ids that AppConfig passes into the ad SDK configuration, one per
 * ad format.
 */
package com.jallenia.clear.constant

object AdConstant {

    const val AD_APP = "YOUR_AD_APP_ID"

    const val AD_SPLASH = "YOUR_SPLASH_AD_ID"

    const val AD_INSERT = "YOUR_INTERSTITIAL_AD_ID"

    const val AD_REWARD = "YOUR_REWARD_AD_ID"

    const val AD_FEED = "YOUR_FEED_AD_ID"

    const val AD_FULL = "YOUR_FULL_AD_ID"

    //腾讯广告

    const val tencentNumber = "YOUR_TENCENT_NUMBER"


}
