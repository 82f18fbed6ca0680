/*
 * Shows a hot-launch splash screen. initView passes splashAdContainer to
 * SQAdBridge.startHotLaunchSplash with an onDismiss callback that calls finish, and loops a
 * progress bar animation in the meantime. Back presses do nothing, and onDestroy stops the
 * animator.
 */
package com.jallenia.clear.ui.activity

import android.animation.ObjectAnimator
import com.jallenia.ad.SQAdBridge
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.LogUtil
import com.jallenia.clear.R
import com.jallenia.clear.databinding.ActivityPowerSplashBinding

class FrontActivity : BaseActivity<BaseViewModel<*>, ActivityPowerSplashBinding>() {

    /**
     * Lazy, so the bridge is first built when initView touches it, not when the activity object is
     * constructed.
     */
    private val adBridge by lazy { SQAdBridge(this) }

    private var mObjectAnimator: ObjectAnimator? = null
    /**
     * Guards the splash request so that a second initView call on the same instance does not start
     * another one.
     */
    private var isOneGoto = false

    override fun getLayoutId(): Int = R.layout.activity_power_splash
    override fun initView() {
        LogUtil.e("热开屏---------")
        if (!isOneGoto) {
            isOneGoto = true
            adBridge.startHotLaunchSplash(
                this,
                mDataBinding.splashAdContainer,
                onDismiss = {
                    finish()
                }
            )
        }
        // A still-running animator is cancelled before being replaced, so two animators never
        // drive pbProgress at once.
        var animator = mObjectAnimator
        if (animator != null && animator.isRunning()) {
            animator.cancel()
        }
        // Animates the bar's progress property from 0 to 100 over 10000 ms, then restarts from 0
        // with no end until it is cancelled.
        mObjectAnimator = ObjectAnimator.ofInt(mDataBinding.pbProgress, "progress", 0, 100)
        animator = mObjectAnimator
        animator?.setDuration(10000)
        animator?.setRepeatCount(ObjectAnimator.INFINITE)
        animator?.start()
    }

    override fun initDataObserver() {
    }

    override fun onBackPressed() {
        //不允许返回
    }

    override fun onDestroy() {
        // An infinite animator never stops by itself, so it is cancelled here before the activity
        // goes away.
        if (
            mObjectAnimator != null &&
            mObjectAnimator!!.isRunning
        ) {
            mObjectAnimator!!.cancel()
        }

        super.onDestroy()
    }
}
