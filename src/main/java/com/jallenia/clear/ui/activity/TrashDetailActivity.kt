/*
 * Shows the cached trash files in a selectable list and deletes the chosen ones. initView loads
 * the shared trash list off the main thread, copies app icon paths onto it, fills the adapter one
 * item at a time and tallies the selected size into totalSize. The item toggles and the select-all
 * toggle keep totalSize and the labels in step. The clear button deletes the selected files,
 * removes them from the shared list, closes the screen and posts completion events.
 */
package com.jallenia.clear.ui.activity

import android.os.Build
import android.widget.ImageView
import android.widget.TextView
import com.jallenia.base.base.BaseViewModel
import com.jallenia.clear.Constant
import com.jallenia.clear.R
import com.jallenia.clear.adapter.TrashDetailAdapter
import com.jallenia.clear.bean.FileBean
import com.jallenia.clear.databinding.ActivityTrashDetailBinding
import com.jallenia.clear.event.CacheAlreadyClearEvent
import com.jallenia.clear.event.FunctionFinishedEvent
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.EmptyLayoutUtils
import com.jallenia.clear.util.ObservableManager
import com.jallenia.clear.util.formatSize
import com.jallenia.clear.view.weight.LoadingDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import java.io.File

class TrashDetailActivity : BaseAdActivity<BaseViewModel<*>, ActivityTrashDetailBinding>() {

    /**
     * Positions added when an item is first loaded or is unselected, removed when one is selected;
     * select-all clears it and leaves one entry.
     */
    private val mSelectedList: MutableList<Int> = arrayListOf()

    private lateinit var mAdapter: TrashDetailAdapter

    private lateinit var mList: MutableList<FileBean>

    /**
     * Running sum of fileSize over selected items. Example: files of 3 MB and 1 MB start selected,
     * giving 4 MB; unselecting the 1 MB file leaves 3 MB.
     */
    private var totalSize = 0L

    /**
     * Sum of fileSize for every item selected when clear is pressed, including items whose file
     * was missing or not writable, so it can exceed what was actually deleted.
     */
    private var totalClearedSize = 0L

    private var mLoadingDialog: LoadingDialog? = null


    override fun getLayoutId() = R.layout.activity_trash_detail

    override fun initView() {
        // Shown before loading starts and hidden only after the list is filled and the clear
        // button is wired.
        mLoadingDialog = LoadingDialog(this)
        launch {
            mLoadingDialog?.show()
            // The shared list is read and changed on the IO dispatcher; its items are the same
            // FileBean objects later shown and cleared.
            val fileData = async(Dispatchers.IO) {
                val fileDataList = ObservableManager.instance.getFileDataList(Constant.CLEAR_KEY)
                // A trash item takes an app's icon when its path contains that app's package name.
                // If several apps match, the last one in the app list wins.
                ObservableManager.instance.getFileDataList(Constant.APP_KEY).forEach { appBean ->
                    fileDataList.forEach { trashBean ->
                        if (trashBean.filePath.contains(appBean.apkPackageName)) {
                            trashBean.appIcoPath = appBean.appIcoPath
                        }
                    }
                }
                fileDataList
            }
            val list = fileData.await()

            mDataBinding.titleBar.findViewById<TextView>(R.id.tv_title).text = "垃圾详情"
            val ivBack = mDataBinding.titleBar.findViewById<ImageView>(R.id.iv_back)
            ivBack.setOnClickListener { finish() }
            // mList is the backing list passed to the adapter, so it is filled in place and each
            // insert is announced with notifyItemInserted.
            mList = arrayListOf()
            mAdapter = TrashDetailAdapter(mList)
            mDataBinding.rcvTrash.adapter = mAdapter
            launch {
                for (fileBean in list) {
                    // Every loaded item starts selected, so totalSize begins as the sum of all
                    // file sizes.
                    fileBean.isSelect = true
                    totalSize += fileBean.fileSize
                    mList.add(fileBean)
                    mSelectedList.add(mList.indexOf(fileBean))
                    withContext(Dispatchers.Main) {
                        mAdapter.notifyItemInserted(mList.size - 1)
                    }
                }
                withContext(Dispatchers.Main) {
                    mDataBinding.btnClear.text =
                        "清理" + if (totalSize <= 0) "0.00MB" else totalSize.formatSize(2)
                    mDataBinding.tvTotalSize.text =
                        "清理" + if (totalSize > 0) totalSize.formatSize(2) else "0.00MB"
                    mLoadingDialog?.hide()
                    // The handler reads mList when it is clicked, so it reflects every toggle made
                    // after loading.
                    mDataBinding.btnClear.setOnClickListener {
                        val isSelect = mList.any { it.isSelect }
                        if (isSelect) {
                            // 迭代垃圾集合
                            val iterator = mList.iterator()
                            while (iterator.hasNext()) {
                                val fileBean = iterator.next()
                                // 检查每个垃圾项的选择状态
                                if (fileBean.isSelect) {
                                    // The size is counted before the existence check, so it is
                                    // added even when nothing is deleted.
                                    totalClearedSize += fileBean.fileSize
                                    val file = File(fileBean.filePath)
                                    // 检查文件是否存在且可写
                                    if (file.exists() && file.canWrite()) {
                                        // 执行文件删除操作
                                        ClearUtils.clearFile(this@TrashDetailActivity, file)
                                        // 版本适配
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                            // 获取清理数据并移除已选的垃圾项
                                            ObservableManager.instance
                                                .getFileDataList(Constant.CLEAR_KEY)
                                                .removeIf { bean -> bean.filePath == fileBean.filePath }
                                        } else {
                                            val dataIterator =
                                                ObservableManager.instance
                                                    .getFileDataList(
                                                        Constant.CLEAR_KEY
                                                    ).iterator()
                                            while (dataIterator.hasNext()) {
                                                val fileData = dataIterator.next()
                                                if (fileData.filePath == fileBean.filePath) {
                                                    dataIterator.remove()
                                                }
                                            }
                                        }
                                        // The toast appears once for each file deleted.
                                        showToast("清理成功")
                                    }
                                    // Every selected item leaves the list, deleted or not. Only
                                    // unselected items remain.
                                    iterator.remove()
                                }
                            }
                            mAdapter.notifyDataSetChanged()
                            // The activity finishes before the events are posted, so receivers get
                            // them while this screen closes.
                            finish()
                            EventBus.getDefault().post(FunctionFinishedEvent(0))
                            // 根据剩余条目是否全部选中发送清理事件
                            val isAllHaveSelect = mList.all { it.isSelect }
                            if (isAllHaveSelect) {
                                EventBus.getDefault().post(
                                    CacheAlreadyClearEvent(
                                        isCleared = false,
                                        clearedSize = totalClearedSize
                                    )
                                )
                            } else {
                                EventBus.getDefault().post(
                                    CacheAlreadyClearEvent(
                                        isCleared = true,
                                        clearedSize = totalClearedSize
                                    )
                                )
                            }
                        } else {
                            showToast("请至少选中一项再进行垃圾清理")
                        }
                    }
                    // When loading finds nothing, the adapter shows the empty layout and the user
                    // gets a toast.
                    if (mAdapter.data.size == 0) {
                        EmptyLayoutUtils.setEmptyLayout(this@TrashDetailActivity, mAdapter)
                        showToast("无垃圾可清理")
                    }
                }
            }

            // adapter子条目选择点击事件
            mAdapter.addChildClickViewIds(R.id.iv_select)
            // pos indexes mList directly, so the adapter must show mList in the same order.
            mAdapter.setOnItemChildClickListener { _, _, pos ->
                val fileBean = mList[pos]
                fileBean.isSelect = !fileBean.isSelect
                mAdapter.notifyItemChanged(pos)
                // 更新全选按钮状态
                if (!mList[pos].isSelect) { // 未选中
                    mSelectedList.add(pos)
                    totalSize -= fileBean.fileSize
                    mDataBinding.ivSelect.isSelected = false
                } else { // 选中
                    // Selecting adds the size back. The loop below then turns the select-all icon
                    // on only if no item is still unselected.
                    mSelectedList.remove(pos)
                    totalSize += fileBean.fileSize
                    // 如果已选中的条目数量等于所有条目数量，则直接全选
                    if (mSelectedList.size == mList.size) mDataBinding.ivSelect.isSelected = true
                    // 遍历条目后如果仍有未选中条目则取消全选，否则选中全选
                    for (fileBean in mList) {
                        if (!fileBean.isSelect) {
                            mDataBinding.ivSelect.isSelected = false
                            break
                        } else
                            mDataBinding.ivSelect.isSelected = true
                    }
                }
                // Both labels are rewritten from the updated totalSize after every toggle.
                mDataBinding.tvTotalSize.text = totalSize.formatSize(2)
                mDataBinding.btnClear.text = "清理" + totalSize.formatSize(2)
            }

            // 点击全选按钮
            mDataBinding.ivSelect.setOnClickListener {
                mDataBinding.ivSelect.isSelected = !mDataBinding.ivSelect.isSelected
                // Turning select-all on rebuilds totalSize from scratch over all items, so earlier
                // toggles cannot leave it out of step.
                if (mDataBinding.ivSelect.isSelected) {
                    mDataBinding.tvTotalSize.text = totalSize.formatSize(2)
                    totalSize = 0
                    for (fileBean in mList) {
                        totalSize += fileBean.fileSize
                        fileBean.isSelect = true
                        // The list is cleared on every loop step, so only the last item's index
                        // remains.
                        mSelectedList.clear()
                        mSelectedList.add(mList.indexOf(fileBean))
                    }
                    mDataBinding.tvTotalSize.text = "清理" + totalSize.formatSize(2)
                    mDataBinding.btnClear.text = "清理" + totalSize.formatSize(2)
                } else {
                    // Turning select-all off zeroes both totals and unselects every item. The
                    // clear button then finds nothing selected and shows its prompt toast.
                    totalSize = 0L
                    totalClearedSize = 0L
                    mDataBinding.tvTotalSize.text = "0.00MB"
                    for (fileBean in mList) {
                        fileBean.isSelect = false
                        mSelectedList.clear()
                    }
                    mDataBinding.btnClear.text = "清理0.0B"
                }
                mAdapter.notifyDataSetChanged()
            }

            // The icon starts on to match the items, which are all selected at load.
            mDataBinding.ivSelect.isSelected = true
            mDataBinding.tvTotalSize.text = if (totalSize <= 0) "0.00MB" else totalSize.formatSize(2)
            mDataBinding.btnClear.text =
                "清理" + if (totalSize > 0) totalSize.formatSize(2) else "0.00MB"
            mDataBinding.rv.startAnimation()
        }
    }

    /**
     * Nothing is observed here. All updates come from the coroutine and listeners set up in
     * initView.
     */
    override fun initDataObserver() {

    }

}
