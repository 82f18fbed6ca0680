/*
 * Scans three cache categories, shows each one's size with a checkbox, and deletes the selected
 * files once a reward video completes. Scanning starts when initView posts message 0 to
 * mHandlerQQ, which checks permissions and calls QQClearUtils.clearQQFile. That job reports each
 * category through a callback that fills fileMap and fileSize and updates the category's row via
 * setView, and it posts progress, completion and error codes back to the same handler.
 * setFileCountSize turns the row selections into the totals on the header and clear button, and
 * clearFiles deletes the gathered files on the IO dispatcher while posting the remaining bytes as
 * message 110. The flags isScanFileOK and isClearFile shut out late scan messages and user input
 * while a clean runs.
 */
package com.jallenia.clear.ui.activity

import android.Manifest
import android.animation.ObjectAnimator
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
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.LinearLayoutCompat

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.jallenia.ad.SQAdManager
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.AppUtil
import com.jallenia.base.util.BarUtil
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.clear.R
import com.jallenia.clear.bean.FileMsg
import com.jallenia.clear.bean.QQClearBean
import com.jallenia.clear.databinding.ActivityQqclearBinding
import com.jallenia.clear.dialog.QQClearDialog
import com.jallenia.clear.event.ClearSizeEvent
import com.jallenia.clear.extension.isCleanhandset
import com.jallenia.clear.extension.isDuoDuo
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.IntentsUtils
import com.jallenia.clear.util.PxUtils
import com.jallenia.clear.util.QQClearUtils
import com.jallenia.clear.util.helper.DialogUtils

import java.util.concurrent.ConcurrentHashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ToastUtils
import org.greenrobot.eventbus.EventBus

/**
 * Every row is keyed by a string shared by clearItemMap, fileMap, fileSize and the scan callback,
 * and a key appears on screen only if clearItemMap has an entry for it.
 */
class QQClearActivity : BaseAdActivity<BaseViewModel<*>, ActivityQqclearBinding>() {
    /**
     * Holds the files found per category key, as handed to the scan callback. clearFiles reads the
     * lists of selected keys on the IO dispatcher and afterwards replaces each of them with an
     * empty list.
     */
    private val fileMap = ConcurrentHashMap<String, List<Any>>()
    /**
     * Holds the byte size per category key. setFileCountSize and the select-all handler sum it for
     * selected rows, and a missing key counts as zero.
     */
    private val fileSize: HashMap<String, Long> = HashMap<String, Long>()
    /**
     * A running byte total shared by two phases. While scanning, the -110 handler adds each
     * FileMsg size to it. clearFiles resets it to 0, sets it to the selected sizes and then
     * subtracts what each deleted file returns.
     */
    private var tempFileSize: Long = 0

    /**
     * Once true, later -110 and -112 messages are ignored; it is set by the stop button or by the
     * first -112.
     */
    private var isScanFileOK = false//扫描完成

    /**
     * True while clearFiles runs; row checkboxes, select all and loadAd do nothing during that
     * time.
     */
    private var isClearFile = false//是否清理
    /**
     * The last selected total, sent as a ClearSizeEvent in onDestroy.
     */
    private var fileCountSize: Long = 0
    /**
     * Rotation animators for ivQqBg and ivQqProgressBar, created by startAnimator and cancelled by
     * stopAnimator.
     */
    private var mObjectAnimator: ObjectAnimator? = null
    private var mObjectAnimatorpb: ObjectAnimator? = null

    /**
     * fileJob is the scan job returned by QQClearUtils.clearQQFile and is cancelled by the stop
     * button and onDestroy; fileClearJob is the deletion coroutine and is cancelled in onDestroy.
     */
    private var fileJob: Job? = null
    private var fileClearJob: Job? = null

    /**
     * Each dialog is built once and then reused, and show is skipped when isShow reports that it
     * is already showing.
     */
    private var dialogComplete: QQClearDialog? = null
    private var dialogBack: QQClearDialog? = null

    /**
     * The rows are inflated before any scan result can arrive, because setView finds each row
     * through the QQClearBean.view field that loadClearItem fills.
     */
    override fun initView() {
        adBridge.prepareVideo(this)

        loadClearItem(mDataBinding.layoutClearItem)

        // Moves the title below the status bar and shrinks layoutSizeView by the same height.
        val layoutParams: LinearLayout.LayoutParams =
            mDataBinding.layoutTitle.getLayoutParams() as LinearLayout.LayoutParams
        layoutParams.topMargin = BarUtil.getStatusBarHeight()
        mDataBinding.layoutTitle.setLayoutParams(layoutParams)

        val layoutParams2: LinearLayout.LayoutParams =
            mDataBinding.layoutSizeView.getLayoutParams() as LinearLayout.LayoutParams
        layoutParams2.height -= BarUtil.getStatusBarHeight()
        mDataBinding.layoutSizeView.setLayoutParams(layoutParams2)

        // The button starts out as a stop-scan control. When setFileCountSize finds a selected
        // total above zero, it registers loadAd on this same button.
        mDataBinding.tvStartClear.setText("停止扫描")
        // Stopping marks the scan as finished so later scan messages are dropped, and it cancels
        // the job. Every row still loading (state 1) is then set to zero bytes and unselected
        // before the total is recomputed. Example: if only the second row had reported 3 MB, the
        // other two show the not-found state and the total is 3 MB.
        mDataBinding.butStartClearRipple.clickDelay(500) {
            isScanFileOK = true
            fileJob?.cancel()
            for (item in clearItemMap) {
                if (item.value.state == 1) {
                    fileMap[item.key] = ArrayList<Any>()
                    fileSize[item.key] = 0
                    setView(item.key, 0, 0)
                }
            }
            stopAnimator()
            setFileCountSize()
        }
        // Select all stays hidden until setFileCountSize finds a non-zero total.
        mDataBinding.butSelectAll.setVisibility(
            View.INVISIBLE
        )

        mDataBinding.butDepthQq.setOnClickListener {
            IntentsUtils.toActivityWithAd(this@QQClearActivity, QQClearDepthActivity::class.java)
        }
        mDataBinding.butTitleBack.setOnClickListener { onBackPressed() }
        // Here the Lottie background only gets its asset and endless repeat; playback starts from
        // the message-0 handler.
        if (isCleanhandset()) {
            val lottieAnimationView =
                mDataBinding.root.findViewById<LottieAnimationView>(R.id.iv_bg_ab)
            lottieAnimationView.setAnimation("lottie_translate.json")
            // Repeats the animation without end.
            lottieAnimationView.setRepeatCount(LottieDrawable.INFINITE)
        }

        if (isDuoDuo()) {
            startAnimator()
        }
        // Message 0 makes the handler call startQQClear, which checks permissions and scans, and
        // it also starts the Lottie background when isCleanhandset() is true.
        mHandlerQQ.sendEmptyMessage(0)

        mDataBinding.let {
            adBridge.startFeed(this, it.qqAdInfoContent)
        }

        // When the caller sets this extra, a reward video plays as soon as the screen opens,
        // independently of the clean flow.
        if (intent.getBooleanExtra("KEY_IS_RESULT_REWARD_VIDEO", false)) {
            adBridge.startRewardVideo(this, {
                AppUtil.getSettingsTipView.invoke(this)
            })
        }
    }

    override fun initDataObserver() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_qqclear
    }

    /**
     * Mode 1 of clearQQFile, used after the Android data tree grant on API 30 and above. Each
     * callback stores the file list and size and marks the row as finished and selected.
     */
    private fun getHighQQClear() {
        fileJob = QQClearUtils.clearQQFile<Any>(
            1,
            this,
            ignoredQQKeys,
            mHandlerQQ) { key, result, size ->
            fileMap[key] = result
            fileSize[key] = size
            setView(key, size, 1)
        }
    }

    /**
     * Requests access to the Android data tree. On a grant the mode-1 scan starts; otherwise a
     * long toast is shown, no scan runs, and the rows keep their progress bars until the stop
     * button is pressed.
     */
    @RequiresApi(30)
    val getPermissionsDir: ActivityResultLauncher<String> = ClearUtils.getAndroidDataPermissions(this) { isGrant ->
        if (isGrant) {
            getHighQQClear()
        } else {
            Toast.makeText(
                this@QQClearActivity,
                "获取TREE目录权限失败！无法清理",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * This is the first step of the API 30 chain: once storage permission is granted it launches
     * getPermissionsDir with the tree URI, so scanning starts only after both grants.
     */
    @RequiresApi(30)
    val getStoragePermissions: ActivityResultLauncher<String> = ClearUtils.getStoragePermissions(this) { isGrant ->
        if (isGrant) {
            getPermissionsDir.launch("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3AAndroid%2Fdata")
        } else {
            Toast.makeText(
                this@QQClearActivity,
                "获取存储权限失败！无法清理",
                Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Mode 2 of clearQQFile, used below API 30 after the runtime storage permissions are granted;
     * its callback matches the one in getHighQQClear.
     */
    private fun getQQClear() {
        fileJob = QQClearUtils.clearQQFile<Any>(
            2,
            this,
            ignoredQQKeys,
            mHandlerQQ) { key, result, size ->
            fileMap[key] = result
            fileSize[key] = size
            setView(key, size, 1)
        }
    }

    /**
     * Back never exits directly; it opens a confirmation dialog built on the first press. The left
     * button only dismisses it, and the right button calls super.onBackPressed to leave.
     */
    override fun onBackPressed() {
        if (dialogBack == null) {
            dialogBack =
                QQClearDialog(R.layout.dialog_qq_clear) { itemLayout, dialog ->
                    itemLayout.findViewById<ImageView>(R.id.dialog_iv_title_ico)
                        .setImageResource(R.mipmap.ic_qq_dialog_cent)
                    itemLayout.findViewById<TextView>(R.id.dialog_tv_qq_title)
                        .setText(getString(R.string.dialog_clear_body_1))
                    itemLayout.findViewById<TextView>(R.id.dialog_tv_qq_body)
                        .setText(getString(R.string.dialog_clear_body_2))
                    val butL = itemLayout.findViewById<TextView>(R.id.dialog_but_qq_l)
                    butL.setText(getString(R.string.dialog_clear_body_3))
                    butL.setOnClickListener {
                        dialog.dismiss()
                    }
                    val butR = itemLayout.findViewById<TextView>(R.id.dialog_but_qq_r)
                    butR.setText(getString(R.string.dialog_clear_body_4))
                    butR.setOnClickListener {
                        super.onBackPressed()
                    }
                    val adLayout = itemLayout.findViewById<FrameLayout>(R.id.dialog_layout_ad)
                    // The feed ad is posted to the container's queue so it starts after the dialog
                    // view is attached.
                    adLayout.post {
                        adBridge.startFeed(this, adLayout)
                    }
                }
        }

        if (dialogBack?.isShow() == false) {
            dialogBack?.show(this.supportFragmentManager, "qqclear")
        }
    }

    /**
     * 加载可清理Item
     * */
    @SuppressLint("SetTextI18n")
    private fun loadClearItem(layoutClearItem: LinearLayoutCompat) {
        LogUtil.e("--------->" + clearItemMap.size)
        // Every row starts as loading (state 1) and unselected, with its size text and checkbox
        // hidden and its progress bar shown. Inflating with attachToRoot false and then calling
        // addView gives the row layoutClearItem's layout params.
        for (item in clearItemMap) {
            item.value.state = 1
            item.value.select = 0
            val inflate =
                LayoutInflater.from(this@QQClearActivity).inflate(R.layout.item_clear_layout, layoutClearItem, false)
            // The row is tagged with its key, and the view is stored on the bean so setView and
            // notView can reach it later.
            inflate.tag = item.key
            inflate.findViewById<ImageView>(R.id.item_iv_ico).setImageResource(item.value.imageId)
            inflate.findViewById<TextView>(R.id.item_tv_title).text = item.value.title
            inflate.findViewById<TextView>(R.id.item_tv_second_title).text = item.value.secondTitle
            inflate.findViewById<TextView>(R.id.tv_select_size).visibility = View.INVISIBLE
            inflate.findViewById<ImageView>(R.id.but_select).visibility = View.GONE
            inflate.findViewById<ProgressBar>(R.id.load_progressBar).visibility = View.VISIBLE
            layoutClearItem.addView(inflate)
            item.value.view = inflate
        }
    }

    /**
     * 加载页面文件大小
     */
    private fun setView(key: String, fileSize: Long, isVisible: Int) {
        // Only keys in clearItemMap are updated here. Results for other keys still land in fileMap
        // and fileSize, but they are never shown, and clearFiles skips them.
        if (clearItemMap.containsKey(key)) {
            clearItemMap[key]?.let { value ->
                value.fileSize = fileSize
                value.state = 0
                value.select = isVisible
                value.view?.apply {
                    val tvSelectSize = this.findViewById<TextView>(R.id.tv_select_size)
                    tvSelectSize.visibility = View.VISIBLE
                    // A positive size is shown with one decimal, e.g. 1536 bytes as 1.5KB,
                    // together with a checkbox icon that matches select.
                    if (fileSize > 0) {
                        tvSelectSize.text =
                            ConvertUtils.byte2FitMemorySize(Math.max(fileSize, 0), 1)
                        if (packageName == "com.csxx.cleanmaster" || packageName == "com.csxx.cleanup" || packageName == "com.jallenia.cleankeys") {
                            tvSelectSize.setTextColor(Color.parseColor("#FC802D"))
                        }
                        val butSelect = this.findViewById<ImageView>(R.id.but_select)
                        butSelect.visibility = View.VISIBLE
                        butSelect.setImageResource(if (value.select == 1) R.mipmap.icon_auth_select else R.mipmap.icon_auth_unselect)
                        // A tap flips select and recomputes the totals, and it is ignored while a
                        // clean runs. The listener is attached again each time setView runs for
                        // this row.
                        butSelect.setOnClickListener {
                            if (isClearFile) {
                                return@setOnClickListener
                            }
                            if (value.select == 1) {
                                value.select = 0
                                (it as ImageView).setImageResource(R.mipmap.icon_auth_unselect)
                            } else {
                                value.select = 1
                                (it as ImageView).setImageResource(R.mipmap.icon_auth_select)
                            }
                            setFileCountSize()
                        }
                    } else {
                        // A zero size shows "未发现", hides the checkbox and greys the icon. select
                        // may still be 1 from the scan callback, which adds nothing to the totals
                        // because the size is 0.
                        tvSelectSize.text = "未发现"
                        if (packageName == "com.csxc.cleanhandset") {
                            tvSelectSize.setTextColor(Color.parseColor("#89959C"))
                        }
                        this.findViewById<ImageView>(R.id.but_select).visibility = View.INVISIBLE
                        val mIvIco = this.findViewById<ImageView>(R.id.item_iv_ico)
                        val drawable = mIvIco.drawable
                        // mutate gives this drawable its own state, so the grey filter does not
                        // spread to other views that use the same image resource.
                        drawable.mutate()
                        val saturation = ColorMatrix()
                        saturation.setSaturation(0f)
                        val colorFilter = ColorMatrixColorFilter(saturation)
                        drawable.colorFilter = colorFilter
                        mIvIco.setImageDrawable(drawable)
                    }
                    this.findViewById<ProgressBar>(R.id.load_progressBar).visibility = View.GONE
                }

            }
        }
    }

    /**
     * 无数据；不可点击
     * */
    private fun notView() {
        // Called after the scan error codes -111 and -113 to show every row as found-nothing with
        // a grey icon. Only the views change; each bean keeps its state, select and fileSize.
        for (item in clearItemMap) {
            item.value.view?.apply {
                val tvSelectSize = findViewById<TextView>(R.id.tv_select_size)//文件大小
                tvSelectSize.visibility = View.VISIBLE
                tvSelectSize.text = "未发现"
                if (packageName == "com.csxc.cleanhandset") {
                    tvSelectSize.setTextColor(Color.parseColor("#89959C"))
                }
                findViewById<ImageView>(R.id.but_select).visibility = View.INVISIBLE// 选中按钮

                val imageView = findViewById<ImageView>(R.id.item_iv_ico)
                val drawable = imageView.drawable
                drawable.mutate()
                val saturation = ColorMatrix()
                saturation.setSaturation(0f)
                val colorFilter = ColorMatrixColorFilter(saturation)
                drawable.colorFilter = colorFilter
                imageView.setImageDrawable(drawable)

                findViewById<ProgressBar>(R.id.load_progressBar).visibility = View.GONE// 进度条
            }
        }
    }

    /**
     * 获取并设置可清理总文件大小
     */
    private fun setFileCountSize() {
        // Sums the sizes of selected rows and works out select-all in a single pass: isSelectAll
        // stays true only while each finished row (state 0) is selected, and rows still loading
        // are skipped. Example: finished rows of 2 MB selected, 0 B selected and 5 MB unselected
        // give countSize 2 MB and isSelectAll false.
        var countSize = 0L
        var isSelectAll = true
        for (item in clearItemMap) {
            if (item.value.select == 1 && fileSize.containsKey(item.key)) {
                countSize += fileSize[item.key] ?: 0
            }
            if (isSelectAll && item.value.state == 0) {
                isSelectAll = item.value.select == 1
            }
        }
        // The header shows precision 2 through setPrFileCountSize, while the button and the small
        // label below use precision 0; the total is also kept for onDestroy.
        setPrFileCountSize(countSize)
        fileCountSize = countSize
        val formetFileSize = ConvertUtils.byte2FitMemorySize(Math.max(countSize, 0), 0)
        if (countSize > 0L) {
            mDataBinding.tvStartClear.text =
                String.format(getString(R.string.qq_clear_body_4), formetFileSize)

            // The button background depends on the package name, and one package keeps whatever
            // background it already has.
            if (packageName == "com.csxc.cleanhandset") {
                mDataBinding.llStartBg.setBackgroundResource(R.drawable.shape_handset_clear)
            } else if (packageName != "com.csxx.cleanmaster") {
                mDataBinding.llStartBg.setBackgroundResource(R.drawable.shape_but_green_qq)
            }

            mDataBinding.ivStartAdIc.visibility =
                if (SQAdManager.isShowAd()) View.VISIBLE else View.GONE

            // This replaces the stop-scan handler with loadAd, so from now on the button starts a
            // clean.
            mDataBinding.butStartClearRipple.clickDelay(500) {
                loadAd()
            }
            mDataBinding.tvSelectSize.text =
                formetFileSize

            mDataBinding.butStartClearRipple.visibility = View.VISIBLE
            mDataBinding.butStartClearRipple.startAnimation()
            mDataBinding.qqAdInfoContent?.visibility = View.VISIBLE

            mDataBinding.butSelectAll.visibility = View.VISIBLE
            mDataBinding.butSelectAll.setImageResource(if (isSelectAll) R.mipmap.icon_auth_select else R.mipmap.icon_auth_unselect)
            // The isSelectAll captured above may no longer match after row taps, so the handler
            // first recomputes whether every finished row is selected. If any is unselected, it
            // selects all finished rows and shows their summed size; otherwise it deselects them,
            // shows zero and hides the clear button.
            mDataBinding.butSelectAll.setOnClickListener {
                if (isClearFile) {
                    return@setOnClickListener
                }
                LogUtil.e("是否全选:$isSelectAll")
                var temp = true
                for (entry in clearItemMap) {
                    if (temp && entry.value.state == 0) {
                        temp = entry.value.select == 1
                    }
                }
                if (!temp) {
                    var countTemp = 0L
                    for (item in clearItemMap) {
                        if (item.value.state == 0) {
                            item.value.select = 1
                            item.value.view?.findViewById<ImageView>(R.id.but_select)?.setImageResource(R.mipmap.icon_auth_select)
                            if (fileSize.containsKey(item.key)) {
                                countTemp += fileSize[item.key] ?: 0
                            }
                        }
                    }
                    // Example: finished rows of 2 MB and 5 MB give countTemp 7 MB, and the button
                    // shows the same text setFileCountSize would show for that total.
                    val formetSize = ConvertUtils.byte2FitMemorySize(
                        Math.max(countTemp, 0),
                        0
                    )
                    setPrFileCountSize(countTemp)
                    mDataBinding.butSelectAll.setImageResource(R.mipmap.icon_auth_select)
                    mDataBinding.tvStartClear.text = String.format(
                        getString(R.string.qq_clear_body_4),
                        formetSize
                    )

                    if (packageName == "com.csxc.cleanhandset") {
                        mDataBinding.llStartBg.setBackgroundResource(R.drawable.shape_handset_clear)
                    } else if (packageName != "com.csxx.cleanmaster") {
                        mDataBinding.llStartBg.setBackgroundResource(R.drawable.shape_but_green_qq)
                    }

                    mDataBinding.ivStartAdIc.visibility =
                        if (SQAdManager.isShowAd()) View.VISIBLE else View.GONE

                    mDataBinding.butStartClearRipple.clickDelay(500) {
                        loadAd()
                    }
                    mDataBinding.tvSelectSize.text =
                        formetSize

                    mDataBinding.butStartClearRipple.visibility =
                        View.VISIBLE
                    mDataBinding.qqAdInfoContent?.visibility = View.VISIBLE
                    mDataBinding.butStartClearRipple.startAnimation()
                } else {
                    for (item in clearItemMap) {
                        if (item.value.state == 0) {
                            item.value.select = 0
                            item.value.view?.findViewById<ImageView>(R.id.but_select)?.setImageResource(R.mipmap.icon_auth_unselect)
                        }
                    }
                    setPrFileCountSize(0L)
                    mDataBinding.butSelectAll.setImageResource(R.mipmap.icon_auth_unselect)
                    mDataBinding.tvStartClear.text = String.format(getString(R.string.qq_clear_body_4), "0MB")
                    mDataBinding.llStartBg.setBackgroundResource(R.drawable.shape_but_grey_qq)
                    mDataBinding.ivStartAdIc.visibility = View.GONE
                    mDataBinding.butStartClearRipple.stopAnimation()
                    // With its listener removed, the button does nothing until setFileCountSize or
                    // the select-all branch registers loadAd again.
                    mDataBinding.butStartClearRipple.setOnClickListener(
                        null
                    )
                    mDataBinding.tvSelectSize.text = ""
                    mDataBinding.butStartClearRipple.visibility = View.GONE
                    mDataBinding.qqAdInfoContent?.visibility = View.GONE
                }
            }
        } else {
            // With nothing selected, the clear button and feed-ad container are hidden; select all
            // keeps whatever state it had.
            mDataBinding.butStartClearRipple.visibility = View.GONE
            mDataBinding.qqAdInfoContent?.visibility = View.GONE
            mDataBinding.tvSelectSize.text = ""
        }
    }


    /**
     * 加载顶部文件大小
     */
    private fun setPrFileCountSize(countSize: Long) {
        // Splits the formatted size into a number and a unit. Below 1024 the text ends in the
        // one-letter unit B, otherwise in a two-letter unit. Example: 1536 bytes become "1.50KB",
        // giving KB and 1.50, and 512 bytes become "512.00B", giving B and 512.00. Negative totals
        // are clamped to zero before formatting.
        val formetFileSize = ConvertUtils.byte2FitMemorySize(Math.max(countSize, 0), 2)
        if (countSize < 1024) {
            val substring = formetFileSize.substring(formetFileSize.length - 1, formetFileSize.length)
            mDataBinding.tvClearUnit.text =
                substring
            mDataBinding.tvClearSize.text = formetFileSize.replace(
                substring,
                ""
            )
        } else {
            val substring = formetFileSize.substring(formetFileSize.length - 2, formetFileSize.length)
            mDataBinding.tvClearUnit.text =
                substring
            mDataBinding.tvClearSize.text = formetFileSize.replace(
                substring,
                ""
            )
        }
        setBgColor(countSize)
    }

    /**
     * 设置背景颜色
     * */
    private fun setBgColor(countSize: Long) {
        // There are three tiers by bytes: under 1 MiB, under 1 GiB, and 1 GiB or more; for
        // example, 5 MiB falls in the middle tier. Within each tier the views are styled
        // differently depending on the package name.
        if (countSize < 1024 * 1024) {
            when (packageName) {
                "com.jallenia.cleankeys" -> {
                    mDataBinding.bgViewColor.setBackgroundResource(R.drawable.shape_qq_gradient)
                    mDataBinding.tvQqDetapTxt.setTextColor(Color.parseColor("#3910FF"))
                    mDataBinding.ivQqDetapIco.setImageResource(R.mipmap.ic_qq_detap)
                }
                "com.csxc.cleanhandset" -> {
                    mDataBinding.ivQqDetapIco.setImageResource(R.mipmap.ic_qq_detap)
                }
                "com.csxx.cleanmaster" -> {
                    mDataBinding.flQq.setBackgroundColor(Color.parseColor("#08EB8B"))
                }
                else -> {
                    mDataBinding.bgViewColor.setBackgroundResource(R.drawable.shape_qq_gradient)
                    mDataBinding.tvQqDetapTxt.setTextColor(Color.parseColor("#06D571"))
                    mDataBinding.ivQqDetapIco.setImageResource(R.mipmap.ic_qq_detap)
                }
            }
        } else if (countSize < 1024 * 1024 * 1024) {
            if (packageName == "com.csxx.cleanmaster") {
                mDataBinding.flQq.setBackgroundColor(Color.parseColor("#FD8303"))
            } else if (packageName == "com.csxc.cleanhandset") {
                mDataBinding.ivQqDetapIco.setImageResource(R.mipmap.ic_qq_detap)
            } else {
                mDataBinding.bgViewColor.setBackgroundResource(R.drawable.shape_qq_yellow_gradient)
                mDataBinding.tvQqDetapTxt.setTextColor(Color.parseColor("#FD8303"))
                mDataBinding.ivQqDetapIco.setImageResource(R.mipmap.ic_qq_detap_2)
            }
        } else {
            if (packageName == "com.csxx.cleanmaster") {
                mDataBinding.flQq.setBackgroundColor(Color.parseColor("#FF4A58"))
            } else if (packageName == "com.csxc.cleanhandset") {
                mDataBinding.ivQqDetapIco.setImageResource(R.mipmap.ic_qq_detap)
            } else {
                mDataBinding.bgViewColor.setBackgroundResource(R.drawable.shape_qq_yellow_red)
                mDataBinding.tvQqDetapTxt.setTextColor(Color.parseColor("#FD8303"))
                mDataBinding.ivQqDetapIco.setImageResource(R.mipmap.ic_qq_detap_2)
            }
        }
    }

    /**
     * Any running pair is cancelled first, so a repeated call does not leave two animators
     * rotating the same views. The background turns once every 3 s and the progress image once
     * every 2 s, and both repeat until stopAnimator.
     */
    private fun startAnimator() {
        stopAnimator()
        mObjectAnimator = ObjectAnimator.ofFloat(
            mDataBinding.ivQqBg,
            "rotation",
            0f, 360f
        )
        mObjectAnimator?.duration = 3000
        mObjectAnimator?.repeatCount = ValueAnimator.INFINITE
        mObjectAnimator?.start()

        mObjectAnimatorpb = ObjectAnimator.ofFloat(
            mDataBinding.ivQqProgressBar,
            "rotation",
            0f, 360f
        )
        mObjectAnimatorpb?.duration = 2000
        mObjectAnimatorpb?.repeatCount = ValueAnimator.INFINITE
        mObjectAnimatorpb?.start()
    }

    /**
     * Makes the animation visible before starting it, so stopLottieAnimator and this stay symmetric.
     */
    private fun startLottieAnimator() {
        val lottieAnimationView =
            mDataBinding.root.findViewById<LottieAnimationView>(R.id.iv_bg_ab)
        if (lottieAnimationView.getVisibility() != View.VISIBLE) {
            lottieAnimationView.setVisibility(View.VISIBLE)
        }
        if (lottieAnimationView.isAnimating()) {
            lottieAnimationView.resumeAnimation()
        } else {
            lottieAnimationView.playAnimation()
        }
    }

    /**
     * Each rotation is cancelled only if it exists and is running, and ivQqclear is cancelled only
     * for one package name. iv_bg_ab is left alone, since stopLottieAnimator handles it.
     */
    private fun stopAnimator() {
        if (mObjectAnimator != null) {
            if (mObjectAnimator!!.isRunning) {
                if (mObjectAnimator != null) {
                    mObjectAnimator!!.cancel()
                }
            }
        }
        if (mObjectAnimatorpb != null) {
            if (mObjectAnimatorpb!!.isRunning) {
                if (mObjectAnimatorpb != null) {
                    mObjectAnimatorpb!!.cancel()
                }
            }
        }
        if (packageName == "com.csxx.cleanmaster") {
            mDataBinding.ivQqclear.cancelAnimation()
        }
    }

    /**
     * Hides and cancels iv_bg_ab; the -112 handler calls this instead of stopAnimator when
     * isCleanhandset() is true.
     */
    private fun stopLottieAnimator() {
        val lottieAnimationView =
            mDataBinding.root.findViewById<LottieAnimationView>(R.id.iv_bg_ab)
        if (lottieAnimationView.getVisibility() != View.GONE) {
            lottieAnimationView.setVisibility(View.GONE)
        }
        lottieAnimationView.cancelAnimation()
    }

    /**
     * Passed unchanged to both clearQQFile calls; every key maps to an empty string.
     */
    private val ignoredQQKeys = mapOf(
        "QQ_CHAT_IMAGE_KEY" to "",
        "QQ_SAVE_IMAGE_KEY" to "",
        "QQ_MP4_KEY" to "",
        "QQ_MP3_KEY" to "",
        "QQ_FILE_KEY" to "",
        "QQ_PHIZ_IMAGE_KEY" to ""
    )

    /**
     * mapOf keeps insertion order, so this order sets the row order and the iteration order in
     * every loop here. Each bean holds the icon, title and subtitle, plus the mutable state,
     * select, fileSize and view fields this screen writes.
     */
    private val clearItemMap: Map<String, QQClearBean> = mapOf(
        "QQ_CACHE_KEY" to QQClearBean(
            R.mipmap.ic_qq_rubbish,
            "垃圾文件",
            "不含聊天记录，建议清理"
        ), "QQ_IMAGE_PHOTO_CACHE_KEY" to QQClearBean(
            R.mipmap.ic_qq_user,
            "头像缓存",
            "联网可重新下载，不影响使用"
        ), "QQ_IMAGE_CACHE_KEY" to QQClearBean(
            R.mipmap.ic_qq_image,
            "图片缓存",
            "浏览看点、空间所产生的垃圾"
        )
    )

    /**
     * The trailing lambda passed to startRewardVideo launches clearFiles on the main dispatcher,
     * and a tap while a clean runs is ignored.
     */
    private fun loadAd() {
        if (isClearFile) return
        adBridge.startRewardVideo(this, {
            AppUtil.getSettingsTipView(this)
        }, null) {
            launch(Dispatchers.Main) {
                clearFiles()
            }
        }
    }


    private fun clearFiles() {
        // The coroutine runs on the main dispatcher so the flag and view updates happen on the UI
        // thread, while file work goes to IO through async blocks that are awaited one after the
        // other.
        fileClearJob = launch(Dispatchers.Main) {
            isClearFile = true
            tempFileSize = 0
            // Collects the file lists of the selected rows and sets tempFileSize to the sum of
            // their bean sizes. Example: selected rows of 2 MB and 5 MB give a starting total of 7
            // MB.
            val top3Deferred = async(Dispatchers.IO) {
                val top3List = ArrayList<Any>()
                for ((k, v) in fileMap) {
                    if (clearItemMap.containsKey(k)) {
                        val qqClearBean = clearItemMap[k]
                        qqClearBean?.let {
                            if (it.select == 1) {
                                top3List.addAll(v)
                                tempFileSize += it.fileSize
                            }
                        }
                    }
                }
                top3List
            }
            val listFile = top3Deferred.await()

            LogUtil.e("可清理数据量：$tempFileSize")

            // Each clearFile result is subtracted and the remainder posted as message 110, so the
            // header counts down; for example, 7 MB minus a deleted 1 MB file posts 6 MB.
            val clearList = async(Dispatchers.IO) {
                for (f in listFile) {
                    tempFileSize -= ClearUtils.clearFile(this@QQClearActivity, f)
                    mHandlerQQ.sendMessage(mHandlerQQ.obtainMessage(110, tempFileSize.toLong()))
                }
            }
            clearList.await()

            // Every selected row is emptied and shown as found-nothing and unselected, so
            // setFileCountSize then sees zero and hides the clear button.
            for (item in clearItemMap) {
                if (item.value.select == 1) {
                    fileMap[item.key] = ArrayList()
                    fileSize[item.key] = 0
                    setView(item.key, 0, 0)
                }
            }
            setFileCountSize()
            // Row taps, select all and loadAd are enabled again only after the UI has been reset.
            isClearFile = false

            // In the completion dialog, the left button closes the screen and the right one opens
            // QQClearDepthActivity through IntentsUtils.
            if (dialogComplete == null) {
                dialogComplete =
                    QQClearDialog(R.layout.dialog_qq_clear) { itemLayout, dialog ->
                        itemLayout.findViewById<ImageView>(R.id.dialog_iv_title_ico)
                            .setImageResource(R.mipmap.ic_qq_dialog_ok)
                        itemLayout.findViewById<TextView>(R.id.dialog_tv_qq_title)
                            .setText(getString(R.string.qq_clear_body_7))
                        itemLayout.findViewById<TextView>(R.id.dialog_tv_qq_body)
                            .setText(getString(R.string.dialog_clear_body_5))
                        val butL = itemLayout.findViewById<TextView>(R.id.dialog_but_qq_l)
                        butL.setText(getString(R.string.dialog_clear_body_3))
                        butL.setOnClickListener {
                            dialog.dismiss()
                            finish()
                        }
                        val butR = itemLayout.findViewById<TextView>(R.id.dialog_but_qq_r)
                        butR.setText(getString(R.string.dialog_clear_body_6))
                        val padding = PxUtils.dpToPx(18, this@QQClearActivity)
                        val padding2y = PxUtils.dpToPx(9, this@QQClearActivity)
                        butR.setPadding(padding, padding2y, padding, padding2y)
                        butR.setOnClickListener {
                            dialog.dismiss()
                            IntentsUtils.toActivityWithAd(this@QQClearActivity, QQClearDepthActivity::class.java)
                        }
                        val adLayout = itemLayout.findViewById<FrameLayout>(R.id.dialog_layout_ad)
                        adLayout.post {
                            adBridge.startFeed(this@QQClearActivity, adLayout)
                        }
                    }
            }
            if (dialogComplete?.isShow() == false) {
                dialogComplete?.show(supportFragmentManager, "qqclearc")
            }
        }
    }

    /**
     *Handler
     */
    private val mHandlerQQ = Handler(Looper.getMainLooper()) {
        // The handler runs on the main looper and is passed to clearQQFile. The codes are 0 to
        // start, 110 for cleaning progress with a Long, -110 for per-file scan progress with a
        // FileMsg, -112 when the scan finishes, and -111 and -113 for errors with a String.
        // Returning false leaves each message marked as unhandled.
        when (it.what) {
            // 开始
            0 -> {
                // 获取所有所需文件数据
                startQQClear()
                if (isCleanhandset()) {
                    startLottieAnimator()
                }
            }
            // 清理中
            110 -> {
                (it.obj as? Long)?.let { size ->
                    setPrFileCountSize(size)
                }
            }
            // 回调文件
            -110 -> {
                // Progress that arrives after the stop button or a completion is dropped.
                if (isScanFileOK) {
                    return@Handler false
                }
                if (it.obj is FileMsg) {
                    it.obj.let { obj ->
                        val fileMsg = obj as FileMsg
                        val sizeFile = fileMsg.sizeFile
                        // Each file's size grows the running total, and the header is refreshed
                        // only for files with a positive size.
                        tempFileSize += sizeFile
                        if (sizeFile > 0) {
                            setPrFileCountSize(tempFileSize)
                        }
                    }
                }
            }
            // 扫描完成
            -112 -> {
                // Only the first completion is processed; isCleanhandset() decides which animation
                // is stopped before the totals are computed.
                if (isScanFileOK) {
                    return@Handler false
                }
                isScanFileOK = true
                if (isCleanhandset()) {
                    stopLottieAnimator()
                } else {
                    stopAnimator()
                }
                setFileCountSize()
            }
            -111 -> {
                // obj must be a String. The toast is shown and the rotations stop, the totals are
                // recomputed from the current selections, and then every row is greyed.
                val string = it.obj as String
                showToast(string)
                stopAnimator()
                setFileCountSize()
                notView()
            }
            -113 -> {
                // Handled exactly like -111.
                val string = it.obj as String
                showToast(string)
                stopAnimator()
                setFileCountSize()
                notView()
            }
        }

        false
    }

    private fun startQQClear() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (ClearUtils.isGrantAndroidData(
                    this@QQClearActivity,
                    "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"
                )
            ) {
                getHighQQClear()
            } else {
                getStoragePermissions.launch(this.packageName)
            }
        } else {
            val dialog = DialogUtils.showPermissionTipsDialog(this)
            ClearUtils.getPermissions(
                this@QQClearActivity, arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) { resultCode ->
                // 关闭 Dialog
                dialog?.dismiss()
                // 获取权限成功
                if (resultCode == 1) {
                    getQQClear()
                } else {
                    ToastUtils.showShort("获取权限失败！无法清理")
                }
            }
        }
    }



    /**
     * Animations and both jobs are cancelled before ClearSizeEvent is posted with type 1 and the
     * last total.
     */
    override fun onDestroy() {
        stopAnimator()
        fileClearJob?.cancel()
        fileJob?.cancel()
        EventBus.getDefault().post(ClearSizeEvent(1, fileCountSize))
        super.onDestroy()
    }
}
