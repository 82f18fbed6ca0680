/*
 * Hosts a two-page home screen: a ViewPager2 kept in sync with a bottom navigation bar, and a
 * pulsing floating view, rl, that opens RedPacketActivity. It also decides when interstitial ads,
 * the new-user sign dialog and the policy agreement dialog appear. initView wires the pager and
 * the navigation bar to each other and then runs the first-launch flow: while the MMKV policy flag
 * is false, an interstitial is shown, and its callback opens either the sign dialog or the
 * agreement dialog. The page callbacks, onResume and the sign logic share the per-page ad flags in
 * isStateAd, currentItem and isShowAd. Notification extras reach doActionByFlag from both initView
 * and onNewIntent.
 */
package com.jallenia.clear.ui.main

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.LabelVisibilityMode

import com.jallenia.ad.SQAdBridge
import com.jallenia.ad.SQAdManager
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.util.BarUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.clear.R
import com.jallenia.clear.adapter.FragmentAdapter
import com.jallenia.clear.config.AppConfig
import com.jallenia.clear.databinding.ActivityMainBinding
import com.jallenia.clear.dialog.AgreementDialog
import com.jallenia.clear.dialog.SignViewDialog
import com.jallenia.clear.event.RefreshAdInfoEvent
import com.jallenia.clear.event.ScannerFileFinishedEvent
import com.jallenia.clear.extension.isDuoDuo
import com.jallenia.clear.service.NotificationCollectorMonitorService
import com.jallenia.clear.ui.activity.MainDepthClearActivity
import com.jallenia.clear.ui.activity.MainVideoClearActivity
import com.jallenia.clear.ui.activity.QQClearActivity
import com.jallenia.clear.ui.activity.RedPacketActivity
import com.jallenia.clear.ui.activity.WXClearActivity
import com.jallenia.clear.ui.fragment.MainFragment
import com.jallenia.clear.ui.fragment.UserFragment
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.MemoryUtils
import com.jallenia.clear.util.MobclickUtil
import com.jallenia.clear.util.ObservableManager
import com.jallenia.clear.util.PxUtils
import com.jallenia.clear.util.SignUtils
import com.jallenia.clear.util.helper.DialogUtils

import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.Subscribe
import com.blankj.utilcode.util.ToastUtils
import com.hjq.permissions.XXPermissions
import com.blankj.utilcode.util.ScreenUtils
import org.greenrobot.eventbus.EventBus

class MainActivity : BaseActivity<BaseViewModel<*>, ActivityMainBinding>() {
    /**
     * One flag per page index, set to 1 once an interstitial has been requested for that page so
     * that going back to it requests no more; onResume resets all four to 0 when
     * SQAdManager.isFromBack is set.
     */
    private val isStateAd = arrayListOf(0, 0, 0, 0)
    /**
     * Makes sure the homepage_plaque event is logged only for the first interstitial that
     * startInterstitialAd starts in this activity instance.
     */
    private var isAdOne = false
    private var isInited = false
    private var mFragmentAdapter: FragmentAdapter? = null
    /**
     * Result of SQAdManager.isShowAd(), read once in initView; while it is false, showSignView
     * does nothing and signEventEventBus always returns false.
     */
    private var isShowAd = false
    /**
     * Elapsed-realtime value of the last back press that showed the toast; compared against
     * SystemClock.elapsedRealtime, which counts from boot.
     */
    private var firstBackPressedTime = 0L
    /**
     * Read once when the activity is constructed, then reused both for rl's top margin and for the
     * Y target in playAnimation.
     */
    private val statusBarHeight = BarUtil.getStatusBarHeight()

    companion object {
        // Memory usage text kept on the companion so it can be read without an instance; it is
        // first computed when the class loads and refreshed on every onResume.
        var percent: String = MemoryUtils.getMemoryPercentage()
    }

    /**
     * Maps a notification flag to a cleaning screen and logs an event first: 1 opens the WX
     * screen, 2 the video screen, 3 the QQ screen and 4 the depth screen, and any other value does
     * nothing. Only flag 4 waits for a result, under request code 1005, which onActivityResult
     * handles.
     */
    private fun doActionByFlag(flag: Int) {
        when (flag) {
            1 -> {
                MobclickUtil.onEvent("wechat_cleaning_click")
                startActivity(
                    Intent(
                        this,
                        WXClearActivity::class.java
                    )
                )
            }
            3 -> {
                MobclickUtil.onEvent("qq_clean_click")
                startActivity(
                    Intent(
                        this,
                        QQClearActivity::class.java
                    )
                )
            }
            4 -> {
                MobclickUtil.onEvent("profundity_clean_click")
                startActivityForResult(
                    Intent(
                        this,
                        MainDepthClearActivity::class.java
                    ), 1005
                )
            }
            2 -> {
                MobclickUtil.onEvent("video_clear_click")
                startActivity(
                    Intent(
                        this,
                        MainVideoClearActivity::class.java
                    )
                )
            }
        }
    }

    /**
     * On first launch, when the policy flag is false, this hides rl and marks page 0's ad as
     * already used. It then shows an interstitial, and its callback prefers the sign dialog,
     * opening the agreement dialog only when signEventEventBus returns false. Once the policy is
     * agreed, it goes straight to requestPermission(false).
     */
    private fun isNeedShowLicenseDialog() {
        val isAgreePolicy = MMKVUtil.get("isAgreePolicy", false) as Boolean
        if (!isAgreePolicy) {
            showSignView(false)
            isStateAd[0] = 1
            adBridge.startInterstitial(this, callback = {
                runOnUiThread {
                    if (!signEventEventBus()) {
                        startAgreement()
                    }
                }

            })
        } else {
            requestPermission(false)
        }
    }
    /**
     * Built on first access and then shared by every ad request in this activity.
     */
    private val adBridge by lazy { SQAdBridge(this) }
    /**
     * Initialises UMeng through AppConfig. Then, if permissionEnabled in MMKV is true (its
     * default), it runs the sign-dialog check, but only when the call did not come from the
     * agreement dialog's grant callback, which passes true.
     */
    private fun requestPermission(isAgreed: Boolean) {
        //需要在隐私协议弹框隐藏后调用
        AppConfig.INSTANCE.initUMengSdk(application)
        val isPermissionEnabled = MMKVUtil.get("permissionEnabled", true) as Boolean
        if (isPermissionEnabled) {
            if (!isAgreed) {
                signEventEventBus()
            }
        }
    }

    /**
     * Holds the running pulse so that a second call to scaleAnimationMain can see it has already
     * started and onDestroy can stop its endless repeat.
     */
    private var signPulse: AnimatorSet? = null

    /**
     * Pulses between 1x and 1.2x once a second, repeating until the activity is destroyed. A pulse
     * already running is kept rather than another stacked on the view.
     */
    private fun scaleAnimationMain(mView: View) {
        if (signPulse?.isStarted == true) return
        val animatorSet = AnimatorSet()
        val firstScaleX = ObjectAnimator.ofFloat(
            mView, "scaleX", 1f, 1.2f, 1f
        )
        val firstScaleY = ObjectAnimator.ofFloat(
            mView, "scaleY", 1f, 1.2f, 1f
        )
        firstScaleX.duration = 1000
        firstScaleY.duration = 1000
        firstScaleX.repeatCount = ObjectAnimator.INFINITE
        firstScaleY.repeatCount = ObjectAnimator.INFINITE
        animatorSet.playTogether(
            firstScaleX, firstScaleY
        )
        animatorSet.start()
        signPulse = animatorSet
    }

    /**
     * Does nothing while ads are off. Otherwise rl is shown only when isShow is true and the pager
     * is on page 0, and it is hidden in every other case, so passing false always hides it.
     * Visibility is written only when it actually changes.
     */
    private fun showSignView(isShow: Boolean) {
        if (!isShowAd) {
            return
        }
        val visibility = mDataBinding.rl.visibility
        if (isShow && mDataBinding.mainPager.currentItem == 0) {
            if (visibility != View.VISIBLE) {
                mDataBinding.rl.visibility = View.VISIBLE
            }
        } else {
            if (visibility != View.GONE) {
                mDataBinding.rl.visibility = View.GONE
            }
        }
    }

    private var currentItem = 0
    /**
     * Returns true only when it has opened the new-user sign dialog. That needs ads on,
     * isOneSign_KEY false, and a SignUtils entry with indexDate 1 and isSign false; in that case
     * it also asks adBridge to prepare a video and hides rl. When isOneSign_KEY is true, it shows
     * and pulses rl instead and returns false. Callers use the result to decide whether the
     * agreement dialog is still needed.
     */
    private fun signEventEventBus(): Boolean {
        if (isShowAd) {
            val isOneSign = MMKVUtil.get("isOneSign_KEY", false) as Boolean
            if (!isOneSign) {
                val signDate = SignUtils.getSignDate()
                if (signDate != null) {
                    val bean = SignUtils.getAtDataSing(signDate)
                    if (bean != null) {
                        if (bean.indexDate == 1) {
                            if (!bean.isSign) {
                                adBridge.prepareVideo(this)
                                showSignView(false)
                                SignViewDialog(
                                    this,
                                    R.layout.dialog_sign_new_user_layout
                                ).show(supportFragmentManager, "newUserAj")
                                return true
                            }
                        }
                    }
                }
            } else {
                // isShowAd is always true inside this branch, so this asks for rl to be shown on
                // page 0.
                showSignView(isShowAd)
                onDialogDismiss()
            }
        }
        return false
    }


    /**
     * Shows rl whatever page is current and starts its pulse; the end of playAnimation and
     * onResume both rely on this.
     */
    fun onDialogDismiss() {
        mDataBinding.rl.visibility = View.VISIBLE
        scaleAnimationMain(mDataBinding.rl)
    }

    /**
     * The flag sits under NotificationIntent_KEY, and -1 means no notification action. With
     * SD-card permission the screen opens at once; otherwise the lambda given to the
     * permission-denied dialog runs doActionByFlag.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val flag = intent.getIntExtra("NotificationIntent_KEY", -1)
        if (flag != -1) {
            if (ClearUtils.isHasSdCardPermission()) {
                doActionByFlag(flag)
            } else {
                DialogUtils.showPermissionIsDeniedDialog(this, {
                    doActionByFlag(flag)
                }, null)
            }
        }
    }

    /**
     * Shrinks the given view to 0.2x while moving it for 1000 ms, then dismisses the dialog and
     * shows the pulsing rl. startAgreement is posted for 1100 ms, which is 100 ms after the
     * animation's nominal end.
     */
    fun playAnimation(mView: View, dialog: SignViewDialog) {
        //拿到main的红包位置
        mHandler.postDelayed({ startAgreement() }, 1100)
        val scaleX = ObjectAnimator.ofFloat(mView, "scaleX", 1.0f, 0.2f)
        val scaleY = ObjectAnimator.ofFloat(mView, "scaleY", 1.0f, 0.2f)
        // Example: a screen width of 1080 and an rl width of 200 give a translationX of (1080 -
        // 200) / 2 = 440, so the view moves right.
        val transX = ObjectAnimator.ofFloat(
            mView, "translationX", (ScreenUtils.getScreenWidth()
                .toFloat() - mDataBinding.rl.width) / 2
        )

        // Example: status bar 60, 15dp = 45 at 3x density, screen height 2340 and rl height 200
        // give 60 + 45 - 1170 + 200 = -865, so the view moves up; the screen height is halved with
        // integer division.
        val transY = ObjectAnimator.ofFloat(
            mView, "translationY", (statusBarHeight + PxUtils.dpToPx(
                15,
                this
            ) - ScreenUtils.getScreenHeight() / 2 + mDataBinding.rl.height).toFloat()
        )
        val mAnimatorSet = AnimatorSet()
        // The with() chain starts all four animators together, and the duration set on the
        // AnimatorSet replaces each animator's own duration.
        mAnimatorSet.play(scaleX).with(scaleY).with(transX).with(transY)
        mAnimatorSet.duration = 1000
        mAnimatorSet.addListener(
            object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // Android also calls onAnimationEnd after a cancel, so the dialog is dismissed
                // either way.
                override fun onAnimationEnd(animation: Animator) {
                    dialog.dismiss()
                    onDialogDismiss()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            }
        )
        mAnimatorSet.start()
    }

    /**
     * Checks the policy flag again, so once the user has agreed it does nothing. This matters
     * because it can be reached from the interstitial callback, the delayed post in playAnimation
     * and request code 241. Agreeing logs an event and runs requestPermission(true), and the
     * dialog's ad hook passes its argument to adBridge.startFeed.
     */
    private fun startAgreement() {
        val isAgreePolicy = MMKVUtil.get("isAgreePolicy", false) as Boolean
        if (!isAgreePolicy) {
            MobclickUtil.onEvent("policy_popup")
            val dialog = AgreementDialog(this)
            dialog.setGranted {
                MobclickUtil.onEvent("policy_agree")
                requestPermission(true)
            }
            dialog.setAd {
                adBridge.startFeed(this, it)
            }
            dialog.show(supportFragmentManager, "agreement")
        }
    }

    /**
     * Records the page even when no ad is shown, so that onResume can retry for the page the user
     * is on. Interstitials start only after the policy is agreed, and at most once per page index
     * until isStateAd is reset. Example: moving to page 1, then 0, then 1 again requests at most
     * two.
     */
    private fun startInterstitialAd(index: Int) {
        currentItem = index
        if (MMKVUtil.get("isAgreePolicy", false) as Boolean) {
            if (isStateAd[index] == 0) {
                isStateAd[index] = 1
                if (!isAdOne) {
                    isAdOne = true
                    MobclickUtil.onEvent("homepage_plaque")
                }
                adBridge.startInterstitial(this)
            }
        }
    }

    override fun initDataObserver() {

    }

    @SuppressLint("HardwareIds")
    override fun initView() {
        // mainTop is forced to a height of 1 px; layoutParams is reassigned only when the height
        // differs, because reassigning it requests a new layout.
        val params = mDataBinding.mainTop.layoutParams
        if (params.height != 1) {
            params.height = 1
            mDataBinding.mainTop.layoutParams = params
        }
        val intent = Intent(this, NotificationCollectorMonitorService::class.java)
        startService(intent)
        // A null tint list keeps the menu icons' own colours instead of the default tint.
        mDataBinding.bottomNavigation.itemIconTintList = null
        isShowAd = SQAdManager.isShowAd()
        mFragmentAdapter = FragmentAdapter(this)
        // Page 0 is MainFragment and page 1 is UserFragment; the page positions used below assume
        // this order.
        mFragmentAdapter!!.addFragment(MainFragment.newInstance(), 0, 0x6FL)
        mFragmentAdapter!!.addFragment(UserFragment.newInstance(), 1, 0xDEL)
        // With swiping off, pages change only through the navigation bar or setCurrentItem; an
        // offscreen limit equal to the item count keeps both fragments alive.
        mDataBinding.mainPager.isUserInputEnabled = false
        mDataBinding.mainPager.offscreenPageLimit = mFragmentAdapter!!.itemCount
        mDataBinding.mainPager.adapter = mFragmentAdapter

        mDataBinding.rl.clickDelay(time = 500) {
            startActivity(Intent(this, RedPacketActivity::class.java))
        }

        (mDataBinding.rl.layoutParams as FrameLayout.LayoutParams).apply {
            // Places rl below the status bar, 15dp down and 30dp from the right edge;
            // playAnimation's targets are worked out from this same status bar height and 15dp.
            topMargin = statusBarHeight + PxUtils.dpToPx(15, this@MainActivity)
            rightMargin = PxUtils.dpToPx(30, this@MainActivity)
        }.let {
            mDataBinding.rl.layoutParams = it
        }

        mDataBinding.mainPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // Each selection posts RefreshAdInfoEvent, tries an interstitial, logs the tab event
            // and syncs the navigation bar; the equality checks on both sides stop the pair from
            // setting each other in a loop. Page 1 always hides rl. On page 0, rl is shown when
            // isDuoDuo() is true with channel 001, or when ads are on and the policy is agreed,
            // and hidden otherwise.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                EventBus.getDefault().post(RefreshAdInfoEvent(position))
                startInterstitialAd(position)
                if (position == 0) {
                    MobclickUtil.onEvent("tab_clear_click")
                    if (mDataBinding.bottomNavigation.selectedItemId != R.id.test_1) {
                        mDataBinding.bottomNavigation.selectedItemId = R.id.test_1
                    }
                } else if (position == 1) {
                    MobclickUtil.onEvent("tab_mine_click")
                    if (mDataBinding.bottomNavigation.selectedItemId != R.id.test_2) {
                        mDataBinding.bottomNavigation.selectedItemId = R.id.test_2
                    }
                    mDataBinding.rl.visibility = View.GONE
                }
                if (position == 0) {
                    when {
                        isDuoDuo() && AppInfo.channel == "001" -> mDataBinding.rl.visibility =
                            View.VISIBLE
                        isShowAd && (MMKVUtil.get("isAgreePolicy", false) as Boolean) -> mDataBinding.rl.visibility =
                            View.VISIBLE
                        else -> mDataBinding.rl.visibility = View.GONE
                    }
                }
            }
        })
        mDataBinding.bottomNavigation.inflateMenu(R.menu.main_bottom_no_ad_menu)
        //底部导航栏的显示类型
        mDataBinding.bottomNavigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED)
        // Maps menu ids to page indices and jumps without smooth scrolling; returning false for an
        // unknown id leaves that item unselected.
        mDataBinding.bottomNavigation.setOnNavigationItemSelectedListener {
            val index = when (it.itemId) {
                R.id.test_1 -> 0
                R.id.test_2 -> 1
                else -> -1
            }
            if (index != -1 && mDataBinding.mainPager.currentItem != index) {
                mDataBinding.mainPager.setCurrentItem(index, false)
            }
            index != -1
        }
        // Selects the page recorded in currentItem, then runs the first-launch flow.
        mDataBinding.mainPager.currentItem = currentItem
        isNeedShowLicenseDialog()
        // A notification tap that starts the app brings its key here, not to onNewIntent.
        onNewIntent(this.intent)
    }

    /**
     * Request 1005 comes from the depth screen opened by flag 4; a RESULT_OK there shows an
     * interstitial without touching the per-page flags. Request 241 runs the agreement check
     * again, which does nothing once the policy is agreed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1005) {
            if (resultCode == Activity.RESULT_OK) {
                adBridge.startInterstitial(this)
            }
        } else if (requestCode == 241) {
            startAgreement()
        }
    }

    /**
     * Two presses within 2000 ms finish the activity; any other press shows a toast and starts a
     * new window. Example: presses at 10000 and 11500 ms exit, while presses at 10000 and 12500 ms
     * show the toast twice.
     */
    override fun onBackPressed() {
        val now = SystemClock.elapsedRealtime()
        if (now - firstBackPressedTime > 2000) {
            ToastUtils.showShort("再按一次退出应用")
            firstBackPressedTime = now
        } else {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the background clears all page flags, so the page the user is on gets a
        // fresh interstitial request.
        if (SQAdManager.isFromBack) {
            isStateAd[0] = 0
            isStateAd[1] = 0
            isStateAd[2] = 0
            isStateAd[3] = 0
            startInterstitialAd(currentItem)
        }

        // File observation starts only when write-storage permission is granted.
        if (XXPermissions.isGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ObservableManager.getInstance().startObservable(this)
        }
        percent = MemoryUtils.getMemoryPercentage()
        if (isShowAd) {
            val isOneSign = MMKVUtil.get("isOneSign_KEY", false) as Boolean
            // Once the one-time sign is recorded, rl is shown and pulsed on page 0; the started
            // check in scaleAnimationMain stops repeated resumes from stacking pulses.
            if (isOneSign) {
                if (currentItem == 0) {
                    onDialogDismiss()
                }
            }
        }
    }

    /**
     * Delivered on the main thread, so dismissing the fragment here is allowed; when no fragment
     * has the tag tag_loading, or it is not a DialogFragment, nothing happens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScanned(event: ScannerFileFinishedEvent) {
        val fragment = supportFragmentManager.findFragmentByTag("tag_loading")
        if (fragment != null && fragment is DialogFragment) {
            fragment.dismiss()
        }
    }

    override fun regEvent(): Boolean {
        return true
    }

    override fun onDestroy() {
        // Cancels the endless pulse before the base teardown so that the animator does not keep
        // running on the destroyed view.
        signPulse?.cancel()
        super.onDestroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }
}
