/*
 * Splits the device images already queried by PhotoAlbumActivity into a camera album and an
 * "other" album, and lists them. lazyLoadData sorts and sums the images on an IO coroutine, then
 * switches to the main thread to show either an empty layout or the albums, and sets the item
 * click. A click remembers the tapped album, stores it as JSON under the MMKV key imageList and
 * opens ImageListActivity. Deletion events change only that remembered album, and onResume forgets
 * it.
 */
package com.jallenia.clear.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.TextView
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.MMKVUtil
import com.jallenia.clear.R
import com.jallenia.clear.adapter.AlbumAdapter
import com.jallenia.clear.bean.FileBean
import com.jallenia.clear.databinding.LayoutAlbumBinding
import com.jallenia.clear.event.DeletePositionEvent
import com.jallenia.clear.model.AlbumModel
import com.jallenia.clear.ui.activity.ImageListActivity
import com.jallenia.clear.ui.activity.PhotoAlbumActivity
import com.jallenia.clear.util.EmptyLayoutUtils
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OtherAlbumFragment : BaseLazyFragment<BaseViewModel<*>, LayoutAlbumBinding>() {
    private var totalPicture = 0
    private val cameraAlbumFileList = ArrayList<FileBean>()
    private var cameraTotalSize = 0L
    private val otherAlbumFileList = ArrayList<FileBean>()
    private var otherTotalSize = 0L
    lateinit var mAdapter: AlbumAdapter
    private lateinit var cameraAlbum: AlbumModel
    private lateinit var otherAlbum: AlbumModel
    var mList = mutableListOf<AlbumModel>()
    /**
     * The album last opened from this page; refreshData compares it by identity with !==, so an
     * album that merely looks equal on another page does not match.
     */
    private var openedAlbum: AlbumModel? = null
    companion object {
        fun newInstance(): OtherAlbumFragment {
            val args = Bundle()
            val fragment = OtherAlbumFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutId() = R.layout.layout_album

    override fun initView() {

    }

    override fun lazyLoadData() {
        mList = mutableListOf()
        mAdapter = AlbumAdapter(mList)
        mDataBinding.rcvUninstall.adapter = mAdapter
        //开启协程
        launch(Dispatchers.IO) {
            for (fileBean in PhotoAlbumActivity.systemQueryImages) {
                // A path containing DCIM, camera or Camera counts as camera; the matching is
                // case-sensitive, so a path with only CAMERA falls into other. Here or is the
                // non-short-circuit Boolean or, so both contains calls run.
                if (fileBean.filePath.contains("DCIM") or fileBean.filePath.contains("camera")) {
                    //相机
                    totalPicture++
                    cameraTotalSize += fileBean.fileSize
                    cameraAlbumFileList.add(fileBean)
                } else if (fileBean.filePath.contains("Camera")) {
                    totalPicture++
                    cameraTotalSize += fileBean.fileSize
                    cameraAlbumFileList.add(fileBean)
                } else {
                    //其他
                    totalPicture++
                    otherAlbumFileList.add(fileBean)
                    otherTotalSize += fileBean.fileSize
                }
            }

            // An album is created only for a non-empty group, so mList holds zero, one or two
            // albums, with camera first.
            if (cameraAlbumFileList.size > 0) {
                cameraAlbum = AlbumModel(R.mipmap.ic_picture_album, "相册", cameraTotalSize, cameraAlbumFileList)
                mList.add(cameraAlbum)
            }
            if (otherAlbumFileList.size > 0) {
                otherAlbum = AlbumModel(R.mipmap.ic_picture_burst, "其他", otherTotalSize, otherAlbumFileList)
                mList.add(otherAlbum)
            }
            //更新ui
            withContext(Dispatchers.Main) {
                // With no albums, the empty layout is set on the adapter instead of showing rows.
                if (mList.size == 0) {
                    EmptyLayoutUtils.setEmptyLayout(
                        requireContext(),
                        mAdapter, 17, R.mipmap.img_empty, "没有发现相关内容哦~"
                    )
                } else {
                    mDataBinding.rcvUninstall.adapter = mAdapter
                }

                mAdapter.setOnItemClickListener { adapter, view, position ->
                    //跳转图片列表页面

                    val intent = Intent(requireContext(), ImageListActivity::class.java)
                    // This is recorded before the activity starts, so deletions it reports can be
                    // matched to this album.
                    openedAlbum = mList[position]
                    intent.putExtra("type", "image")
                    intent.putExtra("position", position)
                    val tvNameStr = view.findViewById<TextView>(R.id.tv_name).text
                    // The tapped row's label decides which album is saved: 相册 saves the camera
                    // album, and any other label saves each non-camera album. Since at most one of
                    // those exists, the key ends up holding just that one.
                    if (tvNameStr == "相册") {
                        for (data in mList) {
                            if (data.albumName.equals("相册")) {
                                MMKVUtil.save("imageList", GsonUtils.toJson(data))
                            }
                        }
                    } else {
                        for (data in mList) {
                            if (!data.albumName.equals("相册")) {
                                MMKVUtil.save("imageList", GsonUtils.toJson(data))
                            }
                        }
                    }
                    startActivity(intent)
                }
            }

        }
    }

    override fun initDataObserver() {

    }

    override fun regEvent() = true

    override fun onResume() {
        super.onResume()
        // Clearing here means deletions posted after this page is back in front are ignored.
        openedAlbum = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(event: DeletePositionEvent) {
        Log.d(TAG, "refreshData: $event")
        // Both album pages hear every deletion; only the page whose album is open takes it.
        if (openedAlbum == null || openedAlbum !== mList.getOrNull(event.position)) return
        // For example, a total of 5000 with afterSize 1200 becomes 3800; then the image at
        // deletePosition is removed and only that row is redrawn.
        mList[event.position].albumTotalSize -= event.afterSize
        mList[event.position].imageList.removeAt(event.deletePosition)
        mAdapter.notifyItemChanged(event.position)
    }

    override fun appFromBackground() {

    }

    override fun manualClick() {
    }
}
