/*
 * Runs a cooling animation screen. It asks the system to kill the background processes of each app
 * in the shared APP_KEY list, and for each app the package manager check accepts it adds the app's
 * icon to a fixed six-column grid and updates a running count. The kill-and-check work runs on an
 * IO coroutine, while every list, adapter and text change happens on the main thread. When the
 * target count is reached, or the loop ends short of it, gotoActivity shows a looping dialog whose
 * callback opens the result screen and finishes this one. Stopping cancels the job, and coming
 * back through onRestart jumps straight to the result screen.
 */
package com.jallenia.clear.ui.activity

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.view.KeyEvent
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.ad.SQAdBridge
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.clear.Constant
import com.jallenia.clear.R
import com.jallenia.clear.adapter.AdapterKillBackgroundApp
import com.jallenia.clear.databinding.ActivityPowerCoolingAnimationBinding
import com.jallenia.clear.model.KillAppAnimatorModel
import com.jallenia.clear.util.CommonUtil
import com.jallenia.clear.config.CustomDecoration
import com.jallenia.clear.util.IntentsUtils
import com.jallenia.clear.util.ObservableManager
import com.jallenia.clear.util.helper.DialogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PowerCoolingAnimationActivity: BaseActivity<BaseViewModel<*>, ActivityPowerCoolingAnimationBinding>() {
    lateinit var tvTemp:TextView
    lateinit var tvLength:TextView
    lateinit var lottieAnimationView: LottieAnimationView
    lateinit var rcvAppList:RecyclerView
    lateinit var list:MutableList<KillAppAnimatorModel>
    lateinit var adapter:AdapterKillBackgroundApp

    /**
     * Both flags come from intent extras in initView, default to false, and are passed unchanged
     * to the result screen; isResultActivity also decides whether a full-screen ad is prepared.
     */
    private var isResultActivity = false
    private var isRewardVideo = false

    private val adBridge = SQAdBridge(this)


    /**
     * Read once when the instance is created and shown as-is in tvTemp by loadData.
     */
    var size = CommonUtil.tempRandomNumber
    /**
     * Counts the apps that passed the access check; it is raised on the IO coroutine and shown
     * from the main-thread block.
     */
    var currentLength = 0
    private var animationJob: Job? = null
    var adStillPlaying = true  // 广告是否还在播放

    override fun getLayoutId() = R.layout.activity_power_cooling_animation

    override fun initView() {
        isResultActivity = intent.getBooleanExtra("KEY_IS_RESULT", false)
        isRewardVideo = intent.getBooleanExtra("KEY_IS_RESULT_REWARD_VIDEO", false)
        tvTemp = mDataBinding.tvTemp
        tvLength = mDataBinding.tvLength
        lottieAnimationView = mDataBinding.ivPowerGood
        rcvAppList = mDataBinding.rcvAppList
        // 图标网格不可滚动
        val layManager: GridLayoutManager =
            object : GridLayoutManager(this, 6) {
                override fun canScrollHorizontally(): Boolean {
                    return false
                }

                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
        rcvAppList.layoutManager = layManager
        list = ArrayList()
        adapter = AdapterKillBackgroundApp(list)
        rcvAppList.addItemDecoration(CustomDecoration(-20, 0, 20, 0))
        rcvAppList.adapter = adapter

    }

    override fun initDataObserver() {

    }

    @SuppressLint("MissingPermission")
    override fun loadData() {
        tvTemp.text = size
        animationJob = launch(Dispatchers.IO) {
            val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val fileDataList = ObservableManager.getInstance().getFileDataList(Constant.APP_KEY)
            // The target is one less than the entry count: with 5 entries the hand-off fires once
            // the 4th icon is added, and the 5th icon is still added after that.
            val appListSize = fileDataList.size - 1
            fileDataList.forEach {
                // The kill request is sent for every entry, including ones the check below then
                // skips.
                activityManager.killBackgroundProcesses(it.apkPackageName)
                val pm =packageManager
                if (!CommonUtil.checkAccessPackageManager(pm,it.apkPackageName)){
                    return@forEach
                }
                currentLength += 1
                // The list, the adapter and the text views are touched only on the main thread, so a
                // layout pass never sees an item the adapter was not told of.
                withContext(Dispatchers.Main){
                    list.add(
                        KillAppAnimatorModel(
                            pm.getApplicationIcon(it.apkPackageName)
                        )
                    )
                    adapter.notifyItemInserted(list.size - 1)
                    tvLength.text = currentLength.toString()
                    // This equality can hold at most once, since the list grows by exactly one in
                    // each main-thread block.
                    if(list.size == appListSize) {
                        gotoActivity()
                    }
                }
            }
            // Skipped apps or a list of one or none never reach the target: go on once all are done.
            if (appListSize !in 1..list.size) withContext(Dispatchers.Main) { gotoActivity() }
            adStillPlaying = false
        }
    }
    fun gotoActivity() {
        // 不是结果页时预加载全屏广告
        if (!isResultActivity) {
            adBridge.prepareFull(this)
        }
        // The trailing lambda runs the result hand-off when the dialog invokes it: it opens the
        // result screen with texts chosen by packageName, then finishes this activity.
        DialogUtils.getTranslateDialog(
            activity = this,
            manager = this.supportFragmentManager,
            isGotoAd = true,
            isLoop = true,
            clearMemory = false,
            tips = "手机降温中...",
            fragmentTag = "tag_cooling",
            mainLottieName = "lottie_cooling_start.json",
            secondLottieName = "lottie_cooling.json",
        ) {
            IntentsUtils.toResultActivity(
                this,
                "手机降温",
                if (packageName == "com.csxx.cleanup") {
                    "60秒后效果更明显"
                } else {
                    "手机降温成功"
                },
                if (packageName == "com.csxx.cleanup") {
                    "已完成降温"
                } else {
                    "降温成功,等待一分钟后效果更佳哦~"
                },
                "lottie_optimize.json",
                "手机降温",
                isResultActivity,
                isRewardVideo
            )
            this.finish()
        }

    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back never reaches super.onKeyDown, so the activity's default back handling that starts
        // there is not begun; every other key goes through as usual.
        return if (keyCode == KeyEvent.KEYCODE_BACK){
            false
        }else{
            super.onKeyDown(keyCode, event)
        }
    }
    /**
     * This runs only after onStop, which has already cancelled the job, so returning to this
     * screen skips the rest of the animation and goes straight to the result screen with fixed
     * texts.
     */
    override fun onRestart() {
        IntentsUtils.toResultActivity(
                this,
                "降温成功",
                "手机降温成功",
                "降温成功,等待一分钟后效果更佳哦~",
                "lottie_optimize.json",
                "手机降温",
                isResultActivity,
                isRewardVideo
            )
        this.finish()
        super.onRestart()
    }

    override fun onStop() {
        super.onStop()
        // 页面不可见时取消动画任务
        animationJob?.cancel()
    }
}
