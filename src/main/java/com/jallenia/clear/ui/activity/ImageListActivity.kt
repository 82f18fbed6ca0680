/*
 * Shows a four-column grid of images or videos from an album stored as JSON under the MMKV key
 * imageList, and lets the user open, select, select all and delete them. initView first calls
 * loadIntentData, which parses the album, builds the adapter and listeners, and feeds items to the
 * grid from an IO coroutine; only then does it set the title from the type extra and read position
 * into mPosition. mFileList backs the adapter, and mSelectList holds the positions of ticked
 * items; both change on the main thread. Each deletion is posted on EventBus as a
 * DeletePositionEvent before the file is removed.
 */
package com.jallenia.clear.ui.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.MMKVUtil
import com.jallenia.clear.R
import com.jallenia.clear.adapter.ImageListAdapter
import com.jallenia.clear.bean.FileBean
import com.jallenia.clear.databinding.ActivityImageListBinding
import com.jallenia.clear.event.DeletePositionEvent
import com.jallenia.clear.model.AlbumModel
import com.jallenia.clear.model.ImageListModel
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.config.CustomDecoration
import com.blankj.utilcode.util.FileUtils
import com.jallenia.clear.util.helper.DialogUtils
import com.blankj.utilcode.util.GsonUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import org.greenrobot.eventbus.EventBus

class ImageListActivity : BaseAdActivity<BaseViewModel<*>, ActivityImageListBinding>() {

    /**
     * Set from the type extra. initView maps video and image to a title; any other value leaves
     * the title unchanged.
     */
    private var type: String? = null
    /**
     * Raw album entries copied from the stored album; the grid is filled from this list rather
     * than from it directly.
     */
    private val mList = mutableListOf<FileBean>()
    lateinit var mAdapter: ImageListAdapter
    var mFileList = mutableListOf<ImageListModel>()
    /**
     * Set from the position extra, or -1 if the extra is absent, and passed unchanged in every
     * DeletePositionEvent.
     */
    var mPosition = 0
    private var model: AlbumModel? = null
    /**
     * Positions in mFileList of ticked items; comparing its size with mFileList.size decides the
     * select-all label.
     */
    val mSelectList = mutableListOf<Int>()

    private fun loadIntentData() {
        // The album comes from MMKV under imageList, not from the intent extras.
        val json: String = MMKVUtil.get("imageList", "") as String
        val model = GsonUtils.fromJson(json, AlbumModel::class.java)
        type = intent.getStringExtra("type")
        mList.addAll(model.imageList)
        // The adapter wraps mFileList itself, so later adds and removes on that list appear once
        // the adapter is notified.
        mAdapter = ImageListAdapter(mFileList)
        mDataBinding.rcvImage.run {
            adapter = mAdapter
            addItemDecoration(CustomDecoration(left = 20, right = 20))

            layoutManager = GridLayoutManager(this@ImageListActivity, 4)

        }
        // Only these two child views report clicks to the listener below: iv_select toggles
        // selection, and any other id opens the file.
        mAdapter.addChildClickViewIds(R.id.iv_select,R.id.iv_image)

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when(view.id){
                R.id.iv_select ->{
                    //选中状态发生改变
                    mFileList[position].isSelect = !mFileList[position].isSelect
                    mAdapter.notifyItemChanged(position)
                    //更新选中列表
                    if (mFileList[position].isSelect){
                        mSelectList.add(position)
                    }else{
                        // Removes the value position, not the entry at that index, because
                        // Kotlin's remove takes an element while removeAt takes an index.
                        mSelectList.remove(position)
                    }
                    // Example: with 3 items and two already ticked, ticking the third gives 3 ==
                    // 3, so the label switches to 取消全选.
                    if (mSelectList.size == mFileList.size){
                        mDataBinding.ivSelectStatus.isSelected = true
                        mDataBinding.tvSelectAll.text = "取消全选"
                    }else {
                        mDataBinding.ivSelectStatus.isSelected = false
                        mDataBinding.tvSelectAll.text = "全选"
                    }
                }else ->{
                    //打开文件
                ClearUtils.openFile(this, File(mFileList[position].filePath ) )
                }
            }
        }
        mDataBinding.llContent.setOnClickListener {
            // The label text doubles as the select-all state: 全选 means not everything is ticked,
            // so a tap ticks all; otherwise a tap clears all.
            if (mDataBinding.tvSelectAll.text == "全选"){
                // Cleared first so that positions ticked earlier are not added a second time.
                mSelectList.clear()
                mFileList.forEach { fileItem->
                    fileItem.isSelect = true
                    mSelectList.add(mFileList.indexOf(fileItem))
                    mAdapter.notifyItemChanged(mFileList.indexOf(fileItem))
                }
                mDataBinding.tvSelectAll.text = "取消全选"
                mDataBinding.ivSelectStatus.isSelected = true
            }else {
                mFileList.forEach { fileItem->
                    fileItem.isSelect = false
                    mSelectList.clear()
                    mAdapter.notifyItemChanged(mFileList.indexOf(fileItem))

                }
                mDataBinding.tvSelectAll.text = "全选"
                mDataBinding.ivSelectStatus.isSelected = false
            }
        }
        mDataBinding.btnDelete.setOnClickListener {
            // With nothing ticked, only a toast is shown and no dialog opens.
            if (mSelectList.size == 0){
                showToast("请至少选中一项")
                return@setOnClickListener
            }
            // The block below is the callback passed to getDeleteConfirmDialog; it ends by
            // clearing mSelectList and showing 删除成功.
            DialogUtils.getDeleteConfirmDialog(this){

                //删除选中的文件
                val iterator = mFileList.iterator()
                // An explicit iterator lets the current item be removed while walking mFileList.
                while (iterator.hasNext()){
                   val fileItem = iterator.next()
                    if (fileItem.isSelect){
                        // The event is posted before the file is deleted and removed, so its index
                        // and length() still refer to the current list and file.
                        EventBus.getDefault().post(
                            DeletePositionEvent(
                                mPosition,
                                mFileList.indexOf(fileItem),
                                File(fileItem.filePath).length()
                            )
                        )
                        ClearUtils.clearFile(this,File(fileItem.filePath))
                        FileUtils.delete(File(fileItem.filePath))
                        iterator.remove()
                        // The whole grid is refreshed after each removal, because the positions of
                        // later items have shifted.
                        mAdapter.notifyDataSetChanged()
                    }
                }
                // Every ticked item is gone, so no stored position still applies.
                mSelectList.clear()
                showToast("删除成功")
            }
        }

        // Each item is appended and announced on Main, one at a time. An empty
        // album only shows llEmpty and adds nothing.
        launch(Dispatchers.IO) {
            if (mList.size <= 0) {
                withContext(Dispatchers.Main) {
                    mDataBinding.llEmpty.visibility = View.VISIBLE
                }
                return@launch
            }

            for (item in mList) {
                withContext(Dispatchers.Main) {
                    // The file path fills both of the first two constructor arguments, and every
                    // item starts unselected.
                    mFileList.add(ImageListModel(item.filePath, item.filePath, false))
                    mAdapter.notifyItemInserted(mFileList.size - 1)
                }
            }

        }
    }


    override fun getLayoutId(): Int = R.layout.activity_image_list
    override fun initView() {
       // Must run before the when below, because type is only set inside loadIntentData.
       loadIntentData()
        mDataBinding.titleBar.findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        when (type) {
            "video" -> mDataBinding.titleBar.findViewById<TextView>(R.id.tv_title).text = "视频"
            "image" -> mDataBinding.titleBar.findViewById<TextView>(R.id.tv_title).text = "图片"
        }
        // Dark status bar icons are set only for these two package names.
        if (packageName == "com.csxc.cleanhandset"||packageName == "com.csxx.cleanup") {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        }
        // Read after loadIntentData has already started the fill; mPosition is only used later,
        // inside the delete confirm callback.
        mPosition = intent.getIntExtra("position", -1)

    }

    override fun initDataObserver() {
    }

}
