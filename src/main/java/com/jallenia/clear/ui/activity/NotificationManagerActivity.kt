/*
 * Builds a per-app list of the notifications held in NotificationServices.activeMap, shows their
 * total, and on the clear button posts a marker notification and plays a completion dialog that
 * leads to the result screen. initView binds the views, then calls doAfterGranted. doAfterGranted
 * rebuilds notificationList and notificationSize from getDataList, and once the permission check
 * passes it attaches the adapter and the clear handler. onResume starts at most one ad per
 * activity instance, and none when the activity is opened with KEY_IS_RESULT set to true.
 */
package com.jallenia.clear.ui.activity

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.service.notification.StatusBarNotification
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.AppUtil
import com.jallenia.clear.R
import com.jallenia.clear.adapter.AdapterNotification
import com.jallenia.clear.databinding.ActivityNotificationManagerBinding
import com.jallenia.clear.model.NotificationFirstModel
import com.jallenia.clear.model.NotificationSecondModel
import com.jallenia.clear.service.NotificationServices
import com.jallenia.clear.util.CommonUtil
import com.jallenia.clear.util.IntentsUtils
import com.jallenia.clear.util.helper.DialogUtils
import com.chad.library.adapter.base.entity.node.BaseNode
import com.hjq.permissions.XXPermissions

/**
 *desc 通知栏清理
 */
class NotificationManagerActivity : BaseAdActivity<BaseViewModel<*>, ActivityNotificationManagerBinding>() {

    //通知的数据
    var notificationList = mutableListOf<BaseNode>()

    /**
     * These views are assigned from mDataBinding in initView, so reading any of them before
     * initView throws UninitializedPropertyAccessException.
     */
    lateinit var tvClear: TextView
    lateinit var lottieView: LottieAnimationView
    lateinit var rcvNotifications: RecyclerView
    lateinit var clSplashLayout: ConstraintLayout
    lateinit var tvProgress: TextView
    lateinit var ivBack: ImageView

    /**
     * Guards onResume so an ad is started at most once; it begins true when the screen is opened
     * as a result page, which suppresses the ad entirely.
     */
    private var isResumeAd: Boolean = false

    /**
     * Total of child notifications across all groups, recounted from zero on each doAfterGranted;
     * for example, two apps with 3 and 1 notifications give 4, shown in tvSize and in the dialog
     * and result texts.
     */
    var notificationSize: Int = 0

    private var isResultActivity: Boolean = false

    //顶层
    val adapterNotification by lazy {
        // Created on first access, which happens in doAfterGranted after notificationList has been
        // filled.
        AdapterNotification(notificationList)
    }

    var continueAfterAnimation: Boolean = true

override fun getLayoutId(): Int = R.layout.activity_notification_manager

    override fun initDataObserver() {

    }


    override fun initView() {
        isResultActivity = intent.getBooleanExtra("KEY_IS_RESULT", false)
        isResumeAd = isResultActivity
        tvClear = mDataBinding.tvClear
        lottieView = mDataBinding.lvBody
        clSplashLayout = mDataBinding.clSplash
        tvProgress = mDataBinding.tvProgress
        rcvNotifications = mDataBinding.rcvNotifications
        ivBack = mDataBinding.ivBack
        // Must follow the assignments above, because doAfterGranted uses rcvNotifications, tvClear
        // and mDataBinding.tvSize.
        doAfterGranted()
    }

    override fun loadData() {
        ivBack.setOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    //当前包名是否属于指定的几个应用
    fun isListedPackage(): Boolean {
        // True only when this app's own package name is one of three fixed values; it selects the
        // reward animation, the fixed result subtitle and the empty result detail line.
        return packageName == "com.csxx.cleanup" || packageName == "com.csxx.cleanmaster" || packageName == "com.jallenia.cleankeys"
    }

    private fun doAfterGranted() {
        // Reset first, so the second call made after the permission is granted does not duplicate
        // groups or double the count.
        notificationList.clear()
        notificationSize = 0
        getDataList().forEach {firstModel ->
            val secondList = mutableListOf<NotificationSecondModel>()
            // The !! throws a NullPointerException if a group's childList is null; each child adds
            // one to notificationSize.
            firstModel.childList!!.forEach{
                secondList.add(it as NotificationSecondModel)
                notificationSize = notificationSize + 1
            }
            notificationList.add(firstModel)
        }
        //未授予通知权限时先申请，授权后重新加载
        if (!XXPermissions.isGranted(this, "android.permission.NOTIFICATION_SERVICE")) {
            XXPermissions.with(this)
                .permission("android.permission.NOTIFICATION_SERVICE")
                .request { _, isAllGranted ->
                    if (isAllGranted) {
                        doAfterGranted()
                    } else {
                        // A denied request leaves the screen instead of showing an empty list.
                        onBackPressed()
                    }
                }
        }else {
            // The adapter, count text and click handler are set on the UI thread, which also
            // covers the case where the permission callback calls back into doAfterGranted.
            this@NotificationManagerActivity.runOnUiThread {

                rcvNotifications.adapter = adapterNotification
                adapterNotification.notifyDataSetChanged()

                mDataBinding.tvSize.text = notificationSize.toString()

                tvClear.setOnClickListener {
                    // With no groups loaded, only a toast is shown; no notification is posted and
                    // no dialog opens.
                    if (adapterNotification.data.size <= 0) {
                        showToast("暂无通知可清理")
                        return@setOnClickListener
                    }
                    // activeMap is emptied before the marker notification is posted. The dialog
                    // count below is notificationSize, counted when the list was loaded.
                    NotificationServices.activeMap.clear()
                    sendDeleteNotification()
                    DialogUtils.getTranslateDialog(this@NotificationManagerActivity,
                        supportFragmentManager, isGotoAd = false, isLoop = false, clearMemory = true, tips = "通知栏清理",
                        fragmentTag = "tag_notification", mainLottieName = "lottie_notification_clear.json", secondLottieName = if(isListedPackage()) "lottie_reward.json" else "lottie_depth_clear_finish.json", secondResult = "成功清理${notificationSize}条通知"){
                        // Runs from the dialog's trailing callback. For listed packages, the
                        // result texts are fixed and the detail line is empty; otherwise both
                        // texts quote notificationSize, so a count of 4 yields "成功清理4条垃圾通知".
                        IntentsUtils.toResultActivity(this@NotificationManagerActivity, "通知栏清理完成", if(isListedPackage()){
                            "手机已经很干净了！"
                        }else{
                            "通知栏清理成功"
                        }, if(isListedPackage()){
                            ""
                        }else{
                            "成功清理${notificationSize}条垃圾通知"
                        }, "lottie_optimize.json", title = "通知栏清理", true)
                        // Closes this screen right after the result screen is launched.
                        onBackPressed()
                    }
                }
            }
        }
    }

    /**
     * Yields one NotificationFirstModel per activeMap entry whose package passes
     * CommonUtil.checkAccessPackageManager, with the count label built from the list size; for
     * example, 3 notifications give "3条". The check runs before getApplicationIcon and
     * getApplicationInfo, which throw NameNotFoundException for unknown packages.
     */
    private fun getDataList(): ArrayList<NotificationFirstModel> {
        val data = arrayListOf<NotificationFirstModel>()
        NotificationServices.activeMap.forEach { (packageName, value) ->
            //判断是否存在包名
            if (CommonUtil.checkAccessPackageManager(packageManager, packageName)) {
                val secondList = mutableListOf<NotificationSecondModel>()
                value.forEach {
                    secondList.add(it)
                }
                data.add(NotificationFirstModel(packageName, packageManager.getApplicationIcon(packageName), packageManager.getApplicationLabel(
                    packageManager.getApplicationInfo(packageName, 0)
                ).toString(),
                    "${secondList.size}条", secondList))
            }
        }
        return data
    }

    fun onNotificationPost(notification: StatusBarNotification) {}

    @RequiresApi(Build.VERSION_CODES.N)
    fun onNotificationRemoved(
        notification: StatusBarNotification
    ) {
    }



    override fun onResume() {
        super.onResume()
        if(!isResumeAd) {
            isResumeAd = true
            // A non-null adType extra selects a reward video, which shows the settings tip view
            // once the ad appears; otherwise a full-screen ad is started.
            if (intent.getStringExtra("adType") != null) {
                adBridge.startRewardVideo(this, onAdShow = {
                    AppUtil.getSettingsTipView.invoke(this
                    )
                })
            } else
                adBridge.startFull(this)
        }

    }

    /**
     * Posts notification id 1 carrying a boolean extra under the key "cssq.clear.notification";
     * posting the same id again replaces this app's earlier one instead of adding a second.
     */
    private fun sendDeleteNotification() {
        // From API 23 the typed getSystemService is used; below that, the string lookup is cast.
        val notificationManager = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getSystemService(NotificationManager::class.java)
        } else {
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        val bundle = Bundle()
        bundle.putBoolean("cssq.clear.notification", true)
        val builder: NotificationCompat.Builder
        var notification: Notification? = null
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            builder = NotificationCompat.Builder(this, "ID")
            notification = builder.setSmallIcon(R.mipmap.icon_app_logo)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setExtras(bundle)
                .setPriority(NotificationCompat.PRIORITY_MAX).build()
            // The channel must exist before notify on API 26 and above, and creating a channel
            // whose id already exists does not add a duplicate.
            val channel = NotificationChannel("ID", "ID", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
            notificationManager.notify(1, notification)
        }else{
            // Below API 26 there are no channels, so the builder is made without a channel id.
            builder = NotificationCompat.Builder(this)
            notification = builder.setSmallIcon(R.mipmap.icon_app_logo)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setPriority(NotificationCompat.PRIORITY_MAX).setExtras(bundle).build();
            notificationManager.notify(1, notification)
        }
    }
}
