/*
 * Groups the already-queried device images into up to two recommended albums and lists them:
 * screenshots and old photos. lazyLoadData must run first, because it creates the list and adapter
 * that the IO coroutine fills. Tapping a row saves that album as JSON in MMKV under "imageList"
 * and opens ImageListActivity. Deletions made there come back as DeletePositionEvent, which
 * shrinks the open album's size and image list. openedAlbum is set on click and cleared in
 * onResume, so only events that arrive before this fragment resumes are applied.
 */
package com.jallenia.clear.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.blankj.utilcode.util.TimeUtils
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.MMKVUtil
import com.jallenia.clear.R
import com.jallenia.clear.adapter.AlbumAdapter
import com.jallenia.clear.bean.FileBean
import com.jallenia.clear.databinding.LayoutAlbumBinding
import com.jallenia.clear.event.DeletePositionEvent
import com.jallenia.clear.event.RealDataEvent
import com.jallenia.clear.model.AlbumModel
import com.jallenia.clear.ui.activity.ImageListActivity
import com.jallenia.clear.ui.activity.PhotoAlbumActivity
import com.jallenia.clear.util.EmptyLayoutUtils
import com.jallenia.clear.util.helper.DialogUtils
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RecommendedCleaningAlbumFragment : BaseLazyFragment<BaseViewModel<*>, LayoutAlbumBinding>() {
     /**
      * Holds the adapter's rows; click positions and event positions index into it.
      */
     var mList: MutableList<AlbumModel> = mutableListOf()
     lateinit var mAdapter: AlbumAdapter
    private var oldAlbum: AlbumModel? = null
    /**
     * refreshData matches this by reference, not by content.
     */
    private var openedAlbum: AlbumModel? = null
    /**
     * Running sum of fileSize over the files collected into oldAlbumFileList.
     */
    private var oldTotalSize: Long = 0

    private var screenShotsAlbum: AlbumModel? = null
    private var screenTotalSize: Long = 0

    private var screenShotsAlbumFileList: MutableList<FileBean> = mutableListOf()
    private var oldAlbumFileList: MutableList<FileBean> = mutableListOf()


     companion object {
         // The bundle is empty, and nothing here reads the fragment's arguments.
         fun newInstance(): RecommendedCleaningAlbumFragment {
             val fragment = RecommendedCleaningAlbumFragment()
             val bundle = Bundle()
             fragment.arguments = bundle
             return fragment
         }
     }



    override fun getLayoutId() = R.layout.layout_album

    override fun initView() {

    }

     override fun initDataObserver() {
     }

    /**
     * The list and adapter are created before the coroutine starts, so waitingForDataReady can
     * append rows and notify the adapter.
     */
    override fun lazyLoadData() {
        mList = arrayListOf()
        mAdapter = AlbumAdapter(mList)
        val rcvUninstall = mDataBinding.rcvUninstall
        rcvUninstall.adapter = mAdapter

        launch(Dispatchers.IO) {
            if (PhotoAlbumActivity.systemQueryImages.isNotEmpty()) {
                waitingForDataReady()
            } else {
                // Images not queried yet: show loading and wait before grouping
                DialogUtils.getLoadingDialog(parentFragmentManager,"tag_recommend")
                // This is a fixed wait, not a readiness signal; grouping reads whatever
                // systemQueryImages holds when it ends.
                delay(2000)
                waitingForDataReady()
            }
        }

    }

    /**
     * Runs on IO and walks each image once. The `when` checks the Screenshots path first, so a
     * screenshot whose name contains "2019" counts only toward screenshots. An image matching
     * neither test is left out.
     */
    private suspend fun waitingForDataReady() {
        for (bean in PhotoAlbumActivity.systemQueryImages) {
            when {
                bean.filePath.run { contains("Screenshots") } -> {
                    screenTotalSize += bean.fileSize
                    screenShotsAlbumFileList.add(bean)
                }

                // The creation time is formatted to text, so a file created in 2019 matches even
                // when its name does not.
                bean.fileName.contains("2019") || TimeUtils.millis2String(bean.fileCreationDate)
                    .contains("2019") -> {
                    oldAlbumFileList.add(bean)
                    oldTotalSize += bean.fileSize
                }
            }
        }

        // An album is added only when its group is non-empty. Screenshots are added before old
        // photos, so mList ends with zero, one or two rows.
        if (screenShotsAlbumFileList.size > 0) {
            screenShotsAlbum =
                AlbumModel(R.mipmap.ic_picture_screen_shot, "ScreenShots", screenTotalSize, screenShotsAlbumFileList)
            mList.add(screenShotsAlbum!!)
            withContext(Dispatchers.Main) {
                mAdapter.notifyItemChanged(mList.size)
            }
        }

        if (oldAlbumFileList.size > 0) {
            // The click handler finds this album by this exact label.
            oldAlbum = AlbumModel(R.mipmap.ic_picture_album, "旧照片", oldTotalSize, oldAlbumFileList)
            mList.add(oldAlbum!!)
            withContext(Dispatchers.Main) {
                mAdapter.notifyItemChanged(mList.size)
            }
        }


        withContext(Dispatchers.Main){
            if (mList.size==0){
                EmptyLayoutUtils.setEmptyLayout(
                    requireContext(),mAdapter,17,
                    R.mipmap.img_empty,"没有发现相关内容哦~"
                )
            } else {
                // Rows are rebuilt here, on Main, so each one gets the click listener set below.
                mDataBinding.rcvUninstall.adapter = mAdapter
                // The count sent with the "相册" label is the number of albums, 1 or 2.
                EventBus.getDefault().post(RealDataEvent("相册", mList.size))
            }

        mAdapter.setOnItemClickListener { _, view, position ->
            val intent = Intent(requireContext(), ImageListActivity::class.java)
            // This records which album was opened so refreshData can filter deletion events.
            openedAlbum = mList[position]
            intent.putExtra("type", "image")
            // refreshData assumes DeletePositionEvent.position carries this same index back.
            intent.putExtra("position", position)
            val albumName: TextView = view.findViewById(R.id.tv_name)

            // A row titled "ScreenShots" saves the screenshot album; any other title saves the
            // "旧照片" album. The saved JSON includes the full imageList.
            if (albumName.text == "ScreenShots") {
                for (album in mList) {
                    if (album.albumName == "ScreenShots") {
                        val json: String = GsonUtils.toJson(album)
                        MMKVUtil.save("imageList", json)
                    }
                }
            } else {

                for (album in mList) {
                    if (album.albumName == "旧照片") {
                        val json: String = GsonUtils.toJson(album)
                        MMKVUtil.save("imageList", json)
                    }
                }
            }

            // The JSON is saved before startActivity, so it is already stored when the new screen
            // starts.
            startActivity(intent)

        }
        }
    }

    override fun appFromBackground() {

    }

    override fun manualClick() {

    }


     @Subscribe(threadMode = ThreadMode.MAIN)
    fun refreshData(listEvent: DeletePositionEvent) {
        // Both album pages hear every deletion; only the page whose album is open takes it.
        if (openedAlbum == null || openedAlbum !== mList.getOrNull(listEvent.position)) return
        // Example: a total of 5,000,000 with afterSize 1,200,000 becomes 3,800,000, and the image
        // at deletePosition is removed.
        var albumModel = mList[listEvent.position]

        val totalSize = albumModel.albumTotalSize - listEvent.afterSize
        albumModel.albumTotalSize = totalSize
        mList[listEvent.position].imageList.removeAt(listEvent.deletePosition)
        mAdapter.notifyItemChanged(listEvent.position)
    }

    /**
     * refreshData only runs if this fragment is registered to receive EventBus posts.
     */
    override fun regEvent(): Boolean =true

    override fun onResume() {
        super.onResume()
        openedAlbum = null
    }

}
