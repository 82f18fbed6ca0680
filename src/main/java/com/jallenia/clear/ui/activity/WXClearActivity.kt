/*
 * Scans the WX app's storage for a fixed set of cache categories, shows one row per category with
 * its size and a checkbox, and deletes the checked categories' files after a rewarded video ad.
 * initView builds the rows and posts message 0 to mHandlerWX, which requests permissions and
 * starts WXClearUtils.clearWXFile; its callback fills fileMap and fileSize and updates rows
 * through setView, while handler messages move the running total and end the scan.
 * setFileCountSize totals the checked rows and wires the clear button to loadAd, whose reward
 * callback runs clearFiles. The flags isScanFileOK and isClearFile block late scan messages and
 * selection changes during deletion.
 */
package com.jallenia.clear.ui.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.LinearLayoutCompat
import com.airbnb.lottie.LottieDrawable
import com.jallenia.ad.SQAdManager
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.AppUtil
import com.jallenia.base.util.BarUtil
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.ToastUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.clear.R
import com.jallenia.clear.bean.FileMsg
import com.jallenia.clear.bean.QQClearBean
import com.jallenia.clear.databinding.ActivityWxclearBinding
import com.jallenia.clear.dialog.QQClearDialog
import com.jallenia.clear.event.ClearSizeEvent
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.FileSizeUtil
import com.jallenia.clear.util.IntentsUtils
import com.jallenia.clear.util.PxUtils
import com.jallenia.clear.util.WXClearUtils
import com.jallenia.clear.util.helper.DialogUtils
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * @description :微信清理
 */
class WXClearActivity : BaseAdActivity<BaseViewModel<*>, ActivityWxclearBinding>(){

    /**
     * Set once the scan finishes or the user stops it; after that, handler messages -120 and -122
     * are ignored, so results that arrive late from a cancelled job do not change the totals.
     */
    private var isScanFileOK : Boolean = false

    /**
     * Exit confirmation dialog, created on the first back press and reused afterwards.
     */
    private var dialogBack: QQClearDialog? = null

    /**
     * Completion dialog, built after the first clearing run and reused by later runs.
     */
    private var dialogComplete : QQClearDialog? = null

    /**
     * True only while clearFiles runs; row toggles, select-all and loadAd all return early while
     * it is set.
     */
    private var isClearFile:Boolean = false

    /**
     * Scan job returned by WXClearUtils.clearWXFile; cancelled by the stop button and in
     * onDestroy.
     */
    private var fileJob : Job? = null
    /**
     * Deletion coroutine started by clearFiles; cancelled in onDestroy.
     */
    private var fileClearJob : Job? = null

    /**
     * Running byte total shared by both phases. The scan adds each found file's size. clearFiles
     * resets it to 0, adds the checked categories' sizes, then subtracts each deleted file's
     * bytes, so the header shows what remains.
     */
    internal var tempFileSize = 0L

    /**
     * Found files per category key, written by the scan callback and replaced with empty lists
     * after stopping or clearing; a concurrent map because clearFiles reads it on the IO
     * dispatcher.
     */
    internal val fileMap: ConcurrentHashMap<String,List<Any>> = ConcurrentHashMap()
    /**
     * Byte size per category key, summed for checked rows by setFileCountSize; a key exists only
     * after the scan reported it or the row was reset.
     */
    private val fileSize:HashMap<String,Long> = HashMap()

    /**
     * Passed to clearWXFile with every scan; none of these keys has an entry in clearItemMap, so
     * files reported under them are never shown and never gathered by clearFiles.
     */
    private val ignoredWXKeys = mapOf(
        Pair("WX_CHAT_IMAGE_KEY",""),
        Pair("WX_IMAGE_KEY",""),
        Pair("WX_MP4_KEY",""),
        Pair("WX_MP3_KEY",""),
        Pair("WX_FILE_KEY",""),
        Pair("WX_COLLECT_CACHE_KEY","")
    )

    /**
     * The five categories on screen, in row order, since loadClearItem walks this map. Each bean's
     * mutable fields carry the row status: state 1 while scanning and 0 once setView has run,
     * select 1 when checked, plus fileSize and the inflated row view.
     */
    internal val clearItemMap = mapOf(
        Pair("WX_CACHE_KEY", QQClearBean(R.mipmap.ic_qq_rubbish,"垃圾文件","不含聊天记录，建议清理")),
        Pair("WX_EMOJI_CACHE_KEY", QQClearBean(R.mipmap.ic_wx_em,"缓存表情","浏览聊天记录产生的表情")),
        Pair("WX_OTHER_CACHE_KEY", QQClearBean(R.mipmap.ic_wx_othen,"其它缓存","浏览小程序，公众号产生")),
        Pair("WX_SNS_CACHE_KEY", QQClearBean(R.mipmap.ic_wx_sns,"朋友圈缓存","浏览朋友圈产生的缓存垃圾")),
        Pair("WX_FRIENDS_CACHE_KEY", QQClearBean(R.mipmap.ic_wx_voide,"视频号缓存","浏览视频号产生的缓存垃圾"))
    )

    /**
     * Builds the rows and layout, starts the Lottie background and feed ad, and posts message 0 so
     * permission checks and the scan start on the main looper after initView returns.
     */
    override fun initView() {
        adBridge.prepareVideo(this)
        loadClearItem(mDataBinding.layoutClearItem)
        // The title gains a top margin equal to the status bar height and the size header loses
        // the same height, so the two together keep their total height.
        val titleParams = mDataBinding.layoutTitle.layoutParams as LinearLayout.LayoutParams
        titleParams.topMargin = BarUtil.getStatusBarHeight()
        mDataBinding.layoutTitle.layoutParams = titleParams
        val sizeViewParams = mDataBinding.layoutSizeView.layoutParams as LinearLayout.LayoutParams
        sizeViewParams.height -= BarUtil.getStatusBarHeight()
        mDataBinding.layoutSizeView.layoutParams = sizeViewParams

        // Until the scan ends, the main button acts as a stop button; setFileCountSize later
        // replaces its click handler with loadAd once anything is checked.
        mDataBinding.tvStartClear.text  = "停止扫描"

        //停止扫描
        mDataBinding.butStartClearRipple.clickDelay(500L) {
            // Setting isScanFileOK before cancelling makes any scan message already queued on the
            // handler be ignored.
            stopAnimator()
            isScanFileOK = true
            fileJob?.cancel()

            //数据置空
            clearItemMap.forEach {
                // Rows still in state 1 never reported; they are reset to an empty list, size 0
                // and select 0, which setView draws as the not-found state.
                if (it.value.state == 1) {
                    fileMap[it.key] = ArrayList()
                    fileSize[it.key] = 0L
                    setView(it.key,0L,0)
                }
            }

            // Recomputes the total from the rows that had already reported and are checked.
            setFileCountSize()
        }

        // 全选隐藏
        mDataBinding.butSelectAll.visibility = View.INVISIBLE

        mDataBinding.butDepthWx.setOnClickListener {
            IntentsUtils.toActivityWithAd(this,WXClearDepthActivity::class.java)
        }

        mDataBinding.butTitleBack.setOnClickListener { onBackPressed() }

        mDataBinding.ivBgAb.setAnimation("lottie_translate.json")
        mDataBinding.ivBgAb.repeatCount = LottieDrawable.INFINITE
        // Message 0 makes the handler run startWXClear and startAnimator.
        mHandlerWX.sendEmptyMessage(0)

        //初始化广告
        adBridge.startFeed(this,mDataBinding.qqAdInfoContent)

        //激励视频回跳处理
        if (intent.getBooleanExtra("KEY_IS_RESULT_REWARD_VIDEO", false)) {
            adBridge.startRewardVideo(this, onUnReward = {
                AppUtil.getSettingsTipView.invoke(this)
            })
        }
    }

    /**
     * Created while the activity is constructed. A granted Android/data tree permission starts the
     * deep scan, and a denial only shows a long toast.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    val getPermissionsDir = ClearUtils.getAndroidDataPermissions(this) { isGranted ->

        if (isGranted){
            getHighWXClear()
        }else{
            Toast.makeText(this,"获取TREE目录权限失败！无法清理", Toast.LENGTH_LONG).show()
        }

    }

    /**
     * First step of the Android R+ chain: once storage permission is granted, it launches the tree
     * grant request with an initial URI for the Android/data tree.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    val getStoragePermissions = ClearUtils.getStoragePermissions(this) { isGranted->

        if (isGranted){
            //获取TREE目录权限
            getPermissionsDir.launch("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata")
        }else{
            Toast.makeText(this,"获取存储权限失败！无法清理", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Main-thread channel for the scanner and cleaner. Codes: 0 starts scanning, -122 ends the
     * scan, -120 carries one found file as FileMsg, 110 carries the remaining byte count as Long,
     * and -121 and -113 carry a String to toast, then set every row to not found.
     */
    internal val mHandlerWX = Handler(Looper.getMainLooper()) {
        when (it.what) {
            // 开始扫描
            0 -> {
                startWXClear()
                startAnimator()
            }
            // 扫描结束
            -122 -> {
                // A second end message, or one after the stop button, returns early so the total
                // is not recomputed twice.
                if (isScanFileOK) return@Handler false
                isScanFileOK = true
                setFileCountSize()
                stopAnimator()
            }
            // 扫描到文件
            -120 -> {
                if (isScanFileOK) return@Handler false
                val obj = it.obj

                if (obj is FileMsg) {
                    val sizeFile = obj.sizeFile
                    // Zero-byte files still pass through, but the header refreshes only for
                    // positive sizes; files of 300 and 0 bytes give one refresh, showing 300
                    // bytes.
                    tempFileSize += sizeFile
                    if (sizeFile > 0L) {
                        setPrFileCountSize(tempFileSize)
                    }
                }

            }
            // 清理进度
            110->{
                val obj = it.obj
                if(obj is Long){
                    setPrFileCountSize(obj)
                }
            }
            -121 -> {
                // Senders must put a String in obj for this code; the cast throws for any other
                // type.
                val obj = it.obj as String
                showToast(obj)
                setFileCountSize()
                stopAnimator()
                // notView greys out every row, including rows that had already reported a size.
                notView()
            }
            -113 -> {
                val obj = it.obj as String
                showToast(obj)
                setFileCountSize()
                stopAnimator()
                notView()
            }
        }
        return@Handler false
    }

    /**
     * Runs in the activity's coroutine scope: gathers the checked categories' files on IO, deletes
     * them one by one while posting the remaining bytes as message 110, then resets the checked
     * rows and shows the completion dialog.
     */
    internal fun clearFiles(){
        fileClearJob = launch {
            // Starting from 0 lets the progress count down from the checked total alone.
            tempFileSize = 0L
            isClearFile = true

            //处理清理数据
            val fileList = async(Dispatchers.IO) {
                val arr = ArrayList<Any>()
                fileMap.forEach{m->
                    if(clearItemMap.containsKey(m.key)){
                        val qqClearBean = clearItemMap[m.key]
                        if (qqClearBean!!.select == 1){
                            arr.addAll(m.value)
                            tempFileSize += qqClearBean.fileSize
                        }
                    }
                }
                return@async arr
            }.await()

            LogUtil.e("可清理数据量：$tempFileSize")
            async (Dispatchers.IO){
                for (it in fileList){
                    // clearFile returns the bytes removed for each entry; deleting a 5 MB file
                    // from a 7 MB total posts 2 MB to the handler.
                    val fileLong = ClearUtils.clearFile(this@WXClearActivity,it)
                    //删除成功计算数量大小
                    tempFileSize -= fileLong
                    mHandlerWX.sendMessage(mHandlerWX.obtainMessage(110,tempFileSize))
                }
            }.await()

            // Each checked row is reset to size 0 and select 0 and drawn as not found; because
            // setFileCountSize sums only checked rows, the following total is 0 and the clear
            // button is hidden.
            clearItemMap.forEach {
                if (it.value.select == 1){
                    fileMap[it.key] = ArrayList()
                    fileSize[it.key] = 0L
                    setView(it.key,0L,0)
                }
            }

            setFileCountSize()
            isClearFile = false

            //清理完成弹窗
            if (dialogComplete == null) {
                dialogComplete = QQClearDialog(R.layout.dialog_qq_clear,
                    setupView = { view, dialog ->
                        //清理完成
                        view.findViewById<ImageView>(R.id.dialog_iv_title_ico).setImageResource(R.mipmap.ic_qq_dialog_ok)
                        view.findViewById<TextView>(R.id.dialog_tv_qq_title).text = getString(R.string.qq_clear_body_7)
                        view.findViewById<TextView>(R.id.dialog_tv_qq_body).text = getString(R.string.dialog_clear_body_5)
                        val butLeft = view.findViewById<TextView>(R.id.dialog_but_qq_l)
                        butLeft.text = getString(R.string.dialog_clear_body_3)
                        butLeft.setOnClickListener {
                            // Closing from the left button also finishes the activity.
                            dialog.dismiss()
                            finish()
                        }

                        val butRight = view.findViewById<TextView>(R.id.dialog_but_qq_r)
                        butRight.text = getString(R.string.dialog_clear_body_6)

                        val paddingHorizontal = PxUtils.dpToPx(18,this@WXClearActivity)
                        val paddingVertical = PxUtils.dpToPx(9,this@WXClearActivity)
                        butRight.setPadding(paddingHorizontal,paddingVertical,paddingHorizontal,paddingVertical)

                        butRight.setOnClickListener {
                            // The right button opens WXClearDepthActivity through the ad helper,
                            // then closes the dialog.
                            IntentsUtils.toActivityWithAd(this@WXClearActivity,WXClearDepthActivity::class.java)
                            dialog.dismiss()
                        }

                        //初始化广告
                        val bannerAd = view.findViewById<FrameLayout>(R.id.dialog_layout_ad)
                        bannerAd.post{
                            adBridge.startFeed(this@WXClearActivity,bannerAd)
                        }
                    })
            }

            // The isShow check keeps the same dialog fragment from being shown twice.
            if(dialogComplete?.isShow != true){
                dialogComplete?.show(supportFragmentManager, "wxcleart")
            }
        }
    }

    //深度清理
    private fun getHighWXClear(){
        // Mode 1 is used after the Android/data tree grant. The callback stores the files and size
        // and calls setView with select 1, so every category found starts checked.
        fileJob = WXClearUtils.clearWXFile<Any>(1,this,ignoredWXKeys,mHandlerWX){key,arr,size->
            fileMap[key] = arr
            fileSize[key] = size
            setView(key,size,1)
        }
    }

    //普通清理
    internal fun getWXClear() {
        // Mode 2 is the path below Android R, after runtime storage permission; results are
        // handled the same way as the deep scan.
        fileJob = WXClearUtils.clearWXFile<Any>(2,this,ignoredWXKeys,mHandlerWX){key,arr,size->
            fileMap[key] = arr
            fileSize[key] = size
            setView(key,size,1)

        }
    }

    /**
     * The icon shows only when SQAdManager allows ads and the caller asks for it; otherwise it
     * becomes INVISIBLE and keeps its space. The visibility checks skip redundant updates.
     */
    private fun isShowAdIcon(isShow:Boolean){
        if (SQAdManager.isShowAd() && isShow){
            if (mDataBinding.ivStartAdIc.visibility != View.VISIBLE){
                mDataBinding.ivStartAdIc.visibility = View.VISIBLE
            }
        }else{
            if (mDataBinding.ivStartAdIc.visibility != View.INVISIBLE){
                mDataBinding.ivStartAdIc.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Nothing is deleted unless the video grants a reward; an unrewarded close only shows the
     * settings tip.
     */
    internal fun loadAd(){
        if (isClearFile){
            return
        }

        //激励视频广告
        adBridge.startRewardVideo(this,
            onUnReward = {
                AppUtil.getSettingsTipView.invoke(this)
            },
            onReward = {
                launch(Dispatchers.Main){
                    clearFiles()
                }
            }
        )
    }


    @SuppressLint("SetTextI18n")
    private fun loadClearItem(layoutClearItem: LinearLayoutCompat) {
        // Every row starts in state 1, unchecked, with a spinner shown and the size and checkbox
        // hidden; the bean keeps the row view, which setView, notView and select-all update later.
        clearItemMap.forEach{
            //数据处理
            it.value.state = 1
            it.value.select = 0

            //布局处理
            val view = LayoutInflater.from(this)
                .inflate(R.layout.item_clear_layout,layoutClearItem,false)
            // The tag holds the category key of the row.
            view.tag = it.key
            view.findViewById<ImageView>(R.id.item_iv_ico).setImageResource(it.value.imageId)
            view.findViewById<TextView>(R.id.item_tv_title).text = it.value.title
            view.findViewById<TextView>(R.id.item_tv_second_title).text = it.value.secondTitle
            view.apply {
                findViewById<TextView>(R.id.tv_select_size).visibility = View.INVISIBLE
                findViewById<ImageView>(R.id.but_select).visibility =  View.GONE
                findViewById<ProgressBar>(R.id.load_progressBar).visibility = View.VISIBLE
            }

            layoutClearItem.addView(view)
            it.value.view = view
        }
    }

    /**
     * Forces every row into the not-found look, used when the scan reports an error.
     */
    private fun notView(){
        clearItemMap.forEach{
            it.value.view?.apply {
                val tvSelectSize = findViewById<TextView>(R.id.tv_select_size)
                tvSelectSize.visibility = View.VISIBLE
                tvSelectSize.text = "未发现"
                tvSelectSize.setTextColor(Color.parseColor("#89959C"))
                findViewById<ImageView>(R.id.but_select).visibility =  View.INVISIBLE

                // 设置黑白色
                val iv = findViewById<ImageView>(R.id.item_iv_ico)
                val ivBackground = iv.drawable
                // mutate gives this drawable its own state, so the grayscale filter does not tint
                // other drawables loaded from the same resource; saturation 0 removes all colour.
                ivBackground.mutate()
                val cm = ColorMatrix()
                cm.setSaturation(0f)
                ivBackground.colorFilter = ColorMatrixColorFilter(cm)
                iv.setImageDrawable(ivBackground)

                findViewById<ProgressBar>(R.id.load_progressBar).visibility = View.GONE
            }
        }
    }

    /**
     * Below 1 MiB the header uses the green gradient and from 1 MiB up the orange one; 512 KiB
     * gives green and 2 MiB gives orange.
     */
    private fun setBgColor(size: Long){
        when {
            size < 1024 * 1024 -> {
                mDataBinding.bgViewColor.setBackgroundResource(R.drawable.gradient_green)
                mDataBinding.tvWxDetapTxt.setTextColor(Color.parseColor("#5F5F5F"))
                mDataBinding.ivWxDetapIco.setImageResource(R.mipmap.ic_qq_detap)
            }
            size < 1024 * 1024 * 1024 -> {
                mDataBinding.bgViewColor.setBackgroundResource(R.drawable.gradient_orange)
                mDataBinding.tvWxDetapTxt.setTextColor(Color.parseColor("#5F5F5F"))
                mDataBinding.ivWxDetapIco.setImageResource(R.mipmap.ic_qq_detap)
            }
            else -> {
                mDataBinding.bgViewColor.setBackgroundResource(R.drawable.gradient_orange)
                mDataBinding.tvWxDetapTxt.setTextColor(Color.parseColor("#5F5F5F"))
                mDataBinding.ivWxDetapIco.setImageResource(R.mipmap.ic_qq_detap)
            }
        }
    }

    /**
     * Sums sizes of checked rows that have a fileSize entry. isSelectAll stays true only if every
     * reported row is checked, and rows still scanning are skipped. With A checked at 3 MB and B
     * unchecked at 1 MB, the total is 3 MB and isSelectAll is false. Also posts ClearSizeEvent(2,
     * total) on EventBus.
     */
    private fun setFileCountSize() {

        var allSize = 0L
        var isSelectAll = true

        clearItemMap.forEach {
            if (it.value.select == 1 && fileSize.containsKey(it.key)){
                allSize += fileSize[it.key]!!
            }

            if (isSelectAll && it.value.state == 0){
                isSelectAll = it.value.select == 1
            }
        }

        EventBus.getDefault().post(ClearSizeEvent(2,allSize))
        setPrFileCountSize(allSize)

        // Precision 0 for the button text, while the header uses precision 2.
        val allSizeByMB = FileSizeUtil.formatSize(max(allSize, 0), 0)

        if (allSize > 0) {
            mDataBinding.tvStartClear.text = String.format(getString(R.string.qq_clear_body_4), allSizeByMB)
            mDataBinding.llStartBg.setBackgroundResource(R.drawable.shape_handset_clear)
            isShowAdIcon(true)
            // Replaces the stop-scan handler set in initView, so from here the button starts the
            // ad and clearing.
            mDataBinding.butStartClearRipple.clickDelay(500L){
                loadAd()
            }
            mDataBinding.tvSelectSize.text = allSizeByMB
            mDataBinding.butStartClearRipple.visibility = View.VISIBLE
            mDataBinding.butStartClearRipple.startAnimation()
            mDataBinding.qqAdInfoContent.visibility = View.VISIBLE

            // 全选显示
            mDataBinding.butSelectAll.visibility = View.VISIBLE
            mDataBinding.butSelectAll.setImageResource(
                if(isSelectAll)
                    R.mipmap.icon_auth_select
                else
                    R.mipmap.icon_auth_unselect
            )
            // Selection is recomputed at click time because row toggles after this listener was
            // set can make the captured isSelectAll stale; the captured value is only logged.
            mDataBinding.butSelectAll.setOnClickListener {
                if (isClearFile){
                    return@setOnClickListener
                }
                LogUtil.e("是否全选:$isSelectAll")

                var isAllSelect = true
                clearItemMap.forEach {
                    // 是否全部被选中
                    if(isAllSelect && (it.value.state == 0)){
                        isAllSelect = it.value.select == 1
                    }
                }

                // 反选
                if(isAllSelect){
                    clearItemMap.forEach {
                        if (it.value.state == 0){
                            it.value.select = 0
                            it.value.view?.findViewById<ImageView>(R.id.but_select)?.setImageResource(R.mipmap.icon_auth_unselect)
                        }
                    }
                    setPrFileCountSize(0)
                    mDataBinding.butSelectAll.setImageResource(R.mipmap.icon_auth_unselect)
                    mDataBinding.tvStartClear.text = String.format(getString(R.string.qq_clear_body_4), "0MB")
                    mDataBinding.llStartBg.setBackgroundResource(R.drawable.shape_but_grey_qq)
                    isShowAdIcon(false)
                    mDataBinding.butStartClearRipple.stopAnimation()
                    mDataBinding.butStartClearRipple.setOnClickListener(null)
                    mDataBinding.tvSelectSize.text = ""
                    mDataBinding.butStartClearRipple.visibility = View.GONE
                    mDataBinding.qqAdInfoContent.visibility = View.GONE
                }else{
                    // Otherwise every reported row is checked and their sizes are summed for the
                    // header and button.
                    var allSizeLong = 0L
                    clearItemMap.forEach {
                        if (it.value.state == 0){
                            it.value.select = 1
                            it.value.view?.findViewById<ImageView>(R.id.but_select)?.setImageResource(R.mipmap.icon_auth_select)
                            if (fileSize.containsKey(it.key)){
                                allSizeLong += fileSize[it.key]!!
                            }
                        }
                    }

                    val allSizeStr = FileSizeUtil.formatSize(max(allSizeLong, 0), 0)
                    setPrFileCountSize(allSizeLong)
                    mDataBinding.butSelectAll.setImageResource(R.mipmap.icon_auth_select)
                    mDataBinding.tvStartClear.text = String.format(getString(R.string.qq_clear_body_4), allSizeStr)
                    mDataBinding.llStartBg.setBackgroundResource(R.drawable.shape_handset_clear)
                    isShowAdIcon(true)
                    mDataBinding.butStartClearRipple.clickDelay(500L) {
                        loadAd()
                    }
                    mDataBinding.tvSelectSize.text = allSizeStr
                    mDataBinding.butStartClearRipple.visibility = View.VISIBLE
                    mDataBinding.qqAdInfoContent.visibility = View.VISIBLE
                    mDataBinding.butStartClearRipple.startAnimation()
                }

            }
        } else {
            mDataBinding.butStartClearRipple.visibility = View.GONE
            mDataBinding.qqAdInfoContent.visibility = View.GONE
            mDataBinding.tvSelectSize.text = ""
        }
    }


    /**
     * Splits the formatted size into number and unit, taking the last character as the unit below
     * 1024 bytes and the last two above; a string such as 512B gives unit B and number 512.
     */
    private fun setPrFileCountSize(size:Long) {
        //大小处理
        val allSizeS = FileSizeUtil.formatSize(max(size, 0), 2)
        if(size < 1024){
            val tvClearSizeUnit = allSizeS.substring(allSizeS.length - 1, allSizeS.length)
            mDataBinding.tvClearUnit.text = tvClearSizeUnit
            // replace removes every occurrence of the unit text, not only the trailing one.
            mDataBinding.tvClearSize.text = allSizeS.replace(tvClearSizeUnit, "")
        }else{
            val tvClearSizeUnit = allSizeS.substring(allSizeS.length - 2, allSizeS.length)
            mDataBinding.tvClearUnit.text = tvClearSizeUnit
            mDataBinding.tvClearSize.text = allSizeS.replace(tvClearSizeUnit, "")
        }
        setBgColor(size)
    }

    /**
     * Marks the row as reported (state 0) and stores its size and selection. A positive size shows
     * the size with precision 1 and a checkbox that toggles select and recomputes totals; size 0
     * shows the greyed not-found look. The spinner is hidden in both cases.
     */
    private fun setView(key:String,size: Long,mSelection:Int) {

        if(clearItemMap.containsKey(key)){
            clearItemMap[key]?.apply {
                fileSize = size
                state = 0
                select = mSelection
                view?.apply item@{
                    findViewById<TextView>(R.id.tv_select_size).apply {
                        visibility = View.VISIBLE
                        if (size > 0){
                            text = FileSizeUtil.formatSize(max(size, 0), 1)

                            this@item.findViewById<ImageView>(R.id.but_select).apply {
                                visibility =  View.VISIBLE
                                setImageResource(if (select == 1){
                                    R.mipmap.icon_auth_select
                                }else{
                                    R.mipmap.icon_auth_unselect
                                })

                                //选中事件
                                setOnClickListener {
                                    // Toggles are ignored while clearFiles is deleting, so the
                                    // checked set stays fixed during a run.
                                    if (isClearFile){ return@setOnClickListener }
                                    if (select == 1){
                                        select = 0
                                        (it as ImageView).setImageResource(R.mipmap.icon_auth_unselect)
                                    }else{
                                        select = 1
                                        (it as ImageView).setImageResource(R.mipmap.icon_auth_select)
                                    }
                                    setFileCountSize()
                                }
                            }
                        }else{
                            text = "未发现"
                            setTextColor(Color.parseColor("#89959C"))
                            this@item.findViewById<ImageView>(R.id.but_select).visibility = (View.INVISIBLE)

                            // 设置黑白色
                            val iv = this@item.findViewById<ImageView>(R.id.item_iv_ico)
                            val ivBackground = iv.drawable
                            ivBackground.mutate()
                            val cm = ColorMatrix()
                            cm.setSaturation(0f)
                            ivBackground.colorFilter = ColorMatrixColorFilter(cm)
                            iv.setImageDrawable(ivBackground)
                        }
                    }

                    // Hides the spinner whatever the size, so a reported row never keeps spinning.
                    findViewById<ProgressBar>(R.id.load_progressBar).visibility = View.GONE
                }
            }
        }
    }


    /**
     * Resumes if Lottie reports it is animating, otherwise plays from the start.
     */
    private fun startAnimator() {
        if (mDataBinding.ivBgAb.visibility != View.VISIBLE) {
            mDataBinding.ivBgAb.visibility = View.VISIBLE
        }
        if (mDataBinding.ivBgAb.isAnimating) {
            mDataBinding.ivBgAb.resumeAnimation()
        } else {
            mDataBinding.ivBgAb.playAnimation()
        }
    }

    /**
     * Chooses the path by API level. On R and above, an existing Android/data grant starts the
     * deep scan and otherwise the permission chain runs. Below R, a tips dialog stays up while
     * runtime storage permission is requested, and a resultCode of 1 starts the normal scan.
     */
    private fun startWXClear() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if (ClearUtils.isGrantAndroidData(this,"content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata")){
                getHighWXClear()
            }else{
                getStoragePermissions.launch(packageName)
            }
        }else{
            val dialog: Dialog? = DialogUtils.showPermissionTipsDialog(this)
            ClearUtils.getPermissions(this,
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
            ) { resultCode ->
                dialog?.dismiss()
                if (resultCode == 1) {
                    getWXClear()
                } else {
                    ToastUtil.e("获取权限失败！无法清理")
                }
            }
        }

    }

    /**
     * Hides the background and cancels its animation; used when the scan ends, is stopped or
     * fails.
     */
    private fun stopAnimator() {
        if (mDataBinding.ivBgAb.visibility != View.GONE) {
            mDataBinding.ivBgAb.visibility = View.GONE
        }
        mDataBinding.ivBgAb.cancelAnimation()
    }



    override fun getLayoutId(): Int  = R.layout.activity_wxclear

    override fun initDataObserver() {

    }

    /**
     * Back shows a confirmation dialog instead of leaving. Its left button only closes the dialog,
     * and its right button calls super.onBackPressed to leave.
     */
    override fun onBackPressed() {
        if (dialogBack == null){
            dialogBack = QQClearDialog(R.layout.dialog_qq_clear,
                setupView = { view, dialog ->
                    view.findViewById<ImageView>(R.id.dialog_iv_title_ico).setImageResource(R.mipmap.ic_qq_dialog_cent)
                    view.findViewById<TextView>(R.id.dialog_tv_qq_title).text = getString(R.string.dialog_clear_body_1)
                    view.findViewById<TextView>(R.id.dialog_tv_qq_body).text = getString(R.string.dialog_clear_body_2)
                    val butLeft = view.findViewById<TextView>(R.id.dialog_but_qq_l)
                    butLeft.text = getString(R.string.dialog_clear_body_3)
                    butLeft.setOnClickListener {
                        dialog.dismiss()
                    }
                    view.findViewById<TextView>(R.id.dialog_but_qq_r).apply {
                        text = getString(R.string.dialog_clear_body_4)
                        setOnClickListener {
                            super.onBackPressed()
                        }
                    }

                    //初始化广告
                    val bannerAd = view.findViewById<FrameLayout>(R.id.dialog_layout_ad)
                    bannerAd.post{
                        adBridge.startFeed(this,bannerAd)
                    }
                })
        }

        if(dialogBack?.isShow != true){
            dialogBack?.show(supportFragmentManager, "wxclear")
        }
    }

    /**
     * Both jobs are cancelled before super.onDestroy, so neither scanning nor deletion goes on
     * after the activity is destroyed.
     */
    override fun onDestroy() {
        fileJob?.cancel()
        fileClearJob?.cancel()
        super.onDestroy()
    }
}
