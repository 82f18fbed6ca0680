/*
 * Scans QQ data for files that can be cleaned, shows a running total and a final total, and gives
 * each category a row with its size, then opens DepthClearActivity with the files found. initView
 * builds one row per entry of canClearItemMap and posts message 0 to mHandlerQQ, which starts the
 * Lottie animation and the permission flow in startQQClear. Once access is held,
 * QQClearUtils.clearQQFile runs the scan. It reports each category through a callback that fills
 * fileMap and calls setView, and it sends progress, completion and failure as handler messages.
 * Each item bean carries the shared state: state 1 while scanning, 0 once its result arrived, plus
 * its size and row view.
 */
package com.jallenia.clear.ui.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.documentfile.provider.DocumentFile

import com.airbnb.lottie.LottieDrawable
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.BarUtil
import com.jallenia.clear.bean.DepthDataBean
import com.jallenia.clear.bean.FileClear
import com.jallenia.clear.bean.FileMsg
import com.jallenia.clear.bean.QQClearBean
import com.jallenia.clear.databinding.ActivityQqclearDepthBinding
import com.jallenia.clear.event.ClearDepthSizeEvent
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.QQClearUtils
import com.jallenia.clear.util.helper.DialogUtils
import com.jallenia.clear.view.weight.LoadingDialog

import java.io.File
import java.util.concurrent.ConcurrentHashMap

import kotlin.math.max

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.EventBus

class QQClearDepthActivity :
    BaseAdActivity<BaseViewModel<*>, ActivityQqclearDepthBinding>() {

    /**
     * Holds the running scan. Each call to getHighQQClear or getQQClear replaces it, and onDestroy
     * cancels it.
     */
    private var fileJob: Job? = null

    /**
     * Per-category scan results holding File or DocumentFile items. It is a concurrent map because
     * getGotoData reads it on an IO thread.
     */
    private val fileMap= ConcurrentHashMap<String, List<*>>()
    private val fileSize = HashMap<String, Long>()

    //默认添加的文件key
    private val ignoredQQKeys = mapOf("QQ_CACHE_KEY" to ""
        ,"QQ_IMAGE_PHOTO_CACHE_KEY" to ""
        ,"QQ_IMAGE_CACHE_KEY" to "")

    //用户可选的文件key
    private val canClearItemMap = mapOf(
        "QQ_CHAT_IMAGE_KEY" to QQClearBean(
            com.jallenia.clear.R.mipmap.ic_qq_chat_image,
            "聊天图片",
            ""
        ),
        "QQ_SAVE_IMAGE_KEY" to QQClearBean(
            com.jallenia.clear.R.mipmap.ic_wx_detap_poto,
            "保存的图片",
            ""
        ),
        "QQ_MP4_KEY" to QQClearBean(com.jallenia.clear.R.mipmap.ic_qq_my_video, "视频", ""),
        "QQ_MP3_KEY" to QQClearBean(com.jallenia.clear.R.mipmap.ic_qq_voice, "语音", ""),
        "QQ_FILE_KEY" to QQClearBean(com.jallenia.clear.R.mipmap.ic_qq_file, "文件", ""),
        "QQ_PHIZ_IMAGE_KEY" to QQClearBean(
            com.jallenia.clear.R.mipmap.ic_qq_emojt,
            "表情",
            ""
        )
    )

    /**
     * Request code passed to DepthClearActivity.gotoDepthClear when a row is opened.
     */
    private val requestDepthCode = 110
    /**
     * Running byte count built from -110 progress messages. It only grows, and the -112 branch
     * replaces what it shows with the sum over the selectable items.
     */
    private var tempFileSize = 0L

    /**
     * Shown while itemClick gathers files on the IO dispatcher, and dismissed before
     * DepthClearActivity opens.
     */
    private var mLoadingDialog: LoadingDialog? = null

    override fun getLayoutId(): Int = com.jallenia.clear.R.layout.activity_qqclear_depth

    /**
     * The rows must exist before the scan starts, since setView and notView reach them through
     * each bean's view.
     */
    override fun initView() {
        mLoadingDialog = LoadingDialog(this)
        loadMayClearItem(mDataBinding.layoutClearUsableItem)
        // Pushes the title below the status bar and shrinks the size panel by the same height, so
        // the two together keep the height given in the layout.
        val layoutParams=mDataBinding.layoutTitle.layoutParams as LinearLayout.LayoutParams
        layoutParams.topMargin=BarUtil.getStatusBarHeight()
        mDataBinding.layoutTitle.layoutParams=layoutParams

        val layoutParamsWeChatView=mDataBinding.layoutSizeView.layoutParams as LinearLayout.LayoutParams
        layoutParamsWeChatView.height = layoutParamsWeChatView.height - BarUtil.getStatusBarHeight()
        mDataBinding.layoutSizeView.layoutParams=layoutParamsWeChatView

        mDataBinding.butTitleBack.setOnClickListener { onBackPressed() }
        // The background animation loops until stopAnimator cancels it on completion or failure.
        mDataBinding.ivBgAb.setAnimation("lottie_translate.json")
        mDataBinding.ivBgAb.repeatCount = LottieDrawable.INFINITE
        // Posting message 0 instead of calling startQQClear directly runs the animation and
        // permission flow on a later main-loop pass, after initView returns.
        mHandlerQQ.sendEmptyMessage(0)
    }

    override fun initDataObserver() {

    }


    /**
     * Handles scan messages on the main looper. 0 starts the scan, -110 carries a FileMsg with a
     * partial size, -112 marks completion, and -111 and -113 carry a String text to show.
     */
    private val mHandlerQQ = Handler(Looper.getMainLooper(), Handler.Callback {
        when (it.what) {
            0 -> {
                startAnimator()
                startQQClear()
            }
            -110 -> {
                val fileMsg = it.obj
                if (fileMsg is FileMsg) {
                    val sizeFile = fileMsg.sizeFile
                    tempFileSize += sizeFile
                    // A zero-sized message still adds to the total but does not refresh the
                    // display.
                    if (sizeFile > 0) {
                        setPrFileCountSize(tempFileSize)
                    }
                }

            }
            -112 -> {
                // The final figure is summed only over the user-selectable items. Sizes for the
                // ignoredQQKeys never reach it, because setView ignores keys that are not in
                // canClearItemMap.
                var newFileCount = 0L
                canClearItemMap.forEach { entry ->
                    newFileCount += entry.value.fileSize
                }
                setPrFileCountSize(newFileCount)
                stopAnimator()
                EventBus.getDefault().post(ClearDepthSizeEvent(1, newFileCount))
            }
            -111 -> {
                // obj must be a String here; any other type throws in the cast.
                showToast(it.obj as String)
                setPrFileCountSize(0L)
                stopAnimator()
                // Every row is marked empty and greyed, whatever its scan state.
                notView()
            }
            -113 -> {
                showToast(it.obj as String)
                setPrFileCountSize(0L)
                stopAnimator()
                notView()
            }
        }
        // Returning false lets the Handler's own handleMessage run as well.
        false
    })

    /**
     * 文件点击事件
     */
    private fun itemClick(key: String) {
        // A row opens only once its scan has finished (state 0) and found data; otherwise a toast
        // explains why.
        if (canClearItemMap.containsKey(key)) {
            val bean = canClearItemMap[key]
            if (bean != null) {
                if (bean.state == 0) {
                    if (bean.fileSize > 0) {
                        launch {
                            mLoadingDialog?.show()
                            //获取所有有文件的类型
                            val asyncList = async(Dispatchers.IO) {
                                val data = arrayListOf<FileClear>()
                                canClearItemMap.forEach { (itemKey, item) ->
                                    if (!(item.state == 1||item.fileSize==0L)) {
                                        val gotoData = getGotoData(itemKey)
                                        data.addAll(gotoData)
                                    }
                                }
                                return@async data
                            }
                            val data = asyncList.await()
                            mLoadingDialog?.dismiss()
                            DepthClearActivity.gotoDepthClear(
                                this@QQClearDepthActivity,
                                requestDepthCode,
                                DepthDataBean(
                                    data, 0,
                                    ClearUtils.getFileType(key) - 1
                                )
                            )

                        }
                    } else {
                        showToast("未发现可以清理选项")
                    }
                } else {
                    showToast("正在扫描，请稍后...")
                }
            }
        }
    }

    /**
     * 加载item
     */
    @SuppressLint("SetTextI18n")
    private fun loadMayClearItem(layout: LinearLayoutCompat) {
        // mapOf keeps insertion order, so the rows appear in the order the map declares them.
        canClearItemMap.forEach { (key, value) ->
            value.state = 1
            value.select = 0
            val view = LayoutInflater.from(this)
                .inflate(com.jallenia.clear.R.layout.item_usable_clear_layout, layout, false)
            view.tag = key
            val imItem: ImageView = view.findViewById(com.jallenia.clear.R.id.item_iv_ico)
            imItem.setImageResource(value.imageId)
            val tvTitle = view.findViewById<TextView>(com.jallenia.clear.R.id.item_tv_title)
            tvTitle.text = value.title
            val tvSelectSize = view.findViewById<TextView>(com.jallenia.clear.R.id.tv_select_size)
            tvSelectSize.visibility = View.INVISIBLE
            view.findViewById<ImageView>(com.jallenia.clear.R.id.but_select).visibility = View.GONE
            view.findViewById<ProgressBar>(com.jallenia.clear.R.id.load_progressBar).visibility =
                View.VISIBLE
            layout.addView(view)
            // Stored so that setView and notView can update this row later.
            value.view = view
            view.setOnClickListener { itemClick(key) }
        }
    }

    /**
     * Runs on scan failure: every row shows 未发现 and loses its spinner. States are left unchanged,
     * so rows still at state 1 stay unclickable.
     */
    private fun notView() {
        canClearItemMap.forEach { (_, value) ->
            val itemView = value.view
            if (itemView != null) {
                val tvSelectSize = itemView.findViewById<TextView>(com.jallenia.clear.R.id.tv_select_size)
                tvSelectSize.visibility = View.VISIBLE
                tvSelectSize.text = "未发现"
                tvSelectSize.setTextColor(Color.parseColor("#89959C"))
                itemView.findViewById<ImageView>(com.jallenia.clear.R.id.but_select).visibility =
                    View.INVISIBLE
                val imItem = itemView.findViewById<ImageView>(com.jallenia.clear.R.id.item_iv_ico)

                val drawable = imItem.drawable
                // mutate gives this view its own drawable state, so the grey filter does not
                // spread to other uses of the same icon resource.
                drawable.mutate()
                val cm = ColorMatrix()
                // Zero saturation turns the icon greyscale.
                cm.setSaturation(0f)
                drawable.colorFilter = ColorMatrixColorFilter(cm);//使原本彩色图，变为灰色图
                imItem.setImageDrawable(drawable)


                itemView.findViewById<ProgressBar>(com.jallenia.clear.R.id.load_progressBar).visibility =
                    View.GONE
            }
        }
    }

    /**
     * 改变任务状态
     */
    private fun setView(key: String, size: Long) {
        // Keys outside canClearItemMap return here with nothing changed.
        if (canClearItemMap.containsKey(key)) {

            val bean = canClearItemMap[key]
            // State 0 unlocks the row in itemClick, and the stored size feeds the -112 total.
            bean?.state = 0
            bean?.fileSize = size
            val itemView = bean?.view
            if (itemView != null) {
                val tvSelectSize = itemView.findViewById<TextView>(com.jallenia.clear.R.id.tv_select_size)
                tvSelectSize.visibility = View.VISIBLE
                // Positive sizes show in the library's best-fit unit with one decimal, so 1536
                // bytes shows as 1.5KB. Zero or negative sizes show 未发现 in grey.
                if (size > 0) {
                    tvSelectSize.text = ConvertUtils.byte2FitMemorySize(
                        max(
                            size,
                            0L
                        ),
                        1
                    )
                } else {
                    tvSelectSize.text = "未发现"
                    tvSelectSize.setTextColor(Color.parseColor("#89959C"))
                }
                itemView.findViewById<ImageView>(com.jallenia.clear.R.id.but_select).visibility =
                    View.VISIBLE
                itemView.findViewById<ProgressBar>(com.jallenia.clear.R.id.load_progressBar).visibility =
                    View.GONE
            }
        }
    }

    /**
     * Both launchers are field initialisers, so they are created while the activity is
     * constructed, before initView runs.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    val getPermissionsDir: ActivityResultLauncher<String> =
        ClearUtils.getAndroidDataPermissions(this) {
            if (it) {
                // When tree access is granted, the scan starts at once.
                getHighQQClear()
            } else {
                Toast.makeText(this, "获取TREE目录权限失败！无法清理", Toast.LENGTH_LONG).show()
            }
        }

    @RequiresApi(Build.VERSION_CODES.R)
    val getStoragePermissions: ActivityResultLauncher<String> =
        ClearUtils.getStoragePermissions(this) {
            if (it) {
                // A storage grant leads to a second request, for tree access to Android/data.
                // getHighQQClear runs only after both requests succeed.
                getPermissionsDir.launch("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata")

            } else {
                Toast.makeText(this, "获取存储权限失败！无法清理", Toast.LENGTH_LONG).show()
            }
        }

    private fun startQQClear() {
        // From Android R on, the scan needs a granted Android/data tree, and an existing grant
        // skips both requests. Below R, read and write storage are requested at run time and the
        // scan uses mode 2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!ClearUtils.isGrantAndroidData(
                    this,
                    "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"
                )
            ) {
                getStoragePermissions.launch(packageName)
            } else {
                getHighQQClear()
            }
        } else {
            // The tips dialog stays up until the permission callback, which dismisses it on either
            // result.
            val dialog = DialogUtils.showPermissionTipsDialog(this)
            ClearUtils.getPermissions(
                this,
                arrayOf(
                    "android.permission.READ_EXTERNAL_STORAGE",
                    "android.permission.WRITE_EXTERNAL_STORAGE"
                )
            ) {
                dialog?.dismiss()
                // Only a result of 1 starts the scan; any other value ends here with a toast.
                if (it == 1) {
                    getQQClear()
                } else {
                    ToastUtils.showShort("获取权限失败！无法清理")
                }
            }
        }
    }

    /**
     * 通过Android/data目录授权扫描QQ数据文件
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun getHighQQClear() {
        // Uses mode 1 for the tree-access route. The callback stores the result in fileMap and
        // updates the category's row.
        fileJob = QQClearUtils.clearQQFile<Any>(
            1,
            this@QQClearDepthActivity,
            ignoredQQKeys,
            mHandlerQQ
        ) { key, result, size ->
            fileMap[key] = result
            fileSize[key] = size
            setView(key, size)

        }
    }

    /**
     * 清理QQ数据文件
     */
    private fun getQQClear() {
        // Same as getHighQQClear but with mode 2, used below Android R after the storage
        // permissions are granted.
        fileJob = QQClearUtils.clearQQFile<Any>(
            2,
            this@QQClearDepthActivity,
            ignoredQQKeys,
            mHandlerQQ,
        ) { key, result, size ->
            fileMap[key] = result
            fileSize[key] = size
            setView(key, size)
        }
    }

    /**
     * Splits the formatted size into number and unit. Below 1024 bytes the unit is the last
     * character, otherwise the last two. For example, 1536 becomes 1.50KB, which gives 1.50 and
     * KB, while 512 becomes 512.00B, which gives 512.00 and B.
     */
    private fun setPrFileCountSize(size: Long) {
        val str = ConvertUtils.byte2FitMemorySize(max(size, 0L), 2)
        if (size < 1024) {
            val substring = str.substring(str.length - 1, str.length)
            mDataBinding.tvClearUnit.text = substring
            // replace removes every occurrence of the unit text, leaving only the number.
            mDataBinding.tvClearSize.text = str.replace(substring, "")
        } else {
            val substring = str.substring(str.length - 2, str.length)
            mDataBinding.tvClearUnit.text = substring
            mDataBinding.tvClearSize.text = str.replace(substring, "")
        }
    }

    /**
     * Hides and stops the background animation. It is called on completion and on both failure
     * messages.
     */
    private fun stopAnimator() {
        if (mDataBinding.ivBgAb.visibility != View.GONE) {
            mDataBinding.ivBgAb.visibility = View.GONE
        }
        mDataBinding.ivBgAb.cancelAnimation()
    }


    /**
     * 启动动画
     */
    private fun startAnimator() {
        if (mDataBinding.ivBgAb.visibility != View.VISIBLE) {
            mDataBinding.ivBgAb.visibility = View.VISIBLE
        }
        // An animation already running is resumed instead of restarted.
        if (mDataBinding.ivBgAb.isAnimating()) {
            mDataBinding.ivBgAb.resumeAnimation()
        } else {
            mDataBinding.ivBgAb.playAnimation()
        }
    }

    /**
     * Turns one category's scan results into FileClear entries: File items by path with type 0,
     * DocumentFile items by URI with type 1. Items that no longer exist, and items of any other
     * class, are left out, and an unknown key gives an empty list. itemClick calls this on the IO
     * dispatcher.
     */
    fun getGotoData(key: String): List<FileClear> {
        val data = mutableListOf<FileClear>()
        if (fileMap.containsKey(key)) {
            fileMap[key]?.forEach {
                if (it is File) {
                    if (it.exists()) {
                        data.add(
                            FileClear(it.absolutePath, null, key, 0)
                        )
                    }
                } else if (it is DocumentFile) {
                    if (it.exists()) {
                        data.add(
                            FileClear("", it.uri, key, 1)
                        )
                    }
                }
            }
        }
        return data
    }

    override fun onDestroy() {
        // Cancels the scan job before the activity is torn down.
        fileJob?.cancel()
        super.onDestroy()
    }
}
