/*
 * Scans the device's video files, sorts them into up to five albums (screen recording, WeChat,
 * short video, camera roll, other) and shows each album with its total size in a list. The scan
 * runs on the IO dispatcher and fills five file lists and five running byte totals. A five-step
 * animated size readout plays, then an AlbumModel is built for each non-empty list and added to
 * the adapter. Tapping an album writes it as JSON under the MMKV key "imageList" and opens
 * ImageListActivity. DeletePositionEvent shrinks an album after a delete, and onResume shows
 * either a reward video or an interstitial ad.
 */
package com.jallenia.clear.ui.activity

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.AppUtil
import com.jallenia.base.util.LogUtil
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.math.BigDecimal
import kotlin.random.Random

/**
 * 视频首页
 */
class MainVideoClearActivity : BaseAdActivity<BaseViewModel<*>,ActivityMainVideoClearBinding>() {
    /**
     * Rows shown by mAdapter, in the order they are added after the scan: 相册, 录屏, 短视频, 微信, 其他. The
     * click handler matches these exact names, so any rename must be made in both places.
     */
    private val mList: MutableList<AlbumModel> = ArrayList()
    //录屏
    private var recordingAlbum: AlbumModel? = null
    //通用
    private var otherAlbum: AlbumModel? = null
    //视频相册
    private var videoAlbum: AlbumModel? = null
    //短视频
    private var shortVideoAlbum: AlbumModel? = null
    //微信
    private var wxShotAlbum: AlbumModel? = null

    //录屏
    val recordingAlbumFileList = ArrayList<FileBean>()
    //通用视频
    val otherAlbumFileList = ArrayList<FileBean>()
    //相册
    val videoAlbumFileList = ArrayList<FileBean>()
    //短视频
    val shortVideoAlbumFileList = ArrayList<FileBean>()
    //微信
    val wxShotAlbumFileList = ArrayList<FileBean>()
    /**
     * mAdapter is given mList, so rows appear only after items are added to mList and
     * notifyDataSetChanged is called at the end of the scan.
     */
    private val mAdapter = AlbumAdapter(mList)
    //是否已在返回时展示过插屏广告
    private var isResumeAd:Boolean = false
    //返回时是否展示激励视频
    private var isRewardVideo:Boolean = false
    override fun getLayoutId(): Int {
        return R.layout.activity_main_video_clear
    }

    /**
     * Both ad flags come from the launching Intent. If KEY_IS_RESULT is true, the first onResume
     * skips the interstitial.
     */
    override fun initView() {
        isRewardVideo = intent.getBooleanExtra("KEY_IS_RESULT_REWARD_VIDEO",false)
        isResumeAd = intent.getBooleanExtra("KEY_IS_RESULT",false)
        // These locals are captured by the coroutine below. They are written inside withContext
        // and read only after it returns, so the totals are complete before they are displayed.
        var fakeSize = 0L
        var realSize = 0L
        var realShortSize = 0L
        var realWechatSize = 0L
        var realVideoSize = 0L
        var realOtherVideoSize = 0L
        mDataBinding.butTitleBack.setOnClickListener {
            finish()
        }
        mDataBinding.rcv.adapter = mAdapter
        // Clearing isResumeAd here means that returning from the album screen makes onResume show
        // the interstitial again.
        mAdapter.setOnItemClickListener { _, _, position ->
            isResumeAd = false
            when (mList[position].albumName) {
                "录屏" -> {
                    val intent = Intent(this, ImageListActivity::class.java)
                    // Each tap overwrites the single "imageList" entry with the full serialized
                    // album, file list included, so only the album tapped last is stored. position
                    // is sent so it can come back as DeletePositionEvent.position, which indexes
                    // mList.
                    MMKVUtil.save("imageList", GsonUtils.toJson(recordingAlbum))
                    intent.putExtra("type", "video")
                    intent.putExtra("position", position)
                    startActivity(intent)
                }
                "微信" -> {
                    val intent = Intent(this, ImageListActivity::class.java)
                    MMKVUtil.save("imageList", GsonUtils.toJson(wxShotAlbum))
                    intent.putExtra("type", "video")
                    intent.putExtra("position", position)
                    startActivity(intent)
                }
                "其他" -> {
                    val intent = Intent(this, ImageListActivity::class.java)
                    MMKVUtil.save("imageList", GsonUtils.toJson(otherAlbum))
                    intent.putExtra("type", "video")
                    intent.putExtra("position", position)
                    startActivity(intent)
                }
                "短视频"->{
                    MMKVUtil.save("imageList", GsonUtils.toJson(shortVideoAlbum))
                    val intent = Intent(this, ImageListActivity::class.java)
                    intent.putExtra("type", "video")
                    intent.putExtra("position", position)
                    startActivity(intent)
                }
                "相册"->{
                    val intent = Intent(this, ImageListActivity::class.java)
                    MMKVUtil.save("imageList", GsonUtils.toJson(videoAlbum))
                    intent.putExtra("type", "video")
                    intent.putExtra("position", position)
                    startActivity(intent)
                }
            }
        }
        launch {
            withContext(Dispatchers.IO) {
                //获取视频列表
                val videoProvider = ObservableManager.getInstance().getFileDataList(Constant.MP4_KEY)
                videoProvider.forEach{
                    //录屏
                    if (it.fileName.contains("Record")||it.fileName.contains("SVID")) {
                        LogUtil.d("record: $it")
                        realSize += it.fileSize
                        recordingAlbumFileList.add(it)
                    }else{
                        if (it.filePath.contains("MicroMsg")
                            || it.filePath.contains("WeiXin")) {
                            LogUtil.d("wx: $it")
                            realWechatSize += it.fileSize
                            wxShotAlbumFileList.add(it)
                        }else if(it.fileSize < 10240000){
                            //短视频10MB以内
                            LogUtil.d("short: $it")
                            realShortSize += it.fileSize
                            shortVideoAlbumFileList.add(it)
                        }else if(it.filePath.contains("DCIM")){
                            //相册 文件夹带有DCIM
                            LogUtil.d("DCIM: $it")
                            realVideoSize += it.fileSize
                            videoAlbumFileList.add(it)
                        }else{
                            LogUtil.d("other: $it")
                            realOtherVideoSize += it.fileSize
                            otherAlbumFileList.add(it)
                        }
                    }
                }
            }

            // Plays a 2.5 s readout: five steps, 500 ms apart, with `it` running from 0 to 4.
            // Backgrounds go red at steps 0, 1 and 3 and yellow at step 2. Step 4 stops the
            // animation and shows the real total.
            repeat(5) {
                // Only the recording total feeds the animated figure. nextInt(2, 10) returns 2 to
                // 9, so with realSize = 900 each step adds between 100 and 450. If there are no
                // recordings, the readout stays at 0 until step 4.
                fakeSize += realSize / Random.nextInt(2, 10)
                delay(500)
                setPrFileCountSize(fakeSize)
                LogUtil.d(">>>it==" + it)
                when (it) {
                    2 -> {
                        mDataBinding.fl.background = ContextCompat.getDrawable(this@MainVideoClearActivity, R.mipmap.bg_yellow)
                    }
                    4 -> {
                        mDataBinding.ivBgAb.visibility = View.INVISIBLE
                        mDataBinding.ivBgAb.cancelAnimation()
                        // This is the sum of all five buckets, so it replaces whatever random
                        // figure the earlier steps reached.
                        setPrFileCountSize(realSize + realShortSize + realVideoSize + realWechatSize + realOtherVideoSize)
                        mDataBinding.fl.background = ContextCompat.getDrawable(this@MainVideoClearActivity, R.mipmap.bg_main_clear_master)
                    }
                    else -> {
                        mDataBinding.fl.background = ContextCompat.getDrawable(this@MainVideoClearActivity, R.mipmap.bg_red)
                    }
                }
            }
            // Albums are added only for non-empty buckets, which is why the row order is fixed
            // while the row positions are not.
            if(videoAlbumFileList.size>0){
                videoAlbum = AlbumModel(
                    R.mipmap.ic_picture_album,
                    "相册",
                    realVideoSize,
                    videoAlbumFileList
                )
                if (videoAlbum != null) {
                    mList.add(videoAlbum!!)
                }
            }
            if(recordingAlbumFileList.size>0){
                recordingAlbum = AlbumModel(
                    R.mipmap.ic_video_recoder,
                    "录屏",
                    realSize,
                    recordingAlbumFileList
                )
                if (recordingAlbum != null) {
                    mList.add(recordingAlbum!!)
                }
            }
            if(shortVideoAlbumFileList.size>0){
                shortVideoAlbum = AlbumModel(
                    R.mipmap.ic_video_short,
                    "短视频",
                    realShortSize,
                    shortVideoAlbumFileList
                )
                if (shortVideoAlbum != null) {
                    mList.add(shortVideoAlbum!!)
                }
            }
            if(wxShotAlbumFileList.size>0){
                wxShotAlbum = AlbumModel(
                    R.mipmap.ic_picture_same,
                    "微信",
                    realWechatSize,
                    wxShotAlbumFileList
                )
                if (wxShotAlbum != null) {
                    mList.add(wxShotAlbum!!)
                }
            }
            if(otherAlbumFileList.size>0){
                otherAlbum = AlbumModel(
                    R.mipmap.ic_picture_same,
                    "其他",
                    realOtherVideoSize,
                    otherAlbumFileList
                )
                if (otherAlbum != null) {
                    mList.add(otherAlbum!!)
                }
            }
            // With no videos in any bucket, the adapter gets the empty-state layout instead of
            // rows.
            if (mList.size == 0) {
                EmptyLayoutUtils.setEmptyLayout(this@MainVideoClearActivity, mAdapter)
            }
            mAdapter.notifyDataSetChanged()
        }
    }
    override fun initDataObserver() {
    }

    /**
     * Runs on the first start and on every return. The reward video is shown once, when the Intent
     * asked for it. Otherwise the interstitial is shown only while isResumeAd is false, and the
     * flag is set to true straight away so that it does not repeat.
     */
    override fun onResume() {
        super.onResume()
        if(isRewardVideo){
            isRewardVideo = false
            adBridge.startRewardVideo(this, {
                AppUtil.getSettingsTipView(this@MainVideoClearActivity)
            })
        }else{
            if (!isResumeAd) {
                isResumeAd = true
                adBridge.startInterstitial(this)
            }
        }
    }

    /**
     * event.position picks the album row in mList, and event.deletePosition picks the file inside
     * that album's imageList. Both must be in range, or the list access throws. Only that row is
     * redrawn; the big size readout at the top is not recalculated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: DeletePositionEvent) {
        //清理完后从列表中删除
        val albumModel = mList[event.position]
        albumModel.albumTotalSize -= event.afterSize
        mList[event.position].imageList.removeAt(event.deletePosition)
        mAdapter.notifyItemChanged(event.position)
    }

    /**
     * Puts the number and the unit into two separate TextViews. The unit is taken as the trailing
     * characters, and every occurrence of it is then stripped from the string to leave the number.
     */
    private fun setPrFileCountSize(size: Long) {
        val strSize = ConvertUtils.byte2FitMemorySize(size, BigDecimal.ROUND_DOWN)
        // The formatted string is split into number and unit by position. Below 1024 the last
        // character is the unit, otherwise the last two.
        if (size < 1024) {
            val unit = strSize.substring(strSize.length - 1, strSize.length)
            mDataBinding.tvClearUnit.text = unit
            val number = strSize.replace(unit, "")
            mDataBinding.tvClearSize.text = number
        } else {
            val unit = strSize.substring(strSize.length - 2, strSize.length)
            mDataBinding.tvClearUnit.text = unit
            val number = strSize.replace(unit, "")
            mDataBinding.tvClearSize.text = number
        }
    }

    /**
     * Returns true for every instance. refreshData is an EventBus subscriber and receives
     * DeletePositionEvent only while the activity is registered.
     */
    override fun regEvent(): Boolean {
        return true
    }
}
