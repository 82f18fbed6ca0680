/*
 * Scans WeChat storage for a fixed set of deep-clean categories, shows each category's size as it
 * arrives, and opens DepthClearActivity with the collected files when a finished category is
 * tapped. initView inflates one row per entry of canClearItemMap and posts message 0 to
 * mHandlerWX, which starts the animation and the permission-dependent scan in startWXClear. On
 * Android 11 and above the scan runs in mode 1 after storage permission and a tree grant on
 * Android/data; below that it runs in mode 2 after read/write permission. The scanner's per-key
 * callback fills fileMap and fileSize and updates that row through setView, while numbered handler
 * messages drive the running total, error display and final summary.
 */
package com.jallenia.clear.ui.activity

import android.Manifest
import android.animation.ValueAnimator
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

import androidx.annotation.RequiresApi
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.documentfile.provider.DocumentFile

import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.BarUtil
import com.jallenia.clear.bean.DepthDataBean
import com.jallenia.clear.bean.FileClear
import com.jallenia.clear.bean.FileMsg
import com.jallenia.clear.bean.QQClearBean
import com.jallenia.clear.databinding.ActivityWxclearDepthBinding
import com.jallenia.clear.event.ClearDepthSizeEvent
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.WXClearUtils
import com.jallenia.clear.util.helper.DialogUtils
import com.jallenia.clear.view.weight.LoadingDialog

import java.io.File
import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils

class WXClearDepthActivity : BaseAdActivity<BaseViewModel<*>, ActivityWxclearDepthBinding>(){

    /**
     * Passed to DepthClearActivity.gotoDepthClear as the request code when opening the clearing
     * screen.
     */
    private val requestDepthCode = 112//深度清理页面请求码
    private var mLoadingDialog: LoadingDialog? = null
    private var fileJob: Job? = null
    /**
     * Running total built from every -120 message; it only grows here, and the -122 summary
     * recomputes its own total from canClearItemMap.
     */
    private var tempFileSize: Long = 0//所有文件缓存数据
    /**
     * Holds each category key's raw scan list, whose elements getGotoData accepts as either File
     * or DocumentFile.
     */
    private val fileMap = ConcurrentHashMap<String, List<*>>()//所有文件数据集合
    private val fileSize = HashMap<String, Long>()//文件到大小对照表
    /**
     * Passed unchanged to WXClearUtils.clearWXFile in both scan modes.
     */
    private val ignoredWXKeys: MutableMap<String, String> = mutableMapOf(//微信清理默认忽略文件
        "WX_CACHE_KEY" to "",          //缓存文件目录
        "WX_EMOJI_CACHE_KEY" to "",         //微信表情
        "WX_OTHER_CACHE_KEY" to "",    //其他缓存
        "WX_SNS_CACHE_KEY" to "",           //朋友圈
        "WX_FRIENDS_CACHE_KEY" to "",  //朋友圈缓存
    )
    /**
     * 高版本权限处理
     */
    @RequiresApi(Build.VERSION_CODES.R)
    val getPermissionsDir = ClearUtils.getAndroidDataPermissions(this) {
        // Tree-access result: true means the Android/data grant was obtained, so the mode 1 scan
        // can start; false only shows a long toast and no scan is started.
        if (it) {
            getHighWXClear()
        } else {
            Toast.makeText(this, "获取TREE目录权限失败！无法清理", Toast.LENGTH_LONG).show()
        }
    }
    @RequiresApi(Build.VERSION_CODES.R)
    val getStoragePermissions = ClearUtils.getStoragePermissions(this) {
        // Storage permission result; on success the flow continues to the tree-access request, so
        // storage permission is always asked before the directory grant.
        if (it) {
            getPermissionsDir.launch("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata")
        } else {
            Toast.makeText(this, "获取存储权限失败！无法清理", Toast.LENGTH_LONG).show()
        }
    }
    /**
     * 扫描消息处理
     */
    private val mHandlerWX = Handler(Looper.getMainLooper()) { it ->
        when (it.what) {
            // Posted once by initView, so the animation and the permission flow start together
            // after the layout is set up.
            0 -> {//初始化
                startWXClear()
                startAnimator()
            }
            -120 -> {//文件扫描中
                // Each -120 message carries one FileMsg; sizes are added to the total, but the
                // display refreshes only for positive sizes, e.g. 500, 0, 1500 shows 500 then
                // 2000.
                if (it.obj is FileMsg) {
                    val fileMsg: FileMsg = it.obj as FileMsg
                    val size: Long = fileMsg.sizeFile
                    tempFileSize += size
                    if (size > 0) setPrFileCountSize(tempFileSize)
                }
            }
            -121 -> {//文件扫描异常
                // Scan failure: obj must be a String, otherwise the cast throws; the total shows
                // zero, the animation stops and every row is greyed by notView.
                showToast((it.obj as String))
                setPrFileCountSize(0)
                stopAnimator()
                notView()
            }
            -122 -> {//汇总各选项大小
                // Final summary adds the fileSize that setView stored on each category, e.g. 3 MB
                // images plus 1 MB video shows 4 MB, and posts it to EventBus as
                // ClearDepthSizeEvent(2, total) for any subscriber.
                var totalSize = 0L
                for (entry in canClearItemMap) {
                    totalSize += entry.value.fileSize
                }
                setPrFileCountSize(totalSize)
                stopAnimator()
                EventBus.getDefault().post(ClearDepthSizeEvent(2, totalSize))
            }
            -113 -> {
                // Handled exactly like -121: message toast, zero total, stopped animation, greyed
                // rows.
                showToast((it.obj as String))
                setPrFileCountSize(0)
                stopAnimator()
                notView()
            }
        }
        // Returning false leaves the message unconsumed, so the Handler's own handleMessage still
        // runs after this callback.
        false
    }
    /**
     * 微信清理
     */
    fun startWXClear() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {    //安卓11及以上
            // An already persisted grant on Android/data skips both permission requests and scans
            // directly.
            if (ClearUtils.isGrantAndroidData(this, "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")) {
                getHighWXClear()
            } else {
                getStoragePermissions.launch(packageName)
            }
        } else {
            // The tips dialog stays up during the permission request and is dismissed in the
            // callback whatever the outcome; only a result of 1 starts the mode 2 scan.
            val loadingPermission = DialogUtils.showPermissionTipsDialog(this)
            //低于安卓11申请读写权限
            ClearUtils.getPermissions(this@WXClearDepthActivity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                loadingPermission?.dismiss()
                if (it == 1) {
                    getWXClear()
                } else {
                    ToastUtils.showShort("获取权限失败！无法清理")
                }
            }
        }
    }
    /**
     * 低版本加载微信缓存文件
     */
    fun getWXClear() {
        // The returned Job is kept so onDestroy can cancel it; each callback stores the key's list
        // and size before updating its row.
        fileJob = WXClearUtils.clearWXFile<Any>(2, this, ignoredWXKeys, mHandlerWX) { key, data, size ->
            fileMap[key] = data
            fileSize[key] = size
            setView(key, size)
        }
    }
    /**
     * 高版本加载微信缓存文件
     */
    fun getHighWXClear() {
        // Same as getWXClear but with mode 1, reached only after the Android 11+ permission path
        // succeeds.
        fileJob = WXClearUtils.clearWXFile<Any>(1, this, ignoredWXKeys, mHandlerWX) { key, data, size ->
            fileMap[key] = data
            fileSize[key] = size
            setView(key, size)
        }
    }
    /**
     * 设置控件状态
     */
    fun setView(key: String, size: Long) {
        // Only keys that have a row are shown; other keys still land in fileMap and fileSize.
        // Setting state 0 marks the category finished, which itemClick requires before it
        // responds.
        if (canClearItemMap.containsKey(key)) {
            val bean = canClearItemMap[key]
            bean?.state = 0
            bean?.fileSize= size
            val itemView = bean?.view
            itemView?.let { view ->
                val sizeView = view.findViewById<TextView>(com.jallenia.clear.R.id.tv_select_size)
                sizeView.visibility = View.VISIBLE
                if (size>0){
                    // Precision 1 here, e.g. 1536 bytes shows as 1.5KB; a size of 0 or less falls
                    // to the grey not-found text instead.
                    sizeView.text = ConvertUtils.byte2FitMemorySize(size.coerceAtLeast(0), 1)
                } else{
                    sizeView.text = "未发现"
                    sizeView.setTextColor(Color.parseColor("#89959C"))
                }
                val butSelect = view.findViewById<ImageView>(com.jallenia.clear.R.id.but_select)
                butSelect.visibility = View.VISIBLE
                view.findViewById<ProgressBar>(com.jallenia.clear.R.id.load_progressBar).visibility = View.GONE
            }
        }
    }
    /**
     * 文件数据集合
     */
    fun getGotoData(key: String): List<FileClear> {
        // Converts a key's raw list into FileClear entries: File items by absolute path with type
        // 0, DocumentFile items by uri with type 1; missing files and other element types are
        // dropped, and an unknown key gives an empty list.
        val data = ArrayList<FileClear>()
        if (fileMap.containsKey(key)) {
            val files = fileMap[key]
            for (file in files ?: emptyList<Any>()) {
                if (file is File) {
                    if (file.exists()) data.add(FileClear(file.absolutePath, null, key, 0))
                } else if (file is DocumentFile) {
                    if (file.exists()) data.add(FileClear("", file.uri, key, 1))
                }
            }
        }
        return data
    }
    /**
     * 设置扫描到的数值
     * @param size 当前扫描到的大小
     */
    fun setPrFileCountSize(size: Long) {
        // Splits the formatted size into number and unit: below 1024 the unit is the single
        // trailing B, otherwise two characters such as KB or MB. Example: 2048 formats as 2.00KB,
        // giving unit KB and number 2.00; negative input is clamped to 0 and shows 0.00 with unit
        // B.
        val sizeStr = ConvertUtils.byte2FitMemorySize(size.coerceAtLeast(0), 2)
        if (size < 1024) {
            val sizeUnit = sizeStr.substring(sizeStr.length - 1, sizeStr.length)
            mDataBinding.tvClearUnit.text = sizeUnit
            mDataBinding.tvClearSize.text = sizeStr.replace(sizeUnit, "")
        } else {
            val sizeUnit = sizeStr.substring(sizeStr.length - 2, sizeStr.length)
            mDataBinding.tvClearUnit.text = sizeUnit
            mDataBinding.tvClearSize.text = sizeStr.replace(sizeUnit, "")
        }
    }
    /**
     * 加载可清理选项
     */
    @SuppressLint("SetTextI18n")
    private fun loadMayClearItem(linearLayout: LinearLayoutCompat) {
        for (entry in canClearItemMap) {
            // Each category starts in state 1 (scanning) and unselected; its row shows only the
            // spinner until setView or notView updates it, and the row is stored on the bean so
            // those methods can find it.
            entry.value.state = 1
            entry.value.select = 0
            val usableClearItemView = LayoutInflater.from(this).inflate(com.jallenia.clear.R.layout.item_usable_clear_layout, linearLayout, false)
            usableClearItemView.tag = entry.key
            val ivIco = usableClearItemView.findViewById<ImageView>(com.jallenia.clear.R.id.item_iv_ico)
            ivIco.setImageResource(entry.value.imageId)
            val tvTitle = usableClearItemView.findViewById<TextView>(com.jallenia.clear.R.id.item_tv_title)
            tvTitle.text = entry.value.title
            val sizeView = usableClearItemView.findViewById<TextView>(com.jallenia.clear.R.id.tv_select_size)
            sizeView.visibility = View.INVISIBLE
            val butSelect = usableClearItemView.findViewById<ImageView>(com.jallenia.clear.R.id.but_select)
            butSelect.visibility = View.GONE
            val mProgressBar = usableClearItemView.findViewById<ProgressBar>(com.jallenia.clear.R.id.load_progressBar)
            mProgressBar.visibility = View.VISIBLE
            linearLayout.addView(usableClearItemView)
            entry.value.view = usableClearItemView
            usableClearItemView.setOnClickListener {
                itemClick(entry.key)
            }
        }
    }
    /**
     * Declared after the handler but only read from methods that run after construction;
     * mutableMapOf keeps insertion order, which sets the row order on screen.
     */
    private val canClearItemMap: MutableMap<String, QQClearBean> = mutableMapOf(
        "WX_CHAT_IMAGE_KEY" to QQClearBean(com.jallenia.clear.R.mipmap.ic_qq_chat_image, "聊天图片", ""),
        "WX_IMAGE_KEY" to QQClearBean(com.jallenia.clear.R.mipmap.ic_wx_detap_poto, "图片", ""),
        "WX_MP4_KEY" to QQClearBean(com.jallenia.clear.R.mipmap.ic_qq_my_video, "视频", ""),
        "WX_MP3_KEY" to QQClearBean(com.jallenia.clear.R.mipmap.ic_qq_voice, "语音", ""),
        "WX_FILE_KEY" to QQClearBean(com.jallenia.clear.R.mipmap.ic_qq_file, "文件", ""),
        "WX_COLLECT_CACHE_KEY" to QQClearBean(com.jallenia.clear.R.mipmap.ic_wx_sc, "收藏", "")
    )
    /**
     * item数据
     */
    private fun itemClick(key: String) {
        // A tap works only on a finished category with a positive size; it then collects files
        // from every finished non-empty category, not just the tapped one, while the tapped key
        // alone chooses the file type passed on.
        if (canClearItemMap.containsKey(key)) {
            val bean = canClearItemMap[key]
            if (bean != null) {
                if (bean.state == 0) {
                    if (bean.fileSize > 0) {
                        // The existence checks in getGotoData run on Dispatchers.IO, and the
                        // loading dialog covers that wait before navigation.
                        launch {

                            mLoadingDialog?.show()
                            val result = async(Dispatchers.IO) {
                                val resultData = ArrayList<FileClear>()
                                canClearItemMap.forEach { (key,bean) ->
                                    if (bean.state!=1&&bean.fileSize!=0L){
                                        resultData.addAll(getGotoData(key))
                                    }
                                }
                                return@async resultData
                            }.await()
                            mLoadingDialog?.dismiss()
                            DepthClearActivity.gotoDepthClear(this@WXClearDepthActivity,requestDepthCode, DepthDataBean(result,1,ClearUtils.getFileType(key)-1))
                        }
                    } else showToast("未发现可以清理选项")
                } else showToast("正在扫描，请稍后...")
            }
        }
    }
    /**
     * 设置默认无状态
     */
    private fun notView() {
        // Applied on scan errors: every row shows the grey not-found text, hides its select button
        // and stops its spinner.
        for (entry in canClearItemMap) {
            val itemView = entry.value.view
            itemView?.let { view ->
                val sizeView = view.findViewById<TextView>(com.jallenia.clear.R.id.tv_select_size)
                sizeView.visibility = View.VISIBLE
                sizeView.text = "未发现"
                sizeView.setTextColor(Color.parseColor("#89959C"))
                val butSelect = view.findViewById<ImageView>(com.jallenia.clear.R.id.but_select)
                butSelect.visibility = View.INVISIBLE
                val ivIco = view.findViewById<ImageView>(com.jallenia.clear.R.id.item_iv_ico)
                // 取出图标的Drawable
                val drawable = ivIco.drawable
                // mutate gives this icon its own drawable state, so the grey filter does not
                // spread to other views sharing the same resource.
                drawable.mutate()
                // 创建一个ColorMatrix对象
                val matrix = ColorMatrix()
                // 设置饱和度，值为0表示灰色
                matrix.setSaturation(0f)
                // 创建一个ColorMatrixColorFilter对象
                val filter = ColorMatrixColorFilter(matrix)
                // 设置Drawable的颜色过滤器
                drawable.colorFilter = filter
                // 将修改后的Drawable设置给ImageView
                ivIco.setImageDrawable(drawable)
                view.findViewById<ProgressBar>(com.jallenia.clear.R.id.load_progressBar).visibility = View.GONE
            }
        }
    }
    override fun getLayoutId(): Int = com.jallenia.clear.R.layout.activity_wxclear_depth
    override fun initView() {
        // Created before the rows exist, so any later tap can show it.
        mLoadingDialog = LoadingDialog(this)
        loadMayClearItem(mDataBinding.layoutClearUsableItem)
        //标题栏高度，设置标题边距
        val layoutParams =
            mDataBinding.layoutTitle.layoutParams as (LinearLayout.LayoutParams)
        // Pushes the title below the status bar; the size area below shrinks by the same height so
        // the overall layout height stays the same.
        layoutParams.topMargin = BarUtil.getStatusBarHeight()
        mDataBinding.layoutTitle.layoutParams = layoutParams
        //根布局高度，减去状态栏高度
        val layoutParamRoot =
            mDataBinding.layoutSizeView.layoutParams as (LinearLayout.LayoutParams)
        layoutParamRoot.height -= BarUtil.getStatusBarHeight()
        mDataBinding.layoutSizeView.layoutParams = layoutParamRoot

        mDataBinding.butTitleBack.setOnClickListener {
            onBackPressed()
        }

        // Loads the Lottie asset with infinite repeat; playback itself starts only in
        // startAnimator.
        mDataBinding.ivBgAb.setAnimation("lottie_translate.json")
        mDataBinding.ivBgAb.setRepeatCount(ValueAnimator.INFINITE)

        // Posting instead of calling directly lets the scan start after initView has returned.
        mHandlerWX.sendEmptyMessage(0)
    }
    /**
     * 扫描时开启动画
     */
    private fun startAnimator() {
        if (mDataBinding.ivBgAb.visibility != View.VISIBLE)
            mDataBinding.ivBgAb.visibility = View.VISIBLE
        // Resumes a running animation instead of restarting it; otherwise plays from the start.
        if (mDataBinding.ivBgAb.isAnimating)
            mDataBinding.ivBgAb.resumeAnimation()
        else
            mDataBinding.ivBgAb.playAnimation()
    }
    /**
     * 停止扫描时动画
     */
    private fun stopAnimator() {
        // Hides the animation view and cancels playback once scanning ends or fails.
        if (mDataBinding.ivBgAb.visibility != View.GONE)
            mDataBinding.ivBgAb.visibility = View.GONE
        mDataBinding.ivBgAb.cancelAnimation()
    }
    /**
     * 取消文件扫描任务
     */
    override fun onDestroy() {
        // Cancels the scan job started by getWXClear or getHighWXClear before the base class tears
        // down.
        fileJob?.cancel()
        super.onDestroy()
    }
    /**
     * 初始化监听
     */
    override fun initDataObserver() {
    }
}
