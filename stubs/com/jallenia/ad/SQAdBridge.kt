// Stand-in for the ad module's bridge: no ad ever loads, so each call ends the way the real one
// does when no ad fills: splashes and interstitials hand over at once, a reward video pays only
// when a test set SQAdManager.reward.
package com.jallenia.ad

import android.app.Activity
import android.view.ViewGroup
import com.jallenia.ad.listener.FeedAdListener

class SQAdBridge(activity: Activity) {

    fun startColdLaunchSplash(activity: Activity, container: ViewGroup, onDismiss: () -> Unit) = onDismiss()

    fun startHotLaunchSplash(activity: Activity, container: ViewGroup, onDismiss: () -> Unit) = onDismiss()

    fun startInterstitial(activity: Activity, callback: (() -> Unit)? = null) {
        callback?.invoke()
    }

    fun prepareFull(activity: Activity) {}

    fun startFull(activity: Activity) {}

    fun prepareVideo(activity: Activity) {}

    /** onUnReward runs when the video is not watched to the end; onAdShow and onReward when it is. */
    fun startRewardVideo(
        activity: Activity, onUnReward: (() -> Unit)? = null, onAdShow: (() -> Unit)? = null, onReward: (() -> Unit)? = null
    ) {
        if (SQAdManager.reward) {
            onAdShow?.invoke()
            onReward?.invoke()
        } else onUnReward?.invoke()
    }

    fun startFeed(activity: Activity, container: ViewGroup, listener: FeedAdListener? = null) {
        listener?.onAdLoadedFail()
    }
}
