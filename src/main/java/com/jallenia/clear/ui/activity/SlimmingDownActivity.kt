/*
 * Shows a storage-slimming screen with three parts: a ring giving the percentage of internal
 * storage in use, a grid of cleanup categories whose counts come from ObservableManager file
 * lists, and a list of the largest files that can be selected, opened or deleted. initView fills
 * the storage header. loadData builds the category grid, its order chosen by packageName, and
 * builds the big-file list with its handlers. The grid counts are refreshed later from several
 * places: handlerMsg after the delayed message posted in onResume, the two @Subscribe event
 * handlers, and onActivityResult for similar images. totalFileSize is shared by the initial
 * selection, the per-item toggle and the delete action.
 */
package com.jallenia.clear.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.ad.SQAdManager
import com.jallenia.base.base.BaseViewModel
import com.jallenia.clear.Constant
import com.jallenia.clear.R
import com.jallenia.clear.adapter.FileInformationAdapter
import com.jallenia.clear.adapter.SlimmingDownAdapter
import com.jallenia.clear.databinding.ActivitySlimmingDownBinding
import com.jallenia.clear.dialog.AnimationViewDialog
import com.jallenia.clear.event.ClearDepthSizeEvent
import com.jallenia.clear.event.ClearSizeEvent
import com.jallenia.clear.extension.isCleanhandset
import com.jallenia.clear.model.FileInformationModel
import com.jallenia.clear.model.SlimmingDownModel
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.CommonUtil
import com.jallenia.clear.util.EmptyLayoutUtils
import com.jallenia.clear.util.IntentsUtils
import com.jallenia.clear.util.NewNotificationUtils
import com.jallenia.clear.util.ObservableManager
import com.jallenia.clear.util.helper.DialogUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SDCardUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import java.math.BigDecimal
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SlimmingDownActivity : BaseAdActivity<BaseViewModel<*>, ActivitySlimmingDownBinding>() {

    /**
     * These labels are both the displayed functionName of each grid item and the keys that every
     * when block matches on, so renaming one changes which branch handles that item.
     */
    companion object {
        const val WECHAT = "微信"
        const val QQ = "QQ"

        const val APK = "安装包"
        const val VIDEO = "视频"
        const val ALBUM = "相册"
        const val SIMILAR_IMAGE = "相似图片"

        const val DOCUMENT = "文档"
        const val RECORD = "音频"
    }

    /**
     * 可以优化显示的数据
     */
    private val alterListItemView = hashMapOf<String, SlimmingDownModel>()

    /**
     * Assigned only in loadData; handlerMsg, the event handlers and onActivityResult all read it,
     * so none of them may run before loadData.
     */
    private lateinit var mSlimmingDownList: List<SlimmingDownModel>

    private lateinit var mSlimmingDownAdapter: SlimmingDownAdapter

    /**
     * Holds at most six entries, the largest files from the BIG_KEY list, and grid positions in
     * the file adapter's listeners index into it directly.
     */
    lateinit var mFileInformationList: MutableList<FileInformationModel>

    lateinit var mFileInformationAdapter: FileInformationAdapter

    /**
     * Byte total of the selected big files: it starts as the sum of the entries added
     * pre-selected, moves up or down on each toggle, and drops by each deleted file's size.
     */
    var totalFileSize: Long = 0


    override fun getLayoutId(): Int = R.layout.activity_slimming_down

    /**
     * Reads nothing from msg, so every message refreshes the same four counts from their
     * ObservableManager lists; for example, if the MP4 list grew from 3 to 5 entries, the VIDEO
     * item shows 5 after the refresh.
     */
    override fun handlerMsg(msg: Message): Boolean {

        mSlimmingDownList
            .forEachIndexed { index, slimmingDownModel ->
                when (slimmingDownModel.functionName) {
                    ALBUM -> {
                        slimmingDownModel.size =
                            ObservableManager.instance.getFileDataList(Constant.IMAGE_KEY).size
                        // The index comes from mSlimmingDownList, which is valid for the adapter
                        // because the adapter was built from a copy of this list in the same
                        // order.
                        mSlimmingDownAdapter.notifyItemChanged(index)
                    }
                    VIDEO -> {
                        slimmingDownModel.size =
                            ObservableManager.instance.getFileDataList(Constant.MP4_KEY).size
                        mSlimmingDownAdapter.notifyItemChanged(index)
                    }
                    RECORD -> {
                        slimmingDownModel.size =
                            ObservableManager.instance.getFileDataList(Constant.MP3_KEY).size
                        mSlimmingDownAdapter.notifyItemChanged(index)
                    }
                    APK -> {
                        slimmingDownModel.size =
                            ObservableManager.instance.getFileDataList(Constant.APK_KEY).size
                        mSlimmingDownAdapter.notifyItemChanged(index)
                    }
                }

            }

        // The base class still gets the message after the counts are refreshed.
        return super.handlerMsg(msg)
    }

    override fun initDataObserver() {

    }

    @SuppressLint("SetTextI18n")
    override fun initView() {

        // Worked numbers: with 1 free of 3 total, the quotient rounds to 0.33 at scale 2
        // (HALF_UP), 1 − 0.33 = 0.67, so percent = 67. Percent only moves in whole steps. A total
        // of 0 makes BigDecimal.divide throw ArithmeticException.
        var percent =
            BigDecimal(1).subtract(
                BigDecimal(SDCardUtils.getInternalAvailableSize()).divide(
                    BigDecimal(SDCardUtils.getInternalTotalSize()),
                    2,
                    BigDecimal.ROUND_HALF_UP
                )
            ).multiply(
                BigDecimal(100)
            ).toInt()

        // The ring animates to the same whole-number percent that the label shows.
        mDataBinding.cvPercent.setProgress(percent, 2000)
        mDataBinding.tvPercent.text = "$percent%"
        // At 85 percent or more, the status text warns of low space; below that, the layout's own
        // text stays.
        if (percent >= 85) {
            mDataBinding.tvSdcardStatus.text = "手机空间不足"
        }
        // Both sizes are read again here and formatted with two decimals, so they can differ
        // slightly from the figures the percent was based on.
        mDataBinding.tvTotalAndLeftSpace.text = "${ConvertUtils.byte2FitMemorySize(SDCardUtils.getInternalTotalSize(), 2)}空间剩${ConvertUtils.byte2FitMemorySize(
            SDCardUtils.getInternalAvailableSize(),
            2
        )}"
        // When ads are off, the icons around tvFunction are removed.
        if (!SQAdManager.isShowAd()) {
            mDataBinding.tvFunction.setCompoundDrawables(null, null, null, null)
        }


    }

    override fun loadData() {
        super.loadData()
        //属于 微信 和qq的数据
        alterListItemView[WECHAT] = SlimmingDownModel(
            R.mipmap.ic_slimming_wechat,
            WECHAT,
            0,
        )
        // The same WECHAT and QQ instances are put into mSlimmingDownList below. That is why
        // loadDepthRealData can update the displayed items through this map, and why the map must be
        // filled before either list is built.
        alterListItemView[QQ] =
            SlimmingDownModel(R.mipmap.ic_slimming_qq, QQ, 0)

        // Both branches hold the same eight categories and differ only in grid order; click
        // handling goes by functionName, so the order change affects layout only.
        if (packageName == "com.csxx.cleanmaster") {
            mSlimmingDownList = listOf(
                SlimmingDownModel(R.mipmap.ic_slimming_image, SIMILAR_IMAGE, 0),

                SlimmingDownModel(
                    R.mipmap.ic_slimming_video, VIDEO,
                    ObservableManager.instance.getFileDataList(Constant.MP4_KEY).size
                ),
                SlimmingDownModel(R.mipmap.ic_slimming_img, ALBUM, 0),

                SlimmingDownModel(
                    R.mipmap.ic_slimming_apk, APK,
                    ObservableManager.instance.getFileDataList(Constant.APK_KEY).size
                ),
                SlimmingDownModel(R.mipmap.ic_slimming_document, DOCUMENT, 0),

                alterListItemView[WECHAT]!!,

                alterListItemView[QQ]!!,

                SlimmingDownModel(
                    R.mipmap.ic_slimming_music, RECORD,
                    ObservableManager.instance.getFileDataList(Constant.MP3_KEY).size
                )
            )

        } else {

            mSlimmingDownList = listOf(
                SlimmingDownModel(R.mipmap.ic_slimming_image, SIMILAR_IMAGE, 0),

                SlimmingDownModel(R.mipmap.ic_slimming_img, ALBUM, 0),

                SlimmingDownModel(
                    R.mipmap.ic_slimming_video, VIDEO,
                    ObservableManager.instance.getFileDataList(Constant.MP4_KEY).size
                ),
                SlimmingDownModel(
                    R.mipmap.ic_slimming_music, RECORD,
                    ObservableManager.instance.getFileDataList(Constant.MP3_KEY).size
                ),

                SlimmingDownModel(R.mipmap.ic_slimming_document, DOCUMENT, 0),

                alterListItemView[WECHAT]!!,

                alterListItemView[QQ]!!,

                SlimmingDownModel(
                    R.mipmap.ic_slimming_apk, APK,
                    ObservableManager.instance.getFileDataList(Constant.APK_KEY).size
                ),

                )
        }

        // Leads through the notification checks into the notification-scan animation.
        mDataBinding.tvFunction.setOnClickListener {
            //通知权限
            requestNotificationPermission()
        }
        // toMutableList copies the order, so adapter positions match mSlimmingDownList positions
        // as long as neither list is reordered.
        mSlimmingDownAdapter = SlimmingDownAdapter(mSlimmingDownList.toMutableList())

        mDataBinding.rcvFunction.adapter = mSlimmingDownAdapter

        // Four columns, so the eight categories form two rows.
        mDataBinding.rcvFunction.layoutManager = GridLayoutManager(this@SlimmingDownActivity, 4)

        mSlimmingDownAdapter.setOnItemClickListener { adapter, view, position ->

            isResumeAd = false

            // A label that matches no branch does nothing.
            when (mSlimmingDownList[position].functionName) {
                WECHAT -> {
                    //跳转微信深度清理
                    startActivity(
                        Intent(this, WXClearDepthActivity::class.java)
                    )
                }
                QQ -> {
                    startActivity(
                        Intent(this, QQClearDepthActivity::class.java)
                    )
                }
                RECORD -> {
                    startActivity(
                        Intent(this, MusicActivity::class.java)
                    )
                }
                APK -> {
                    //安装包  详情页
                    startActivity(
                        Intent(this, ApkCleanerActivity::class.java)
                    )
                }
                VIDEO -> {
                    //视频
                    startActivity(
                        Intent(this, VideoActivity::class.java)
                    )
                }
                ALBUM -> {
                    //相册
                    startActivity(
                        Intent(this, PhotoAlbumActivity::class.java)
                    )

                }

                // Started for a result under request code 10001, which onActivityResult checks
                // before it reads the "size" extra.
                SIMILAR_IMAGE -> {

                    //相似图片
                    startActivityForResult(
                        Intent(
                            this@SlimmingDownActivity,
                            PictureSimilarActivity::class.java
                        ), 10001
                    )

                }
                DOCUMENT -> {
                    //文档
                    startActivity(
                        Intent(this, DocumentActivity::class.java)
                    )
                }
            }


        }

        //动态检测文件 扫描


        val list =
            ObservableManager
                .instance
                .getFileDataList(Constant.BIG_KEY)
                .sortedByDescending { it.fileSize }

        // Filled only from the first six entries of the size-sorted list, so with ten big files
        // only the six largest appear.
        mFileInformationList = mutableListOf()

        if (list.size > 0) {
            list.forEach {
                if (list.indexOf(it) < 6) {


                    // Every added entry is created with the selected flag set to true, so the
                    // initial total is the sum of all the listed sizes.
                    totalFileSize += it.fileSize

                    // Inserting at the current size appends, which keeps the descending size
                    // order.
                    mFileInformationList
                        .add(
                            mFileInformationList.size, FileInformationModel(
                                R.mipmap.ic_slimming_document,
                                it.fileName,
                                it.filePath,
                                ConvertUtils.byte2FitMemorySize(it.fileSize),
                                true,
                                it.fileSize
                            )
                        )
                }
            }
        }

        // The progress is simulated: 101 steps with 10 ms delays, about a second, and no scanning
        // happens in the loop. The view is switched to the list only at i == 100.
        launch {
            for (i in 0..100) {
                delay(10)

                mDataBinding.pb.progress = i

                mDataBinding.tvInspect.text = "大文件检测中($i%)…"
                if (i == 100) {

                    mDataBinding.tvInspect.visibility = View.GONE

                    mDataBinding.pb.visibility = View.GONE

                    // 此时开始显示 大文件数组数据
                    mDataBinding.rcvFile.visibility = View.VISIBLE

                    mDataBinding.btnClear.text = "删除${ConvertUtils.byte2FitMemorySize(totalFileSize)}"

                    // This read happens after the loop's delays, by which time
                    // mFileInformationAdapter has been assigned further down in this method. The
                    // delete button stays hidden when the list is empty.
                    if (mFileInformationAdapter.data.size > 0) {
                        mDataBinding.btnClear.visibility = View.VISIBLE
                    }
                }
            }
        }

        mFileInformationAdapter = FileInformationAdapter(mFileInformationList)

        // Only taps on iv_selector reach the child-click listener below; taps elsewhere on the row
        // go to the item-click listener.
        mFileInformationAdapter.addChildClickViewIds(R.id.iv_selector)

        //适配 item 的点击选中事件
        mFileInformationAdapter.setOnItemChildClickListener { adapter, view, position ->
            mFileInformationList[position].apply {
                // Toggles the flag and then adjusts the total by this file's size. For example,
                // with 3 MB and 1 MB selected the total is 4 MB, and unselecting the 1 MB file
                // leaves 3 MB.
                isSelect = !isSelect
                mFileInformationAdapter.notifyItemChanged(position)

                if (isSelect) {

                    totalFileSize += mFileInformationList[position].fileLongSize

                    mDataBinding.btnClear.text = "删除${ConvertUtils.byte2FitMemorySize(totalFileSize)}"
                } else {
                    totalFileSize -= mFileInformationList[position].fileLongSize

                    mDataBinding.btnClear.text = "删除${ConvertUtils.byte2FitMemorySize(totalFileSize)}"

                }

            }
        }

        //条目点击事件
        mFileInformationAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mFileInformationList[position]
            try {
                var intentType = ""
                if (bean.fileName.endsWith("png") || bean.fileName.endsWith("jpg") || bean.fileName.endsWith(
                        "gif"
                    )
                ) {
                    intentType = "image/*"
                } else if (bean.fileName.endsWith("mp4")) {
                    intentType = "video/*"
                } else {
                    intentType = "*/*"
                }
                val intent = Intent(Intent.ACTION_VIEW)
                // The Uri is built from fileFrom, the path that is also used for deletion, not
                // from fileName.
                val uri: Uri = ClearUtils.getUriFile(this, File(bean.fileFrom))

                intent.setDataAndType(
                    uri,
                    intentType
                )
                // The read grant lets the receiving app open the Uri.
                intent.flags =
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            } catch (e: java.lang.Exception) {
                ToastUtils.showShort("打开文件失败!")
            }
        }

        mDataBinding.rcvFile.adapter = mFileInformationAdapter

        //mFileInformationAdapter 绑定空布局
        if (mFileInformationList.size == 0) {
            EmptyLayoutUtils.setEmptyLayout(
                this, mFileInformationAdapter,
                Gravity.CENTER,
                if (isCleanhandset()) {
                    R.mipmap.ic_img_heand_simming
                } else {
                    R.mipmap.ic_img_empty_simming
                },
                if (isCleanhandset()) "暂无文件" else "没有发现相关内容哦~"
            )

            //tvSlimmingFileTitle
            mDataBinding.tvSlimmingFileTitle.visibility = View.INVISIBLE
        }

        mDataBinding.ivBack.setOnClickListener { finish() }

        mDataBinding.btnClear.setOnClickListener {
            //删除文件
            DialogUtils.getDeleteConfirmDialog(this) { //删除

                // Removing through the iterator avoids a ConcurrentModificationException while the
                // list is walked.
                val iterator = mFileInformationList.iterator()
                while (iterator.hasNext()) {
                    val fileInformationModel: FileInformationModel = iterator.next()
                    if (fileInformationModel.isSelect) {
                        // The result of delete is not checked, so the entry is removed and its
                        // size subtracted even when the file stays on disk.
                        File(fileInformationModel.fileFrom)
                            .delete()
                        totalFileSize -= fileInformationModel.fileLongSize
                        iterator.remove()
                    }
                    // This check runs after each element, so the empty layout appears, and the
                    // button hides, as soon as the last entry is removed.
                    if (mFileInformationList.size == 0) {
                        EmptyLayoutUtils.setEmptyLayout(
                            this, mFileInformationAdapter,
                            Gravity.CENTER,
                            R.mipmap.ic_img_empty_simming,
                            "没有发现相关内容哦~"
                        )

                        mDataBinding.btnClear.visibility = View.INVISIBLE

                        //tvSlimmingFileTitle
                        mDataBinding.tvSlimmingFileTitle.visibility = View.INVISIBLE
                    }
                }

                // Removals can leave gaps anywhere in the list, so the whole list is redrawn. If
                // every file was selected, the total ends at 0.
                mFileInformationAdapter.notifyDataSetChanged()
                mDataBinding.btnClear.text = "删除${ConvertUtils.byte2FitMemorySize(totalFileSize)}"
            }


        }


    }

    /**
     * 需要加载数据 进行展示的
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadRealData(clearSizeEvent: ClearSizeEvent) {
        // first throws NoSuchElementException if no DOCUMENT item exists; both list versions built
        // in loadData contain one.
        val slimmingDownModel = mSlimmingDownList.first { it.functionName == DOCUMENT }
        // The count is the sum of five document-type lists; for example, 2 DOC + 1 PDF + 0 PPT + 0
        // TXT + 0 XLS gives 3.
        slimmingDownModel.size =
            ObservableManager.instance.getFileDataList(Constant.DOC_KEY).size +
                    ObservableManager.instance.getFileDataList(Constant.PDF_KEY).size +
                    ObservableManager.instance.getFileDataList(Constant.PPT_KEY).size +
                    ObservableManager.instance.getFileDataList(Constant.TXT_KEY).size +
                    ObservableManager.instance.getFileDataList(Constant.XLS_KEY).size

        mSlimmingDownAdapter.notifyDataSetChanged()
    }


    /**
     * 需要加载数据 进行展示的
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadDepthRealData(clearDepthSizeEvent: ClearDepthSizeEvent) {
        // sizeType 2 updates WeChat and 1 updates QQ; any other value is ignored. The size is
        // formatted with no decimals and written to the model's tvSize text instead of its size
        // count.
        if (clearDepthSizeEvent.sizeType == 2) {
            alterListItemView[WECHAT]?.tvSize?.text = ConvertUtils.byte2FitMemorySize(clearDepthSizeEvent.size, 0)
        }
        if (clearDepthSizeEvent.sizeType == 1) {
            alterListItemView[QQ]?.tvSize?.text = ConvertUtils.byte2FitMemorySize(clearDepthSizeEvent.size, 0)

        }


    }

    //请求权限
    private fun requestNotificationPermission() {
        // Either failed check shows a permission dialog whose action runs gotoNotification; when
        // both checks pass, it runs at once.
        if (!NewNotificationUtils.isNotificationEnabled(this)) { //权限开启没有

            DialogUtils.getPermissionDialog(
                true,
                "通知权限",
                this,
                { gotoNotification() }
            )
            return
        }
        if (!CommonUtil.notificationListenerEnable()) { //通知没有
            DialogUtils.getPermissionDialog(
                true,
                "通知权限",
                this,
                { gotoNotification() }
            )
            return
        }

        gotoNotification()
    }

    /**
     * 展示通知查找动画后跳转到通知管理页面
     */
    private fun gotoNotification() {

        // The video is prepared before the animation starts, so it can load while the scan
        // animation plays.
        adBridge.prepareVideo(this)
        val animationViewDialog = AnimationViewDialog(this)
        animationViewDialog.setAnimationData(
            "lottie_notification.json",
            "lottie_good.json",
            "",
            arrayListOf()
        )
        animationViewDialog.show(
            supportFragmentManager,
            "tag_notification",
            false,
            "垃圾通知查找中...",
            false,
            false
        ) {
            // Runs from the dialog's completion callback, so the notification manager page opens
            // only after the animation.
            IntentsUtils.toActivityWithAd(
                this@SlimmingDownActivity,
                NotificationManagerActivity::class.java,
                "reward"
            )
        }
    }

    override fun regEvent() = true

    /**
     * 接受相似图片返回的结果
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes and results are ignored; a missing data Intent or missing extra
        // gives a size of 0.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10001 && resultCode == Activity.RESULT_OK) {

            val size = data?.getIntExtra("size", 0) ?: 0

            // Only the SIMILAR_IMAGE item changes, and its index is looked up for a single-item
            // refresh.
            mSlimmingDownList.forEach {
                if (SIMILAR_IMAGE == it.functionName) {
                    it.size = size
                    mSlimmingDownAdapter.notifyItemChanged(mSlimmingDownList.indexOf(it))
                }
            }

        }
    }

    // 插屏广告
    private var isResumeAd = false

    override fun onResume() {
        super.onResume()

        // Starts false, so the first resume shows an interstitial; it stays true until a grid item
        // click resets it.
        if (!isResumeAd) {
            isResumeAd = true
            adBridge.startInterstitial(this)
        }

        // Removing any pending message first means that several resumes within 2 seconds lead to
        // only one handlerMsg refresh.
        mHandler.removeMessages(1)

        mHandler.sendEmptyMessageDelayed(1, 2000)

        // Only these two package names get a dark status-bar font; other packages keep the
        // existing bar style.
        when (packageName) {
            "com.csxc.cleanhandset", "com.csxx.cleanup" -> {
                ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init()
            }

        }

    }


}
