/*
 * Walks an Android activity through the storage grants needed to read and write the shared
 * Android/data folder, and reports one outcome through the listener in PermitRequestConfig. The
 * steps run in order: the read/write runtime permissions, then all-files access on the settings
 * screen, then a persisted grant on the Android/data document tree. requestPermit starts the
 * chain. The two activity-result launchers continue it from their callbacks and read the config
 * that requestManageAllFiles stores. hasPermit checks the same three conditions without asking the
 * user, so the chain can stop early once everything is already granted.
 */
package com.jallenia.clear.cache.permit

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.jallenia.clear.cache.PermitRequestConfig
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class CachePermitHelper(activity: ComponentActivity) {

    private val TAG = "CachePermitHelper"

    /**
     * Coroutines launched here are cancelled when the activity is destroyed. The catch blocks then
     * report that cancellation as the "-1" result.
     */
    private val mLifecycleScope: LifecycleCoroutineScope = activity.lifecycleScope

    /**
     * Null until a request reaches requestManageAllFiles. Launcher callbacks that fire before that
     * report nothing. It is written from the request coroutine and read from the launcher
     * callbacks and requestOpenDocTree.
     */
    @Volatile
    private var mPermitRequestConfig: PermitRequestConfig? = null

    /**
     * Tree URI for Android/data on primary storage. hasPermit compares persisted grants against
     * this exact string, and the tree picker opens at it.
     */
    internal val ANDROID_DATA_URI = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"

    /**
     * Both launchers are registered while the helper is built, so the Activity Result API requires
     * building the helper before the activity reaches STARTED.
     */
    private val mManageAllFilePermitLauncher = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        null
    } else {
        activity.registerForActivityResult(object : ActivityResultContract<String, Boolean>() {
            override fun createIntent(context: Context, input: String): Intent {
                return Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION).apply {
                    // Points the settings screen at this app. The input is the package name passed
                    // at the launch call.
                    data = Uri.parse("package:${input}")
                }
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                // The result code is ignored and the live state is read instead. So the outcome
                // reflects whether access is on when the user returns.
                return Environment.isExternalStorageManager()
            }
        }) {
            if (it) {
                requestOpenDocTree()
            } else {
                mPermitRequestConfig?.onCachePermitListener?.onPermitResult(false, "文件管理权限未开启，部分功能可能无法正常使用")
            }
        }
    }

    private var mOpenDocTreePermitLauncher = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        activity.registerForActivityResult(object : ActivityResultContract<Uri, Boolean>() {
            override fun createIntent(context: Context, input: Uri): Intent {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                    flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION or
                            Intent.FLAG_GRANT_PREFIX_URI_PERMISSION
                    putExtra(DocumentsContract.EXTRA_INITIAL_URI, input)
                }
                return intent
            }

            override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
                // With no returned data, for example when the picker is cancelled, the result is
                // false.
                intent?.data?.also { uri ->
                    val takeFlags = intent.flags and
                            (Intent.FLAG_GRANT_READ_URI_PERMISSION or
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    // Persisting the grant makes it show up later in persistedUriPermissions,
                    // which hasPermit inspects.
                    activity.contentResolver
                        .takePersistableUriPermission(uri, takeFlags)
                    return true
                }
                return false
            }
        }) {
            if (it) {
                mPermitRequestConfig?.onCachePermitListener?.onPermitResult(true, "user granted all permissions")
            } else {
                mPermitRequestConfig?.onCachePermitListener?.onPermitResult(false, "5:open doc tree request is not granted")
            }
        }
    } else {
        null
    }

    fun hasPermit(context: Context): Boolean {
        if (PermissionUtils.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE).not()) {
            return false
        }
        // From R on, all-files access is also required before the tree grant is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager().not()) {
            return false
        }
        //判断有没有读写data目录权限
        return hasPermitValue(lazy {
            // A persisted grant counts only if its URI string equals ANDROID_DATA_URI and it
            // allows writing. Below R there is no such check, and the value is true.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                var hasPermit: Boolean? = null
                context.contentResolver.persistedUriPermissions.forEach {
                    if (it.uri.toString() == ANDROID_DATA_URI && it.isWritePermission) {
                        hasPermit = true
                        return@forEach
                    }
                }
                hasPermit
            } else {
                true
            }
        })
    }

    /**
     * Turns the tri-state value into a Boolean: null gives false, true gives true, and false gives
     * false.
     */
    private fun hasPermitValue(lazyHasPermit: Lazy<Boolean?>): Boolean {
        lazyHasPermit.let {
            if (it.value == null) {
                return false
            } else if (it.value == true) {
                return true
            }
        }
        return false
    }

    suspend fun requestPermit(config: PermitRequestConfig) {
        requestExternalStorage(config)
    }

    private suspend fun requestExternalStorage(config: PermitRequestConfig) {
        try {
            suspendCancellableCoroutine<Boolean> { cont ->
                PermissionUtils.permission(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
                    .explain(config.onExplainListener)
                    .rationale(config.onRationaleListener)
                    .callback { allGranted, granted, deniedForever, denied ->
                        if (allGranted) {
                            // The resumed value tells the code after the suspension whether to
                            // continue. true means some grant is still missing, so the chain moves
                            // on to all-files access. false ends the chain here.
                            if (!hasPermit(Utils.getApp())) {
                                cont.resume(true)
                            } else {
                                cont.resume(false)
                                // Everything is already granted, so success is reported with no
                                // message.
                                config.onCachePermitListener.onPermitResult(true, null)
                            }
                        }else{
                            cont.resume(false)
                            // A denial of either runtime permission ends the chain with a failure.
                            config.onCachePermitListener.onPermitResult(false,"读写储存卡权限未开启，部分功能可能无法使用")
                        }
                    }.request()
            }.also {
                if (it) {
                    requestManageAllFiles(config)
                }
            }
        } catch (e: Throwable) {
            //处理 协程被取消异常
            config.onCachePermitListener.onPermitResult(false, "-1:request process be cancelled(${e.message})")
        }
    }

    /**
     * Below R, hasPermit passes as soon as the runtime permissions are granted, so this method is
     * only reached on R and above. That is why the R-only call needs no version check here.
     */
    @SuppressLint("NewApi")
    private suspend fun requestManageAllFiles(config: PermitRequestConfig) {
        mPermitRequestConfig = config
        // If access is already on, the settings screen is skipped and the chain goes straight to
        // the tree grant.
        if (Environment.isExternalStorageManager()) {
            //申请 DocumentTree
            requestOpenDocTree()
            return
        }
        // The listener answers true to open the settings screen, or false to end the flow.
        val agreed = config.onCachePermitListener.onBeforeReqManageAllFiles()
        if (agreed) {
            mManageAllFilePermitLauncher?.launch(Utils.getApp().packageName)
        } else {
            config.onCachePermitListener.onPermitResult(false, "2:manage all files request is denied")
        }
    }

    /**
     * Called from non-suspending launcher callbacks, so it starts its own coroutine on the main
     * thread.
     */
    private fun requestOpenDocTree() = mLifecycleScope.launch(Dispatchers.Main) {
        val config = mPermitRequestConfig ?: return@launch
        try {
            val agreed = config.onCachePermitListener.onBeforeReqOpenDocTree()
            if (agreed) {
                val androidDataUri = Uri.parse(ANDROID_DATA_URI)
                // Builds the document URI used as the picker's initial location. The hand-built
                // form is used only when fromTreeUri returns null.
                val uri = DocumentFile.fromTreeUri(Utils.getApp(), androidDataUri)?.uri
                    ?: Uri.parse("$ANDROID_DATA_URI/document/primary%3AAndroid%2Fdata")
                mOpenDocTreePermitLauncher?.launch(uri)
            } else {
                // Each failure message starts with a code for the step that stopped the chain: "2"
                // means settings was refused, "4" means the tree step was refused, "5" means the
                // picker was not granted, and "-1" means the process was cancelled.
                config.onCachePermitListener.onPermitResult(false, "4:open doc tree request is denied")
            }
        } catch (e: Throwable) {
            //处理 协程被取消异常
            config.onCachePermitListener.onPermitResult(false, "-1:request process be cancelled(${e.message})")
        }
    }


}
