/*
 * Drives an image-cleanup screen: it scans the shared image file list off the main thread, buckets
 * files into a DCIM album, screenshots, burst shots and similar pictures, and shows each non-empty
 * bucket as a row in a list. Scanning and bucketing run in reloadData, which then plays a short
 * stepped size counter and fills the adapter. Tapping a row hands that bucket to a detail screen,
 * through MMKV or an intent extra. A main-thread delete event later shrinks the matching row in
 * place. Fields shared by these steps are filled once, during initView.
 */
package com.jallenia.clear.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View

import androidx.core.content.ContextCompat

import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.MMKVUtil
import com.jallenia.clear.Constant
import com.jallenia.clear.R
import com.jallenia.clear.adapter.AlbumAdapter
import com.jallenia.clear.bean.FileBean
import com.jallenia.clear.databinding.ActivityMainVideoClearBinding
import com.jallenia.clear.event.DeletePositionEvent
import com.jallenia.clear.model.AlbumModel
import com.jallenia.clear.util.EmptyLayoutUtils
import com.jallenia.clear.util.ObservableManager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils

import java.util.concurrent.CopyOnWriteArrayList

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import kotlin.random.Random

class MainImageClearActivity : BaseAdActivity<BaseViewModel<*>, ActivityMainVideoClearBinding>() {

    /**
     * Bucket lists filled by reloadData; nothing here clears them, so results accumulate across
     * calls.
     */
    var similarAlbumFileList = mutableListOf<FileBean>()
    var albumFileList = mutableListOf<FileBean>()
    var screenShotAlbumFileList = mutableListOf<FileBean>()
    var burstShootAlbumFileList = mutableListOf<FileBean>()
    private var album: AlbumModel? = null
    private var screenShotAlbum: AlbumModel? = null
    private var burstShootAlbum: AlbumModel? = null
    private var similarAlbum: AlbumModel? = null
    /**
     * Holds only the non-empty buckets in fixed order (album, similar, burst, screenshot), so a
     * row's position depends on which buckets exist.
     */
    private val mList = mutableListOf<AlbumModel>()
    private val mAdapter = AlbumAdapter(mList)
    /**
     * Keyed by the creation day string; each value holds every file created that day, before any
     * time-window filtering.
     */
    var similarMap = mutableMapOf<String,MutableList<FileBean>>()
    var burstShotMap = mutableMapOf<String,MutableList<FileBean>>()
    /**
     * Taken once from the shared manager under the image key; a CopyOnWriteArrayList lets the IO
     * loop iterate a snapshot while other code may change the list.
     */
    val fileDataList: CopyOnWriteArrayList<FileBean> =
        ObservableManager.getInstance().getFileDataList(Constant.IMAGE_KEY)

    /**
     * Runs bucketing on Dispatchers.IO, then returns to the launching context to animate the
     * counter and build rows, so UI writes happen only after every bucket is complete.
     */
    private fun reloadData() {
        // Mutable boxes let the totals accumulated inside the IO lambdas be read afterwards in the
        // outer coroutine.
        val albumSize = Ref.LongRef()
        val realAlbumSize = Ref.LongRef()
        val realSimilarSize = Ref.LongRef()
        val realBurstShotsSize = Ref.LongRef()
        val realScreenShotsSize = Ref.LongRef()
        val that = this
        launch {
            withContext(Dispatchers.IO) {
                fileDataList.forEach {
                    // Only paths containing DCIM count toward the album bucket and albumSize.
                    if(it.filePath.contains("DCIM")){
                        albumFileList.add(it)
                        albumSize.element += it.fileSize
                    }
                    // Needs both a screenshot folder in the path and "Screenshot" in the name;
                    // "Screenshot" in a path also matches "Screenshots".
                    if ((it.filePath.contains("Screenshots") || it.filePath.contains("Screenshot"))&& it.fileName.contains("Screenshot")) {
                        screenShotAlbumFileList.add(it)
                        realScreenShotsSize.element += it.fileSize
                    }
                    // Sums every scanned file, not only DCIM ones, so it can exceed albumSize; for
                    // example, a 2 MB DCIM file plus a 1 MB download give 3 MB here and 2 MB
                    // there.
                    realAlbumSize.element += it.fileSize
                    that.apply {
                        // Two files taken at 23:59 and 00:01 fall on different day keys, so they
                        // are never compared with each other.
                        val fileCreationDate = TimeUtils.millis2String(it.fileCreationDate, "yyyy年MM月dd日")
                        if (!similarMap.keys.contains(fileCreationDate)) {
                            similarMap[fileCreationDate] = mutableListOf(it)
                        } else {
                            similarMap[fileCreationDate]?.add(it)
                        }
                        if (!burstShotMap.keys.contains(fileCreationDate)) {
                            burstShotMap[fileCreationDate] = mutableListOf(it)
                        } else {
                            burstShotMap[fileCreationDate]?.add(it)
                        }
                    }
                }

                // Per day, pictures taken within 3 s (burst) or 5 s (similar) of the newest one form a group
                burstShotMap.forEach {
                    val sorted = it.value.sortedByDescending { a ->
                        a.fileCreationDate
                    }
                    val group = mutableListOf<FileBean>()
                    sorted.forEach { a ->
                        if (sorted[0].fileCreationDate - a.fileCreationDate < 3000) {
                            group.add(a)
                        }
                    }
                    // A day whose newest picture has no neighbour within the window adds nothing,
                    // since the group always contains that picture itself.
                    if (group.size > 1) {
                        burstShootAlbumFileList.addAll(group)
                        group.forEach { a -> realBurstShotsSize.element += a.fileSize }
                    }
                }
                // Any file within 3000 ms of a day's newest file is also within 5000 ms, so each
                // burst group also lands in the similar list.
                similarMap.forEach {
                    val sorted = it.value.sortedByDescending { a ->
                        a.fileCreationDate
                    }
                    val group = mutableListOf<FileBean>()
                    sorted.forEach { a ->
                        if (sorted[0].fileCreationDate - a.fileCreationDate < 5000) {
                            group.add(a)
                        }
                    }
                    if (group.size > 1) {
                        similarAlbumFileList.addAll(group)
                    }
                }
                similarAlbumFileList.forEach {
                    realSimilarSize.element = realSimilarSize.element + it.fileSize
                }
            }
            // Shows five steps 200 ms apart, each adding realAlbumSize divided by a random integer
            // from 2 to 9; for a 900 MB total, divisors 3, 5, 9, 2 and 4 give 300, 480, 580 and
            // 1030 MB before the final step.
            val tempSize = Ref.LongRef()
            (0 until 5).forEach {
                tempSize.element += realAlbumSize.element / Random.nextInt(2, 10)
                delay(200)
                setPrFileCountSize(tempSize.element)
                when (it) {
                    2 -> {
                        mDataBinding.fl.background =
                            that.let { a ->
                                ContextCompat.getDrawable(a, R.mipmap.bg_yellow)
                            }
                    }

                    4 -> {
                        mDataBinding.ivBgAb.visibility = View.INVISIBLE
                        mDataBinding.ivBgAb.cancelAnimation()
                        // The last step overwrites the running value with the real total, hides
                        // the animated view and stops its animation.
                        setPrFileCountSize(realAlbumSize.element)
                        mDataBinding.fl.background =
                            that.let { a ->
                                ContextCompat.getDrawable(a, R.mipmap.bg_main_clear_master)
                            }
                    }

                    else -> {
                        mDataBinding.fl.background = that.let { a ->
                            ContextCompat.getDrawable(a, R.mipmap.bg_red)
                        }
                    }
                }
            }
            // Rows are added in this fixed order and only when their bucket is non-empty.
            if (albumFileList.size > 0) {
                album = AlbumModel(
                    R.mipmap.ic_picture_album, "相册", albumSize.element, albumFileList
                )
                mList.add(album!!)
            }
            if (similarAlbumFileList.size > 0) {
                similarAlbum = AlbumModel(
                    R.mipmap.ic_picture_same, "相似图片", realSimilarSize.element, similarAlbumFileList
                )
                mList.add(similarAlbum!!)
            }
            if (burstShootAlbumFileList.size > 0) {
                burstShootAlbum = AlbumModel(
                    R.mipmap.ic_picture_burst, "连拍", realBurstShotsSize.element, burstShootAlbumFileList
                )
                mList.add(burstShootAlbum!!)
            }
            if (screenShotAlbumFileList.size > 0) {
                screenShotAlbum = AlbumModel(
                    R.mipmap.ic_picture_screen_shot,
                    "截图",
                    realScreenShotsSize.element,
                    screenShotAlbumFileList
                )
                mList.add(screenShotAlbum!!)
            }
            // With no buckets, the adapter gets an empty layout before it is refreshed.
            if (mList.size == 0) {
                EmptyLayoutUtils.setEmptyLayout(that, mAdapter)
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setPrFileCountSize(size: Long) {
        // Uses one decimal place, for example 1536 bytes as "1.5KB" and 512 bytes as "512B".
        val fileSize = ConvertUtils.byte2FitMemorySize(size, 1)
        // Below 1024 the unit is the single character "B", otherwise two characters such as "KB"
        // or "MB"; the unit goes into one view and the rest into the other, for example "1.5".
        if (size < 1024) {
            val substring = fileSize.substring(fileSize.length - 1, fileSize.length)
            mDataBinding.tvClearUnit.text = substring
            mDataBinding.tvClearSize.text = fileSize.replace(substring, "")
        } else {
            val substring = fileSize.substring(fileSize.length - 2, fileSize.length)
            mDataBinding.tvClearUnit.text = substring
            mDataBinding.tvClearSize.text = fileSize.replace(substring, "")
        }
    }

    /**
     * False makes the next onResume show an interstitial; it becomes true after one is shown and
     * is reset on each row tap.
     */
    private var isResumeAd = false

    override fun getLayoutId(): Int {
        return R.layout.activity_main_video_clear
    }

    override fun initDataObserver() {
    }

    override fun initView() {
        mDataBinding.tvTitle.text = "图片清理"
        mDataBinding.butTitleBack.setOnClickListener { finish() }
        mDataBinding.rcv.adapter = mAdapter

        mAdapter.setOnItemClickListener { _, _, position ->
            isResumeAd = false
            // Dispatches on the album name rather than the position, because positions shift when
            // buckets are empty.
            when (mList[position].albumName) {
                "截图" -> {
                    val intent = Intent(this@MainImageClearActivity, ImageListActivity::class.java)
                    // The detail screen receives the bucket as JSON stored under the "imageList"
                    // key, with only the type and row position in the intent.
                    MMKVUtil.save("imageList", GsonUtils.toJson(screenShotAlbum))
                    intent.putExtra("type", "image")
                    intent.putExtra("position", position)
                    startActivity(intent)
                }

                "连拍" -> {
                    val intent = Intent(this@MainImageClearActivity, ImageListActivity::class.java)
                    MMKVUtil.save("imageList", GsonUtils.toJson(burstShootAlbum))
                    intent.putExtra("type", "image")
                    intent.putExtra("position", position)
                    startActivity(intent)
                }

                "相似图片" -> {
                    val intent =
                        Intent(this@MainImageClearActivity, PictureSimilarActivity::class.java)
                    intent.putExtra("position", position)
                    // Unlike the other rows, the similar bucket travels inside the intent itself.
                    intent.putExtra("list", similarAlbum)
                    startActivity(intent)
                }

                "相册" -> {
                    val intent = Intent(this@MainImageClearActivity, ImageListActivity::class.java)
                    MMKVUtil.save("imageList", GsonUtils.toJson(album))
                    intent.putExtra("type", "image")
                    intent.putExtra("position", position)
                    startActivity(intent)
                }
            }
        }
        // Two package names swap in different header artwork; the second keeps the default
        // background.
        if (packageName == "com.csxc.cleanhandset") {
            mDataBinding.ivMainVideoImg.setImageResource(R.mipmap.ic_main_image)
            mDataBinding.fl.setBackgroundResource(R.mipmap.ic_main_video_clear_bule)
        } else if (packageName == "com.csxx.cleanmaster") {
            mDataBinding.ivMainVideoImg.setImageResource(R.mipmap.ic_main_image_clear)
        }
        // Scanning starts after the adapter and click listener are attached.
        reloadData()
    }

    override fun onResume() {
        super.onResume()
        // Shows at most one interstitial per reset of the flag, so returning from a detail screen
        // opened by a tap shows another.
        if (!isResumeAd) {
            isResumeAd = true
            adBridge.startInterstitial(this@MainImageClearActivity)
        }
    }

    override fun regEvent(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: DeletePositionEvent) {
        // event.position selects the row in mList and event.deletePosition the file inside its
        // imageList; afterSize is subtracted from the row total before the single row is redrawn.
        mList[event.position].albumTotalSize -= event.afterSize
        mList[event.position].imageList.removeAt(event.deletePosition)
        mAdapter.notifyItemChanged(event.position)
    }

}
