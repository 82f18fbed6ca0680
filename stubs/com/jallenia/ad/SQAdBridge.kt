// Stand-in for the ad module's bridge: no ad ever shows; each call finishes at once and runs its
// completion callback, as after a closed ad (a reward video runs its reward callback).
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

    fun startRewardVideo(
        activity: Activity, onUnReward: (() -> Unit)? = null, onAdShow: (() -> Unit)? = null, onReward: (() -> Unit)? = null
    ) {
        onReward?.invoke()
    }

    fun startFeed(activity: Activity, container: ViewGroup, listener: FeedAdListener? = null) {
        listener?.onAdLoadedFail()
    }
}
