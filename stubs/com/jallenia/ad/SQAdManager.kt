// Stand-in for the ad module's manager: there is no ad network. Ads count as on, so the ad-gated
// screens stay reachable, and every ad call ends at once as after a closed ad. It still runs the
// hot-launch splash on return from background.
package com.jallenia.ad

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.jallenia.ad.config.AdConfig

object SQAdManager {
    private var cameBack = false

    /** Whether the app came back from the background since the last ask. */
    @JvmStatic
    val isFromBack: Boolean
        get() = cameBack.also { cameBack = false }

    @JvmStatic
    fun isShowAd() = true

    /** Opens config.splashConfig.mainCls when the app comes back from background. */
    @JvmStatic
    fun init(app: Application, config: AdConfig) {
        val splash = config.splashConfig
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            val started = HashSet<Activity>()
            var inBackground = false

            // Like ProcessLifecycleOwner, the app counts as in background only 700 ms after its last
            // screen stopped, so a switch between screens or a rotation is no return.
            val handler = Handler(Looper.getMainLooper())
            val toBackground = Runnable { inBackground = true }

            override fun onActivityStarted(activity: Activity) {
                handler.removeCallbacks(toBackground)
                if (started.isEmpty() && inBackground) {
                    inBackground = false
                    cameBack = true
                    if (activity.javaClass != splash.mainCls && activity.javaClass != splash.splashCls)
                        activity.startActivity(Intent(activity, splash.mainCls))
                }
                started += activity
            }

            override fun onActivityStopped(activity: Activity) {
                started -= activity
                if (started.isEmpty()) handler.postDelayed(toBackground, 700)
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** The ad networks would take the device id here; there are none. */
    @JvmStatic
    fun onOAIDReady(oaid: String) {}
}
