/*
 * Finds clusters of pictures taken within five seconds of one another on the same day, shows them
 * as a grouped list, and deletes the ones the user selects. initView reads the album passed in the
 * intent, or the shared image list when none is passed, buckets pictures by day on the IO
 * dispatcher, then builds the adapter on the main thread. The clean button deletes each selected
 * file, removes it from the shared image list, posts a DeletePositionEvent and returns the
 * remaining count as the "size" result. mParentList backs the adapter directly, so the click
 * handlers and the notify methods change it in place and then refresh rows. Until the scan has set
 * mAdapter, the clean and select-all handlers do no work.
 */
package com.jallenia.clear.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import com.jallenia.base.base.BaseViewModel
import com.jallenia.clear.Constant
import com.jallenia.clear.R
import com.jallenia.clear.adapter.SimilarPictureAdapter
import com.jallenia.clear.databinding.ActivityPictureSimilarBinding
import com.jallenia.clear.event.DeletePositionEvent
import com.jallenia.clear.model.AlbumModel
import com.jallenia.clear.model.SimilarPictureItemModel
import com.jallenia.clear.model.SimilarPictureModel
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.EmptyLayoutUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.TimeUtils
import com.jallenia.clear.util.ObservableManager
import com.jallenia.clear.util.helper.DialogUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import org.greenrobot.eventbus.EventBus

class PictureSimilarActivity :
    BaseAdActivity<BaseViewModel<*>, ActivityPictureSimilarBinding>() {
    /**
     * Set only on the main thread once grouping finishes; the clean and select-all handlers check
     * isInitialized before using it.
     */
    lateinit var mAdapter: SimilarPictureAdapter
    var totalPosition = 0
    /**
     * One entry per day that has a cluster of two or more pictures; the adapter shows this list
     * itself, not a copy.
     */
    private var mParentList = mutableListOf<SimilarPictureModel>()
    /**
     * Keys are formatted day strings and values hold every picture of that day in the order it was
     * scanned; only initView fills it.
     */
    private var similarMap = mutableMapOf<String, MutableList<SimilarPictureItemModel>>()
    override fun getLayoutId(): Int {
        return R.layout.activity_picture_similar
    }

    override fun initView() {
        // Dark status-bar icons are set only for these two package names; other builds leave the
        // bar as it is.
        if (packageName == "com.csxc.cleanhandset" || packageName == "com.csxx.cleanup") {
            ImmersionBar.with(this).statusBarDarkFont(true).init()
        }
        initViewClickEvent()
        // Defaults to -1 when the caller passes no position; it is only forwarded inside
        // DeletePositionEvent.
        mPosition = intent.getIntExtra("position", -1)
        val model = intent.getParcelableExtra<AlbumModel>("list")
        // Filled before scanning so albumIndex can turn paths into album positions; without an
        // album it stays empty and albumIndex always gives -1.
        model?.imageList?.mapTo(albumPaths) { it.filePath }
        // A missing or empty album falls through to the else branch, which scans the shared image
        // list instead.
        if (model != null && model.imageList.size > 0) {
            launch(Dispatchers.IO) {
                model.imageList.forEach {
                    // Two pictures share a bucket exactly when their creation times format to the
                    // same day string, so the string is the grouping key.
                    val pictureDate = TimeUtils.millis2String(it.fileCreationDate, "yyyy年MM月dd日")

                    if (similarMap.keys.contains(pictureDate)) {
                        // Each item starts unselected, and its stored index is its place in the
                        // shared imageList, not in the album; indexOf gives -1 for a picture not
                        // found there.
                        similarMap[pictureDate]?.add(
                            SimilarPictureItemModel(
                                it.filePath,
                                false,
                                it.fileCreationDate,
                                imageList.indexOf(it)
                            )
                        )
                    } else {
                        similarMap[pictureDate] = mutableListOf(
                            SimilarPictureItemModel(
                                it.filePath,
                                false,
                                it.fileCreationDate,
                                imageList.indexOf(it)
                            )
                        )
                    }
                }

                // Only the newest picture of a day and those less than 5000 ms older than it form
                // that day's single cluster: times 10000, 7000 and 4000 differ from the newest by
                // 0, 3000 and 6000, so 10000 and 7000 are kept and 4000 is dropped.
                similarMap.entries.forEach {

                    //当前同一天的列表
                    val todayList = it.value.sortedByDescending { it.createTime }

                    // Kept as a set here, so items that compare equal collapse into one; the else
                    // branch uses a list.
                    val result = mutableSetOf<SimilarPictureItemModel>()

                    todayList.forEach { item ->
                        if (todayList[0].createTime - item.createTime < 5000) {
                            result.add(item)
                        }
                    }

                    // A lone picture is not a cluster, so only groups of two or more are shown.
                    if (result.size > 1) {
                        mParentList.add(
                            SimilarPictureModel(
                                it.key,
                                "全选", false, result.toMutableList()
                            )
                        )
                        // Counts the pictures shown; it is decremented once per deleted file below.
                        totalPosition += result.size
                        // toMutableList above already copied the items, so clearing the set leaves
                        // the stored group intact.
                        result.clear()
                    }
                }

                // Adapter creation and view changes must run on the main thread, and grouping has
                // finished by this point.
                withContext(Dispatchers.Main) {
                    mAdapter = SimilarPictureAdapter(mParentList, this@PictureSimilarActivity)
                    mAdapter.addChildClickViewIds(R.id.ll_select)
                    // Tapping a group header flips that row's checkbox view, then sets the group
                    // flag, header text and children to match; the row is rebound so the new text
                    // shows.
                    mAdapter.setOnItemChildClickListener { adapter, view, position ->
                        val ivSelect = view.findViewById<ImageView>(R.id.iv_select)
                        ivSelect.isSelected = !ivSelect.isSelected
                        if (!ivSelect.isSelected) {
                            mParentList[position].isSelected = false
                            mAdapter.cancelSelectAll(position)
                            mParentList[position].selectedText = "全选"

                        } else {
                            mParentList[position].isSelected = true
                            mAdapter.selectAll(position)
                            mParentList[position].selectedText = "取消全选"
                        }
                        mAdapter.notifyItemChanged(position)
                    }
                    mDataBinding.vpList.adapter = mAdapter
                    // With no clusters, an empty layout stands in for the list and the clean and
                    // select-all controls are hidden.
                    if (mAdapter.data.size == 0) {
                        // Only this package name gets the centred image and message; every other
                        // build uses the helper's default empty layout.
                        if (packageName == "com.csxx.cleanup") {
                            EmptyLayoutUtils.setEmptyLayout(
                                this@PictureSimilarActivity,
                                mAdapter, Gravity.CENTER, R.mipmap.img_empty_2, "暂未发现相似图片"
                            )
                        } else {
                            EmptyLayoutUtils.setEmptyLayout(this@PictureSimilarActivity, mAdapter)
                        }

                        mDataBinding.btnClean.visibility = View.GONE
                        mDataBinding.llSelect.visibility = View.GONE

                    }
                }
            }
        } else {
            // Same grouping as the album branch but over the shared imageList, using a list for
            // each cluster and no clear afterwards.
            launch(Dispatchers.IO) {
                imageList.forEach {
                    val pictureDate = TimeUtils.millis2String(it.fileCreationDate, "yyyy年MM月dd日")

                    if (similarMap.keys.contains(pictureDate)) {
                        similarMap[pictureDate]?.add(
                            SimilarPictureItemModel(
                                it.filePath,
                                false,
                                it.fileCreationDate,
                                imageList.indexOf(it)
                            )
                        )
                    } else {
                        similarMap[pictureDate] = mutableListOf(
                            SimilarPictureItemModel(
                                it.filePath,
                                false,
                                it.fileCreationDate,
                                imageList.indexOf(it)
                            )
                        )
                    }
                }

                similarMap.entries.forEach {

                    //当前同一天的列表
                    val todayList = it.value.sortedByDescending { it.createTime }

                    val result = arrayListOf<SimilarPictureItemModel>()

                    todayList.forEach { item ->
                        if (todayList[0].createTime - item.createTime < 5000) {
                            result.add(item)
                        }
                    }

                    if (result.size > 1) {
                        mParentList.add(
                            SimilarPictureModel(
                                it.key,
                                "全选", false, result.toMutableList()
                            )
                        )
                        // Counts the pictures shown; it is decremented once per deleted file below.
                        totalPosition += result.size
                    }

                }

                withContext(Dispatchers.Main) {
                    mAdapter = SimilarPictureAdapter(mParentList, this@PictureSimilarActivity)
                    mAdapter.addChildClickViewIds(R.id.ll_select)
                    mAdapter.setOnItemChildClickListener { adapter, view, position ->
                        val ivSelect = view.findViewById<ImageView>(R.id.iv_select)
                        ivSelect.isSelected = !ivSelect.isSelected
                        if (!ivSelect.isSelected) {
                            mParentList[position].isSelected = false
                            mAdapter.cancelSelectAll(position)
                            mParentList[position].selectedText = "全选"

                        } else {
                            mParentList[position].isSelected = true
                            mAdapter.selectAll(position)
                            mParentList[position].selectedText = "取消全选"
                        }
                        mAdapter.notifyItemChanged(position)
                    }
                    mDataBinding.vpList.adapter = mAdapter
                    if (mAdapter.data.size == 0) {
                        // Here two package names get the custom empty layout, one more than in the
                        // album branch.
                        if (packageName == "com.csxx.cleanup" || packageName == "com.csxx.cleanmaster") {
                            EmptyLayoutUtils.setEmptyLayout(
                                this@PictureSimilarActivity,
                                mAdapter, Gravity.CENTER, R.mipmap.img_empty_2, "暂未发现相似图片"
                            )
                        } else {
                            EmptyLayoutUtils.setEmptyLayout(this@PictureSimilarActivity, mAdapter)
                        }

                        mDataBinding.btnClean.visibility = View.GONE
                        mDataBinding.llSelect.visibility = View.GONE

                    } else {
                        // Only this branch reports the cluster count before any deletion; the
                        // album branch sets a result only once files are deleted.
                        val intent = Intent()
                        intent.putExtra("size", totalPosition)
                        setResult(Activity.RESULT_OK, intent)
                    }
                }
            }
        }
    }

    override fun initDataObserver() {
    }

    /**
     * Grouping reads this list and looks up item indices in it; the clean handler fetches the list
     * again from ObservableManager to remove entries.
     */
    val imageList = ObservableManager.instance.getFileDataList(Constant.IMAGE_KEY)

    /**
     * Called from initView before the scan starts, so every handler here can run while mAdapter is
     * still unset.
     */
    private fun initViewClickEvent() {
        mDataBinding.ivBack.setOnClickListener {
            finish()
        }

        mDataBinding.btnClean.setOnClickListener {
            val intent = Intent()
            // Before the scan ends there is no adapter and so nothing selected.
            if (::mAdapter.isInitialized && mAdapter.getSelectedList().isNotEmpty()) {
                // Nothing is deleted until the user confirms; the callback then walks every group
                // and each of its children.
                DialogUtils.getDeleteConfirmDialog(this) {

                    //删除时使用迭代器，在满足删除条件的时候就移除当前项

                    val parentIterator = mParentList.iterator()
                    while (parentIterator.hasNext()) {
                        val element = parentIterator.next() // 父容器列表
                        val mListIterator = element.mList.iterator()
                        while (mListIterator.hasNext()) {
                            val childElement = mListIterator.next() //子列表


                            // A selected child leaves its group even when its file is missing or
                            // not writable; then no file is deleted, no event is posted and
                            // totalPosition stays the same.
                            if (childElement.isSelect) {
                                val pictureFile = File(childElement.iconPath)
                                if (pictureFile.exists() && pictureFile.canWrite()) {
                                    // Collection.removeIf exists only from API 24, so older
                                    // devices remove matching entries with an explicit iterator.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                        // 删除前记录文件大小
                                        val pictureSize = pictureFile.length()
                                        // The size is read first because File.length() returns 0
                                        // once the file is gone.
                                        ObservableManager.instance
                                            .getFileDataList(Constant.IMAGE_KEY).removeIf {
                                                it.filePath == childElement.iconPath
                                            }
                                        ClearUtils.clearFile(this, childElement.iconPath)
                                        FileUtils.delete(File(childElement.iconPath))
                                        // The index is the picture's place in the album as the
                                        // album screen holds it after earlier deletions.
                                        EventBus.getDefault().post(
                                            DeletePositionEvent(
                                                mPosition,
                                                albumIndex(childElement.iconPath),
                                                pictureSize
                                            )
                                        )
                                    } else {
                                        // Each entry whose path matches is removed, deleted and
                                        // reported in its own event, carrying the size stored in
                                        // the bean rather than a measured length.
                                        val imageIterator =
                                            ObservableManager.instance
                                                .getFileDataList(Constant.IMAGE_KEY)
                                                .iterator()
                                        while (imageIterator.hasNext()) {
                                            val fileBean = imageIterator.next()
                                            if (fileBean.filePath == childElement.iconPath) {
                                                imageIterator.remove()
                                                ClearUtils.clearFile(
                                                    this,
                                                    fileBean.filePath
                                                )
                                                FileUtils.delete(
                                                    File(
                                                        fileBean.filePath
                                                    )
                                                )
                                                EventBus.getDefault().post(
                                                    DeletePositionEvent(
                                                        mPosition,
                                                        albumIndex(childElement.iconPath),
                                                        fileBean.fileSize
                                                    )
                                                )

                                            }
                                        }


                                    }
                                    // totalPosition is sent back as "size" after each deleted file.
                                    totalPosition -= 1
                                    intent.putExtra("size", totalPosition)
                                    setResult(Activity.RESULT_OK, intent)
                                }
                                mListIterator.remove() //这里直接移除childElement没有用，需要根据迭代器移除
                            }

                            // Checked after every child, so a group is dropped as soon as its last
                            // picture goes; groups never start empty, since only clusters of two
                            // or more were added.
                            if (element.mList.size == 0) {
                                parentIterator.remove() //这里直接移除parentElement没有用，需要根据迭代器移除
                            }
                        }
                    }
                    // One full refresh after both loops, because groups and children may both have
                    // been removed.
                    mAdapter.notifyDataSetChanged()
                }
            } else {
                // Also shown while the scan is still running, since no adapter exists yet.
                showToast("请至少选中一项进行删除哦~")
            }
        }

        mDataBinding.llSelect.setOnClickListener {
            // The groups are still being built until the adapter is set.
            if (!::mAdapter.isInitialized) return@setOnClickListener
            // The bottom checkbox's own selected state decides whether every group is selected or
            // cleared.
            mDataBinding.ivSelect.isSelected = !mDataBinding.ivSelect.isSelected
            if (mDataBinding.ivSelect.isSelected) {
                mParentList.forEach {
                    it.selectedText = "取消全选"
                    it.isSelected = true
                    // selectAll receives each group's row position, found by indexOf in
                    // mParentList.
                    mAdapter.selectAll(mParentList.indexOf(it))
                }

            } else {
                mParentList.forEach {
                    it.selectedText = "全选"
                    it.isSelected = false
                    mAdapter.cancelSelectAll(mParentList.indexOf(it))
                }
            }
        }
    }

    /**
     * Album position read from the intent, -1 by default; it is sent unchanged in every
     * DeletePositionEvent.
     */
    var mPosition = -1

    /** Paths of the passed album, kept in step with the album screen's list. */
    private val albumPaths = mutableListOf<String>()

    /**
     * Returns the path's current index and removes it, so later indices shift down as the album
     * screen's list shrinks: with [a, b, c], deleting a gives 0 and leaves [b, c], then deleting c
     * gives 1. A path not found gives -1 and changes nothing.
     */
    private fun albumIndex(path: String) = albumPaths.indexOf(path).also { if (it >= 0) albumPaths.removeAt(it) }

    /**
     * The row of the given group is found by indexOf.
     */
    fun notifyAllSelected(group: SimilarPictureModel) {
        // Sets only the group's flag and header text, not its children, then rebinds that one row;
        // mAdapter must already be set.
        group.isSelected = true
        group.selectedText = "取消全选"
        mAdapter.notifyItemChanged(mParentList.indexOf(group))

    }

    /**
     * Counterpart of notifyAllSelected: clears the group's flag and restores the select-all text,
     * leaving each child's own selection as it is.
     */
    fun notifyCancelAllSelected(group: SimilarPictureModel) {
        group.isSelected = false
        group.selectedText = "全选"
        mAdapter.notifyItemChanged(mParentList.indexOf(group))
    }

}
