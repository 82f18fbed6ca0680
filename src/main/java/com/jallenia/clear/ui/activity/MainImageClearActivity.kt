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
import com.didichuxing.doraemonkit.util.f

import java.util.concurrent.CopyOnWriteArrayList

import org.greenrobot.eventbus.ThreadMode

import unnamed.a32
import unnamed.bl
import unnamed.hm1
import unnamed.jt
import unnamed.kf
import unnamed.rk1
import unnamed.ry
import unnamed.z72
import unnamed.zp

class MainImageClearActivity : BaseAdActivity<BaseViewModel<*>, ActivityMainVideoClearBinding>() {

    /**
     * These lists are filled by reloadData and never cleared, so a second call would append every
     * file again.
     */
    var similarAlbumFileList = mutableListOf<FileBean>()
    var albumFileList = mutableListOf<FileBean>()
    var screenShotAlbumFileList = mutableListOf<FileBean>()
    var burstShootAlbumFileList = mutableListOf<FileBean>()
    private var album: AlbumModel? = null
    private var screenShotAlbum: AlbumModel? = null
    private var burstShootAlbum: AlbumModel? = null
    private var similarAlbum: AlbumModel? = null
    private val mList = mutableListOf<AlbumModel>()
    private val mAdapter = AlbumAdapter(mList)
    var similarMap = mutableMapOf<String,MutableList<FileBean>>()
    var burstShotMap = mutableMapOf<String,MutableList<FileBean>>()
    /**
     * Shared image list kept under Constant.IMAGE_KEY. Being a CopyOnWriteArrayList, the forEach
     * in reloadData walks a snapshot even if the list changes meanwhile.
     */
    val fileDataList: CopyOnWriteArrayList<FileBean> =
        ObservableManager.getInstance().getFileDataList(Constant.IMAGE_KEY)

    private fun reloadData() {
        val albumSize = hm1()
        val realAlbumSize = hm1()
        val realSimilarSize = hm1()
        val realBurstShotsSize = hm1()
        val realScreenShotsSize = hm1()
        val that = this
        d {
            e(ry.b()) {
                fileDataList.forEach {
                    if(it.filePath.contains("DCIM")){
                        albumFileList.add(it)
                        albumSize.a += it.fileSize
                    }
                    // A file lands here only if both its path and its name mention a screenshot,
                    // and it may also be in albumFileList.
                    if ((it.filePath.contains("Screenshots") || it.filePath.contains("Screenshot"))&& it.fileName.contains("Screenshot")) {
                        screenShotAlbumFileList.add(it)
                        realScreenShotsSize.a += it.fileSize
                    }
                    // realAlbumSize counts every file, while albumSize counts only DCIM paths.
                    // Screenshot and burst files are therefore already inside realAlbumSize.
                    realAlbumSize.a += it.fileSize
                    that.apply {
                        // Both maps are keyed by the formatted creation day, so grouping never
                        // crosses midnight.
                        val fileCreationDate = z72.e(it.fileCreationDate, "yyyy年MM月dd日")
                        if (!similarMap.keys.contains(fileCreationDate)) {
                            similarMap[fileCreationDate] = bl.n(it)
                        } else {
                            similarMap[fileCreationDate]?.add(it)
                        }
                        if (!burstShotMap.keys.contains(fileCreationDate)) {
                            burstShotMap[fileCreationDate] = bl.n(it)
                        } else {
                            burstShotMap[fileCreationDate]?.add(it)
                        }
                    }
                }

                // Per day, pictures taken within 3 s (burst) or 5 s (similar) of the newest one form a group
                burstShotMap.forEach {
                    val sortedByDescending = it.value.sortedByDescending { a ->
                        a.fileCreationDate
                    }
                    val mutableListOf = mutableListOf<FileBean>()
                    sortedByDescending.forEach { a ->
                        if (sortedByDescending[0].fileCreationDate - a.fileCreationDate < 3000) {
                            realBurstShotsSize.a = realBurstShotsSize.a+a.fileSize
                            mutableListOf.add(a)
                        }
                    }
                    // A lone picture is not a group, so days with one match add nothing to the
                    // list.
                    if (mutableListOf.size > 1) {
                        burstShootAlbumFileList.addAll(mutableListOf)
                    }
                }
                similarMap.forEach {
                    val sortedByDescending = it.value.sortedByDescending { a ->
                        a.fileCreationDate
                    }
                    val mutableListOf = mutableListOf<FileBean>()
                    sortedByDescending.forEach { a ->
                        if (sortedByDescending[0].fileCreationDate - a.fileCreationDate < 5000) {
                            mutableListOf.add(a)
                        }
                    }
                    if (mutableListOf.size > 1) {
                        similarAlbumFileList.addAll(mutableListOf)
                    }
                }
                similarAlbumFileList.forEach {
                    realSimilarSize.a = realSimilarSize.a + it.fileSize
                }
            }
            val tempSize = hm1()
            (0 until 5).forEach {
                tempSize.a += realAlbumSize.a / rk1.d(2, 10)
                jt.a(200)
                setPrFileCountSize(tempSize.a)
                when (it) {
                    2 -> {
                        getMDataBinding().fl.background =
                            that.let { a ->
                                ContextCompat.getDrawable(a, R.mipmap.bg_yellow)
                            }
                    }

                    4 -> {
                        getMDataBinding().ivBgAb.visibility = View.INVISIBLE
                        getMDataBinding().ivBgAb.f()
                        // The similar total is left out of this sum.
                        setPrFileCountSize(realAlbumSize.a + realBurstShotsSize.a + realScreenShotsSize.a)
                        getMDataBinding().fl.background =
                            that.let { a ->
                                ContextCompat.getDrawable(a, R.mipmap.bg_main_clear_master)
                            }
                    }

                    else -> {
                        that.let { a ->
                            ContextCompat.getDrawable(a, R.mipmap.bg_red)
                        }
                    }
                }
            }
            // Albums are added in a fixed order: 相册, 相似图片, 连拍, 截图. Adapter positions, the
            // "position" extras and refreshData all rely on this order.
            if (albumFileList.size > 0) {
                album = AlbumModel(
                    R.mipmap.ic_picture_album, "相册", albumSize.a, albumFileList
                )
                mList.add(album!!)
            }
            if (similarAlbumFileList.size > 0) {
                similarAlbum = AlbumModel(
                    R.mipmap.ic_picture_same, "相似图片", realSimilarSize.a, similarAlbumFileList
                )
                mList.add(similarAlbum!!)
            }
            if (burstShootAlbumFileList.size > 0) {
                burstShootAlbum = AlbumModel(
                    R.mipmap.ic_picture_burst, "连拍", realBurstShotsSize.a, burstShootAlbumFileList
                )
                mList.add(burstShootAlbum!!)
            }
            if (screenShotAlbumFileList.size > 0) {
                screenShotAlbum = AlbumModel(
                    R.mipmap.ic_picture_screen_shot,
                    "截图",
                    realScreenShotsSize.a,
                    screenShotAlbumFileList
                )
                mList.add(screenShotAlbum!!)
            }
            // The empty layout is shown only when no category has any file.
            if (mList.size == 0) {
                EmptyLayoutUtils.setEmptyLayout(that, mAdapter)
            }
            mAdapter.notifyDataSetChanged()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setPrFileCountSize(l: Long) {
        val fileSize = zp.b(l, 1)
        // This assumes the formatted text ends in a one-character unit below 1024 and a
        // two-character unit otherwise. For example "512B" splits into "512" and "B", and "1.5MB"
        // into "1.5" and "MB".
        if (l < 1024) {
            val substring = fileSize.substring(fileSize.length - 1, fileSize.length)
            getMDataBinding().tvClearUnit.text = substring
            getMDataBinding().tvClearSize.text = fileSize.replace(substring, "")
        } else {
            val substring = fileSize.substring(fileSize.length - 2, fileSize.length)
            getMDataBinding().tvClearUnit.text = substring
            getMDataBinding().tvClearSize.text = fileSize.replace(substring, "")
        }
    }

    private var isResumeAd = false

    override fun getLayoutId(): Int {
        return R.layout.activity_main_video_clear
    }

    override fun initDataObserver() {
    }

    override fun initView() {
        getMDataBinding().tvTitle.text = "图片清理"
        getMDataBinding().butTitleBack.setOnClickListener { finish() }
        getMDataBinding().rcv.adapter = mAdapter

        mAdapter.setOnItemClickListener { _, _, position ->
            isResumeAd = false
            // Matches on the album names set in reloadData, so those strings must stay identical.
            when (mList[position].albumName) {
                "截图" -> {
                    val intent = Intent(this@MainImageClearActivity, ImageListActivity::class.java)
                    // The album is saved under "imageList" before startActivity, so it is already
                    // stored when the list screen opens.
                    MMKVUtil.save("imageList", f.j(screenShotAlbum))
                    intent.putExtra("type", "image")
                    intent.putExtra("position", position)
                    startActivity(intent)
                }

                "连拍" -> {
                    val intent = Intent(this@MainImageClearActivity, ImageListActivity::class.java)
                    MMKVUtil.save("imageList", f.j(burstShootAlbum))
                    intent.putExtra("type", "image")
                    intent.putExtra("position", position)
                    startActivity(intent)
                }

                "相似图片" -> {
                    val intent =
                        Intent(this@MainImageClearActivity, PictureSimilarActivity::class.java)
                    intent.putExtra("position", position)
                    intent.putExtra("list", similarAlbum)
                    startActivity(intent)
                }

                "相册" -> {
                    val intent = Intent(this@MainImageClearActivity, ImageListActivity::class.java)
                    MMKVUtil.save("imageList", f.j(album))
                    intent.putExtra("type", "image")
                    intent.putExtra("position", position)
                    startActivity(intent)
                }
            }
        }
        if (packageName == "com.csxc.cleanhandset") {
            getMDataBinding().ivMainVideoImg.setImageResource(R.mipmap.ic_main_image)
            getMDataBinding().fl.setBackgroundResource(R.mipmap.ic_main_video_clear_bule)
        } else if (packageName == "com.csxx.cleanmaster") {
            getMDataBinding().ivMainVideoImg.setImageResource(R.mipmap.ic_main_image_clear)
        }
        reloadData()
    }

    override fun onResume() {
        super.onResume()
        // At most one interstitial per click cycle; only an item click re-arms it.
        if (!isResumeAd) {
            isResumeAd = true
            adBridge.startInterstitial(this@MainImageClearActivity)
        }
    }

    override fun regEvent(): Boolean {
        return true
    }

    @a32(threadMode = ThreadMode.MAIN)
    fun refreshData(event: DeletePositionEvent) {
        // event.position indexes mList, so it must match the adapter order built in reloadData.
        // deletePosition indexes that album's imageList. MAIN thread mode is required because the
        // adapter is touched here.
        mList[event.position].albumTotalSize -= event.afterSize
        mList[event.position].imageList.removeAt(event.deletePosition)
        mAdapter.notifyItemChanged(event.position)
    }

}
