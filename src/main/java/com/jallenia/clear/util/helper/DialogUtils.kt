/*
 * Builds and shows the app's dialogs from static helpers: loading dialogs, explanation dialogs
 * that ask for one special permission through XXPermissions when the agree button is pressed,
 * confirm dialogs for uninstall, APK delete and install, and tips dialogs around storage
 * permission denials. The permission dialogs pick a layout and permission from a type string. They
 * report back through optional onGranted and onDenied lambdas, and several branches finish the
 * activity when no onDenied is given. The storage-denial flow keeps a counter in MMKV under
 * "permissionDeniedTimes", which decides both whether a top tips dialog appears and whether a
 * denial opens the settings page. getTranslateDialog only stores animation parameters in
 * ObservableManager for a later reader, while getTranslateDialogResult shows an
 * AnimationViewDialog at once.
 */
package com.jallenia.clear.util.helper

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.MMKVUtil
import com.jallenia.clear.R
import com.jallenia.clear.bean.AnimationBean
import com.jallenia.clear.dialog.AnimationViewDialog
import com.jallenia.clear.dialog.QQClearDialog
import com.jallenia.clear.model.AppIconModel
import com.jallenia.clear.model.DialogModel
import com.jallenia.clear.ui.activity.PermissionGuideActivity
import com.jallenia.clear.util.NewNotificationUtils
import com.jallenia.clear.util.ObservableManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import com.blankj.utilcode.util.IntentUtils
import com.blankj.utilcode.util.ScreenUtils

/**
 * Singleton whose methods keep no dialog between calls; each call inflates and shows a fresh one,
 * so calling twice shows two dialogs.
 */
object DialogUtils {

    /**
     * Shows the loading layout as a non-cancelable QQClearDialog whose setup block closes it 2000
     * ms later. The delay runs in the fragment's lifecycleScope, so if the fragment is destroyed
     * first the coroutine is cancelled and no dismiss is attempted.
     */
    fun getLoadingDialog(fragmentManager: FragmentManager, fragmentTag: String) {
        val dialog = QQClearDialog.newInstance(R.layout.dialog_loading){ view: View, dialogFragment: DialogFragment ->
            dialogFragment.isCancelable = false
            dialogFragment.lifecycleScope.launch {
                delay(2000)
                // dismissAllowingStateLoss lets the timed close go through even after the host has
                // saved its state, where plain dismiss would throw.
                dialogFragment.dismissAllowingStateLoss()
            }
        }
        dialog.isCancelable = false
        dialog.show(fragmentManager, fragmentTag)
    }

    /**
     * Same non-cancelable loading dialog with an empty setup block, so it stays up until the
     * caller removes it, for example by looking up the fragment by fragmentTag.
     */
    fun getLoadingDialogNoDismiss(fragmentManager: FragmentManager, fragmentTag: String) {
        val dialog = QQClearDialog.newInstance(R.layout.dialog_loading){ view: View, dialogFragment: DialogFragment ->
        }
        dialog.isCancelable = false
        dialog.show(fragmentManager, fragmentTag)
    }

    /**
     * Shows a non-cancelable AlertDialog explaining one permission and requests it when buAgree is
     * pressed. Three exact which values select usage stats, write settings and notification
     * listener access, and any other value asks for MANAGE_EXTERNAL_STORAGE. On denial onDenied
     * runs if given, otherwise the activity finishes; onGranted runs only when every requested
     * permission is granted. A context that is not an AppCompatActivity only logs an error.
     */
    fun getRequestPermissionDialog(
        context: Context,
        which: String,
        onGranted: (() -> Unit)? = null,
        onDenied: (() -> Unit)? = null,
    ) {
        if(context is AppCompatActivity) {
            // Everything is built inside runOnUiThread, so a caller on a background thread still
            // gets its views and listeners created on the UI thread.
            context.runOnUiThread {
                val mInflater = LayoutInflater.from(context)
                // setCancelable(false) stops back presses and outside touches from closing it, so
                // buAgree is the only control that dismisses it.
                val dialog = AlertDialog.Builder(context).setCancelable(false).create()
                dialog.window?.apply {
                    setBackgroundDrawableResource(R.drawable.shape_feedback_et)
                }
                // Exact string match on which; every branch inflates its own layout but wires
                // buAgree and sizes the window the same way.
                when (which) {
                    "使用情况" -> {
                        val usageAccessView =
                            mInflater.inflate(R.layout.fragment_request_useage_permission_dialog, null)
                        dialog.setView(usageAccessView)
                        // Looked up as a nullable Button with a safe call, so a layout without
                        // buAgree gives no click handling rather than a crash.
                        val agreeBtn = usageAccessView.findViewById<Button?>(R.id.buAgree)
                        agreeBtn?.setOnClickListener {
                            XXPermissions.with(context)
                                .permission("android.permission.PACKAGE_USAGE_STATS")
                                .request(object : OnPermissionCallback {
                                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                        super.onDenied(permissions, doNotAskAgain)
                                        if(onDenied != null) {
                                            onDenied.invoke()
                                        } else {
                                            context.finish()
                                        }
                                    }

                                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                        // all is true only when every requested permission was
                                        // granted; a partial grant calls neither onGranted nor
                                        // onDenied.
                                        if (all) {
                                            onGranted?.invoke()
                                        }
                                    }

                                })
                            // The dialog closes right after the request is started, without
                            // waiting for the result, which arrives later through the callback.
                            dialog.dismiss()
                        }
                        dialog.show()
                        // Sized after show(), once the AlertDialog has set up its window contents.
                        dialog.window?.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    }
                    "读写系统设置权限" -> {
                        val controlViewNotification = mInflater.inflate(R.layout.fragment_request_system_permission_dialog, null)
                        dialog.setView(controlViewNotification)
                        val agreeBtn = controlViewNotification.findViewById<Button?>(R.id.buAgree)
                        agreeBtn?.setOnClickListener {
                            // The package: URI points the write-settings screen at this app's own
                            // entry, built from context.packageName.
                            val permissionIntent = Intent(
                                "android.settings.action.MANAGE_WRITE_SETTINGS", Uri.parse("package:" + context.packageName)
                            )
                            XXPermissions.with(context)
                                .permission("android.permission.WRITE_SETTINGS")
                                .request(object : OnPermissionCallback {
                                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                        super.onDenied(permissions, doNotAskAgain)
                                        if(onDenied != null) {
                                            onDenied.invoke()
                                        } else {
                                            context.finish()
                                        }
                                    }

                                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                        if (all) {
                                            onGranted?.invoke()
                                        }
                                    }

                                })
                            // The settings screen is started in the same click, right after the
                            // request call and before any result comes back.
                            context.startActivity(permissionIntent)
                            dialog.dismiss()
                        }

                        dialog.show()
                        dialog.window?.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    }
                    "通知权限" -> {
                        val notificationView = mInflater.inflate(R.layout.fragment_request_permission_dialog, null)
                        dialog.setView(notificationView)
                        val agreeBtn = notificationView.findViewById<Button?>(R.id.buAgree)
                        agreeBtn?.setOnClickListener {
                            XXPermissions.with(context)
                                .permission("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")
                                .request(object : OnPermissionCallback {
                                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                        super.onDenied(permissions, doNotAskAgain)
                                        if(onDenied != null) {
                                            onDenied.invoke()
                                        } else {
                                            context.finish()
                                        }
                                    }

                                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                        if (all) {
                                            onGranted?.invoke()
                                        }
                                    }

                                })
                            // requestNotify runs in the same click as the XXPermissions request;
                            // what it opens is decided inside NewNotificationUtils.
                            NewNotificationUtils.requestNotify(context)
                            dialog.dismiss()
                        }


                        dialog.show()
                        dialog.window?.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    }
                    else -> {
                        val allFileAccessView =
                            mInflater.inflate(R.layout.fragment_request_sdcard_manager_permission_dialog, null)
                        dialog.setView(allFileAccessView)
                        val agreeBtn = allFileAccessView.findViewById<Button?>(R.id.buAgree)
                        agreeBtn?.setOnClickListener {
                            val permissionIntent = Intent(
                                "android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", Uri.parse("package:" + context.packageName)
                            )
                            XXPermissions.with(context)
                                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                                .request(object : OnPermissionCallback {
                                    override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                        super.onDenied(permissions, doNotAskAgain)
                                        if(onDenied != null) {
                                            onDenied.invoke()
                                        } else {
                                            context.finish()
                                        }
                                    }

                                    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                        if (all) {
                                            onGranted?.invoke()
                                        }
                                    }

                                })
                            // Here the dialog is dismissed before settings open, the reverse of
                            // the write-settings branch; both happen in the same click.
                            dialog.dismiss()
                            context.startActivity(permissionIntent)
                        }
                        dialog.show()
                        dialog.window?.setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    }
                }
            }
        } else {
            // Nothing is shown and no callback runs, so a caller passing a non-activity context
            // hears back from neither onGranted nor onDenied.
            LogUtil.e("error context")
        }

    }

    /**
     * 权限申请前Dialog
     */
    fun getPermissionDialog(
        isNeedFinish: Boolean,
        which: String,
        context: Context,
        onGranted: (() -> Unit)? = null,
        onDenied: (() -> Unit)? = null) {
        // Variant built on a plain Dialog and one shared layout that setDialogView fills per type.
        // The context is cast without a check, so anything but an AppCompatActivity throws
        // ClassCastException here.
        val mInflater = LayoutInflater.from(context)
        // 所有类型共用同一布局，标题、内容和图标在setDialogView中按类型设置
        val dialogView = mInflater.inflate(R.layout.fragment_request_useage_permission_dialog, null)
        val activity = context as AppCompatActivity
        // isFinishing is read on the caller's thread here and read again inside setDialogView once
        // running on the UI thread.
        if (!activity.isFinishing) {
            activity.runOnUiThread {
                // Built with the activity as context, since a Dialog needs an activity window
                // token to be shown.
                val dialog = Dialog(context)
                dialog.window?.setBackgroundDrawableResource(R.drawable.shape_feedback_et)
                // onDenied is passed before onGranted to match setDialogView's parameter order.
                setDialogView(isNeedFinish, which, context, dialogView, dialog, onDenied, onGranted)
            }
        }

    }

    /**
     * 权限申请前Dialog视图
     */
    private fun setDialogView(isNeedFinish: Boolean = true, type: String, context: Context, view: View, dialog: Dialog, onDenied: (() -> Unit)?, onGranted: (() -> Unit)?) {
        // Assigned to non-null types, so the layout must contain all five ids; a missing one
        // throws a NullPointerException at its assignment.
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvContent: TextView = view.findViewById(R.id.tvContent)
        val ivTop: ImageView = view.findViewById(R.id.ivTop)
        val buAgree: Button = view.findViewById(R.id.buAgree)
        val ivDelete: ImageView = view.findViewById(R.id.ivDelete)
        val activity = context as AppCompatActivity
        if(!activity.isFinishing) {
            // Content, listeners and show() all sit under this check; if the activity is finishing
            // nothing is attached or shown.
            dialog.setContentView(view)
            when(type) {
                "通知权限" -> {
                    // Each property reads a new NotificationDialogModel, so title, content and
                    // icon come from three separate instances.
                    tvTitle.text = DialogModel.NotificationDialogModel().title
                    tvContent.text = DialogModel.NotificationDialogModel().content
                    ivTop.setImageResource(DialogModel.NotificationDialogModel().icon)
                    buAgree.setOnClickListener {
                        XXPermissions.with(context)
                            .permission("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE")
                            .request(object : OnPermissionCallback {
                                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                    super.onDenied(permissions, doNotAskAgain)
                                    // In this branch a denial never finishes the activity; with a
                                    // null onDenied it is simply ignored, whatever isNeedFinish
                                    // says.
                                    onDenied?.invoke()
                                }

                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    if (all) {
                                        onGranted?.invoke()
                                    }
                                }

                            })
                        NewNotificationUtils.requestNotify(context)
                        dialog.dismiss()
                    }
                }
                "使用情况" -> {
                    tvTitle.text = DialogModel.UsageDialogModel().title
                    tvContent.text = DialogModel.UsageDialogModel().content
                    ivTop.setImageResource(DialogModel.UsageDialogModel().icon)
                    buAgree.setOnClickListener {
                        XXPermissions.with(context)
                            .permission("android.permission.PACKAGE_USAGE_STATS")
                            .request(object : OnPermissionCallback {
                                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                    // Only the usage-stats branch lets isNeedFinish decide: when
                                    // true the activity finishes even if onDenied was given.
                                    if(isNeedFinish) {
                                        context.finish()
                                    } else {
                                        onDenied?.invoke()
                                    }
                                }

                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    if (all) {
                                        onGranted?.invoke()
                                    }
                                }

                            })

                        dialog.dismiss()
                    }
                }
                "读写系统设置权限" -> {
                    tvTitle.text = DialogModel.WriteSettingsDialogModel().title
                    tvContent.text = DialogModel.WriteSettingsDialogModel().content
                    ivTop.setImageResource(DialogModel.WriteSettingsDialogModel().icon)
                    buAgree.setOnClickListener {
                        XXPermissions.with(context)
                            .permission("android.permission.WRITE_SETTINGS")
                            .request(object : OnPermissionCallback {
                                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                    super.onDenied(permissions, doNotAskAgain)
                                    // The write-settings and file-manager branches ignore
                                    // isNeedFinish: onDenied runs if present, else the activity
                                    // finishes.
                                    if(onDenied != null) {
                                        onDenied.invoke()
                                    } else {
                                        context.finish()
                                    }
                                }

                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    if (all) {
                                        onGranted?.invoke()
                                    }
                                }

                            })
                        dialog.dismiss()
                    }

                }
                "文件管理权限" -> {
                    tvTitle.text = DialogModel.SDCardManagerDialogModel().title
                    tvContent.text = DialogModel.SDCardManagerDialogModel().content
                    ivTop.setImageResource(DialogModel.SDCardManagerDialogModel().icon)
                    buAgree.setOnClickListener {
                        XXPermissions.with(context)
                            .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                            .request(object : OnPermissionCallback {
                                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                                    super.onDenied(permissions, doNotAskAgain)
                                    if(onDenied != null) {
                                        onDenied.invoke()
                                    } else {
                                        context.finish()
                                    }
                                }

                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    if (all) {
                                        onGranted?.invoke()
                                    }
                                }

                            })
                        dialog.dismiss()
                    }
                }
            }

            // ivDelete works as the close control; with isNeedFinish it ends the whole activity
            // instead of just this dialog.
            if(isNeedFinish) {
                ivDelete.setOnClickListener {
                    activity.finish()
                }
            } else {
                ivDelete.setOnClickListener {
                    dialog.dismiss()
                }
            }
            // Shown last, after every listener is attached.
            dialog.show()
        }
    }

    // 暂存跳转动画参数，然后回调onFinished
    fun getTranslateDialog(
        activity: AppCompatActivity?,
        manager: FragmentManager?,
        isGotoAd: Boolean = true,
        isLoop: Boolean = false,
        clearMemory: Boolean = false,
        tips: String,
        fragmentTag: String,
        mainLottieName: String,
        secondLottieName: String? = "",
        secondResult: String? = "",
        mDataList: MutableList<AppIconModel> = mutableListOf(),
        onFinished: (() -> Unit)?) {
        // Nothing is shown here: the parameters are stored on the ObservableManager singleton as
        // the temporary animation bean, then onFinished runs at once on the caller's thread. The
        // flags land in differently named fields: isGotoAd in isTop, isLoop in
        // isNeedChangeBgColor, clearMemory in isHasAfterAnimated.
        ObservableManager.getInstance().setTempGotoAnimationBean(
            AnimationBean(
                isTop = isGotoAd,
                isNeedChangeBgColor = isLoop,
                isHasAfterAnimated = clearMemory,
                tips = tips,
                fragmentTag = fragmentTag,
                mainLottieName = mainLottieName,
                secondLottieName = secondLottieName ?: "",
                secondResult = secondResult ?: "",
                mDataList = mDataList
            )
        )
        // Runs synchronously after the bean is stored, so code in the callback can read it.
        onFinished?.invoke()
    }


    /**
     * Shows an AnimationViewDialog right away: the Lottie names, second result and app list go in
     * through setAnimationData before show, while the flags, tips and onFinished go to show; when
     * onFinished fires is decided by AnimationViewDialog.
     */
    fun getTranslateDialogResult(
        mActivity: AppCompatActivity,
        manager: FragmentManager,
        isResult: Boolean = true,
        isLoop: Boolean = false,
        clearMemory: Boolean = false,
        tips: String,
        fragmentTag: String,
        mainLottieName: String,
        secondLottieName: String = "",
        secondResult: String = "",
        mDataList: MutableList<AppIconModel> = mutableListOf(),
        onFinished: (() -> Unit)?) {
        AnimationViewDialog(mActivity).apply {
            setAnimationData(
                mainLottieName = mainLottieName,
                secondLottieName = secondLottieName,
                secondResult = secondResult,
                mDataList = mDataList
            )
        }.show(manager, fragmentTag, isResult, tips, isLoop, clearMemory, onFinished)
    }




    /**
     * Confirm dialog with title in tv_name; confirm dismisses first and then runs onConfirm,
     * cancel only dismisses. The AlertDialog stays cancelable, so a back press or outside touch
     * closes it without onConfirm.
     */
    fun getUninstallDialog(context: Context, title: String, onConfirm: (() -> Unit)?) {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.app_uninstall_dialog, null, false)
        val tvName: TextView = contentView.findViewById(R.id.tv_name)
        val tvCancel: TextView = contentView.findViewById(R.id.tv_cancel)
        val tvConfirm: TextView = contentView.findViewById(R.id.tv_confirm)
        tvName.text = title
        // Builder.show() creates and shows in one step, so the background and click listeners
        // below are applied to an already visible dialog.
        val dialog = AlertDialog.Builder(context).setView(contentView).show()
        // Transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        tvConfirm.setOnClickListener {
            dialog.dismiss()
            onConfirm?.invoke()
        }
    }

    /**
     * Reuses the uninstall layout, overriding its title and building a message with the size text
     * in red between two fixed parts. size is inserted as given, so callers pass an already
     * formatted string.
     */
    fun getApkDeleteDialog(context: Context, size: String, onConfirm: (() -> Unit)?) {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.app_uninstall_dialog, null, false)
        val tvContent: TextView = contentView.findViewById(R.id.tvContent)
        val tvCancel: TextView = contentView.findViewById(R.id.tv_cancel)
        val tvConfirm: TextView = contentView.findViewById(R.id.tv_confirm)
        val tvTitle: TextView = contentView.findViewById(R.id.tv_name)
        tvTitle.text = "确认删除"

        val color = Color.RED


        val message = SpannableStringBuilder("您勾选了")
        val sizeText = SpannableStringBuilder(size)
        // The span covers the whole size string, from 0 to size.length, and
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps it from spreading onto text added at either edge.
        sizeText.setSpan(ForegroundColorSpan(color), 0, size.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Appending sizeText copies its span into message, so only the size part ends up red.
        message.append(sizeText).append("确认删除?")

        tvContent.setText(message)
        val dialog = Dialog(context)
        dialog.setContentView(contentView)
        // The transparent background is applied after show(), to the window already created.
        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        tvConfirm.setOnClickListener {
            dialog.dismiss()
            onConfirm?.invoke()
        }
    }

    /**
     * Same layout and button behaviour as getApkDeleteDialog, with a fixed title and warning and
     * no size; the plain Dialog is cancelable, and cancelling skips onConfirm.
     */
    fun getDeleteConfirmDialog(context: Context, onConfirm: (() -> Unit)?) {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.app_uninstall_dialog, null, false)
        val tvCancel: TextView = contentView.findViewById(R.id.tv_cancel)
        val tvConfirm: TextView = contentView.findViewById(R.id.tv_confirm)
        val tvTitle: TextView = contentView.findViewById(R.id.tv_name)
        val tvContent: TextView = contentView.findViewById(R.id.tvContent)
        tvTitle.text = "删除"
        tvContent.text = "您确定删除所选内容吗？删除后不可撤回操作!"
        val dialog = Dialog(context)
        dialog.setContentView(contentView)
        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        tvConfirm.setOnClickListener {
            dialog.dismiss()
            onConfirm?.invoke()
        }
    }

    /**
     * Fills the install layout from the caller's strings, writing title to both tv_name and
     * tv_package_name. Unlike the delete dialogs, background and listeners are set before show(),
     * which comes last.
     */
    fun getApkInstallDialog(context: Context, title: String, time: String, size: String, path: String, onConfirm: (() -> Unit)?) {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.apk_install_dialog, null, false)
        val tvName: TextView = contentView.findViewById(R.id.tv_name)
        val tvTime: TextView = contentView.findViewById(R.id.tv_time)
        val tvSize: TextView = contentView.findViewById(R.id.tv_size)
        val tvPackageName: TextView = contentView.findViewById(R.id.tv_package_name)
        val tvPath: TextView = contentView.findViewById(R.id.tv_path)
        tvName.text = title
        tvTime.text = time
        tvSize.text = size
        tvPackageName.text = title
        tvPath.text = path
        val dialog = Dialog(context)
        dialog.setContentView(contentView)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvCancel: TextView = contentView.findViewById(R.id.tv_cancel)
        tvCancel.setOnClickListener {
            dialog.dismiss()
        }

        val tvConfirm: TextView = contentView.findViewById(R.id.tv_confirm)
        tvConfirm.setOnClickListener {
            dialog.dismiss()
            onConfirm?.invoke()
        }
        dialog.show()
    }

    /**
     * 延迟700毫秒打开权限引导页
     */
    fun delayShowGuide(appCompatActivity: AppCompatActivity) {
        // The Handler is bound to the activity's main looper, so the guide activity is started on
        // the UI thread 700 ms later, whatever thread calls this.
        val handler = Handler(appCompatActivity.mainLooper)
        handler.postDelayed(
            Runnable {
                val intent = Intent(appCompatActivity, PermissionGuideActivity::class.java)
                intent.addFlags(0)
                appCompatActivity.startActivity(intent)
            }, 700
        )
    }


    /**
     * 按进度更新过渡页的进度文字和背景，进度到100时回调
     *
     * @param onFinished 完成回调
     */
    private fun startPlayTransitionLottie(
        activity: AppCompatActivity,
        context: Context,
        isNeedChangeBgColor: Boolean,
        tvProgress: TextView,
        clSplash: ConstraintLayout,
        onFinished: (() -> Unit)? = null
    ) {

        // A Timer fires first after 200 ms and then every 50 ms on its own thread; each tick moves
        // to the UI thread and adds 1, so progress reaches 100 after about 200 + 99 × 50 = 5150
        // ms.
        var progress = 0
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            @SuppressLint("SetTextI18n")
            override fun run() {
                activity.runOnUiThread {
                    // progress is only read and written inside runOnUiThread, so every change
                    // happens on the UI thread even though the timer thread triggers it.
                    progress++
                    if (isNeedChangeBgColor) {
                        // With colour changes, progress 1 to 30 uses shape_memory_thrid, 31 to 60
                        // shape_memeory_clear_second and 61 to 99 shape_memory_clear, each also
                        // writing the percent. For example, tick 45 shows 45% on
                        // shape_memeory_clear_second; 30 and 60 fall in the earlier band because
                        // those branches are tested first.
                        if (progress >= 0 && progress < 31) {
                            tvProgress.text = "${progress}%"
                            clSplash.background =
                                ContextCompat.getDrawable(context, R.drawable.shape_memory_thrid)
                        } else if (progress in 30..60) {
                            tvProgress.text = "${progress}%"
                            clSplash.background = ContextCompat.getDrawable(
                                context,
                                R.drawable.shape_memeory_clear_second
                            )
                        } else if (progress in 60..99) {
                            tvProgress.text = "${progress}%"
                            clSplash.background =
                                ContextCompat.getDrawable(context, R.drawable.shape_memory_clear)
                        }else if (progress >= 100) {
                            // The callback runs before the label is set to 100% and the timer is
                            // cancelled.
                            onFinished?.invoke()
                            tvProgress.text = "100%"
                            timer.cancel()
                        }
                    } else {
                        // Without colour changes only the label moves; at exactly 100 the callback
                        // runs and the timer stops, and the line after writes the same 100% text.
                        if (progress == 100) {
                            onFinished?.invoke()
                            tvProgress.text = "100%"
                            timer.cancel()
                        }
                        tvProgress.text = "${progress}%"
                    }
                }

            }
        }, 200, 50)
    }

    /**
     * Shows the tips layout as an undimmed, transparent dialog at the top of the screen and
     * returns it so the caller can dismiss it later; if the activity is finishing it shows nothing
     * and returns null.
     */
    fun showPermissionTipsDialog(context: Activity): Dialog? {
        var dialog: Dialog? = null
         if (!context.isFinishing) {
             dialog = Dialog(context)
            val alert = LayoutInflater.from(context).inflate(R.layout.dialog_permission_tips, null)
            // 设置透明背景
            dialog.window?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(context, R.color.transparent)))
            // 去掉背景变暗
            dialog.window?.setDimAmount(0.0f)
            dialog.setContentView(alert)
            // Window attributes are read after show() and written back, so gravity, width and
            // animation apply to the live window.
            dialog.show()
            val attributes = dialog.window?.attributes
            attributes?.gravity = Gravity.TOP
            // Width is in pixels, 60 less than the screen width.
            attributes?.width = ScreenUtils.getScreenWidth() - 60
            attributes?.windowAnimations = R.style.MyDialogAnimationCenter
            dialog.window?.attributes = attributes
        }
        return dialog
    }

    /**
     * Storage permission requested by showPermissionIsDeniedDialog.
     */
    private const val permission = "android.permission.WRITE_EXTERNAL_STORAGE"
    /**
     * Shows the denied-forever layout: buExit dismisses and runs onExit, buAgree opens this app's
     * system details page and then dismisses.
     */
    fun getNeverDeniedTipsDialog(context: Context, onGranted: (() -> Unit)?, onExit: (() -> Unit)?) {
        val appCompatActivity = context as AppCompatActivity
        // Inflated on the calling thread before the finishing check; the dialog itself is built
        // and shown inside runOnUiThread.
        val alert = LayoutInflater.from(context).inflate(R.layout.dialog_denied_forever, null)
        // Unbraced if: it guards only the runOnUiThread call, which holds the whole dialog setup.
        if (!appCompatActivity.isFinishing)
            appCompatActivity.runOnUiThread {
                val dialog = Dialog(context)
                dialog.window?.setBackgroundDrawableResource(R.drawable.shape_feedback_et)
                dialog.setContentView(alert)
                dialog.show()
                val buExit = alert.findViewById<Button>(R.id.buExit)
                buExit.setOnClickListener {
                    dialog.dismiss()
                    onExit?.invoke()

                }
                val buAgree = alert.findViewById<Button>(R.id.buAgree)
                buAgree.setOnClickListener {
                    // The app details settings page of this app.
                    val intent = IntentUtils.getLaunchAppDetailsSettingsIntent(context.packageName)
                    context.startActivity(intent)
                    dialog.dismiss()
                }
            }



    }

    /**
     * Explains a storage denial. buExit dismisses and runs onCancelClick, while buAgree requests
     * WRITE_EXTERNAL_STORAGE and closes this dialog at once. While fewer than two denials are
     * stored, a top tips dialog stays up during the request and either callback closes it. Each
     * denial adds one to the MMKV counter, and on a full grant ObservableManager starts before
     * onSureClick runs.
     */
    fun showPermissionIsDeniedDialog(context: Context, onSureClick: (() -> Unit)?, onCancelClick: (() -> Unit)?) {
        // Captured by both the click listener and the permission callback, so the callback can
        // dismiss the tips dialog the click created.
        var permissionTipsDialog: Dialog? = null
        val appCompatActivity = context as AppCompatActivity
        val alert = LayoutInflater.from(context).inflate(R.layout.dialog_never_denied_tips, null)
        if (!appCompatActivity.isFinishing)
            appCompatActivity.runOnUiThread {
                val dialog = Dialog(context)
                dialog.setContentView(alert)
                dialog.window?.setBackgroundDrawableResource(R.drawable.shape_feedback_et)
                dialog.show()
                val buExit = alert.findViewById<Button>(R.id.buExit)
                buExit.setOnClickListener {
                    dialog.dismiss()
                    onCancelClick?.invoke()

                }
                val buAgree = alert.findViewById<Button>(R.id.buAgree)
                buAgree.setOnClickListener {
                    val permissionDeniedTimes = MMKVUtil.get("permissionDeniedTimes", 0)
                    // A stored count of 0 or 1 shows the tips; from 2 on the request runs without
                    // them, so the third attempt, reading 2, shows none.
                    if (permissionDeniedTimes < 2) {
                        permissionTipsDialog = showPermissionTipsDialog(context)
                    }
                    XXPermissions.with(context).permission(permission).request(object : OnPermissionCallback {
                        override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                            // A denial with "do not ask again" opens the app details settings only once at
                            // least two earlier denials are stored. For example, the third such
                            // denial reads 2 and opens it, while the first and second only close
                            // this dialog.
                            if (doNotAskAgain) {
                                val times = MMKVUtil.get("permissionDeniedTimes", 0)
                                if (times >= 2) {
                                    val intent =
                                        IntentUtils.getLaunchAppDetailsSettingsIntent(context.packageName)
                                    context.startActivity(intent)
                                } else {
                                    dialog.dismiss()
                                }
                            } else {
                                dialog.dismiss()
                            }
                            // Incremented only after the check above, so the count read there
                            // leaves out the current denial.
                            MMKVUtil.get("permissionDeniedTimes", 0).run {
                                MMKVUtil.save("permissionDeniedTimes", this + 1)
                            }
                            // Null when no tips dialog was shown, in which case nothing happens.
                            permissionTipsDialog?.dismiss()
                        }

                        override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                            if (all) {
                                // The observer starts only when every requested permission is
                                // granted, and before onSureClick runs so the callback can rely on
                                // it.
                                ObservableManager.getInstance().startObservable(context)
                                onSureClick?.invoke()
                            }
                            // The tips dialog closes after any grant, partial or full.
                            permissionTipsDialog?.dismiss()
                        }

                    })
                    // This dialog closes as soon as the request starts, so the later dismiss calls
                    // in onDenied act on a dialog already dismissed, which does nothing.
                    dialog.dismiss()
                }
            }



    }


    /**
     * Shows the policy tips layout in an AlertDialog with a transparent background; buAgree and
     * ivDelete both only dismiss it, and no permission is requested or result reported.
     */
    fun getPermissionExplain(
        context: Context
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_policy_permission_tips, null)
        val alert = AlertDialog.Builder(context)
        val alertDialog = alert.setView(view).show()
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val buAgree = view.findViewById<Button>(R.id.buAgree)
        buAgree.setOnClickListener {
            alertDialog.dismiss()
        }
        val ivDelete = view.findViewById<ImageView>(R.id.ivDelete)
        ivDelete.setOnClickListener {
            alertDialog.dismiss()
        }

    }
}
