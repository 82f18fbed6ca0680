/*
 * Shows the voice entries of a cleanup scan as groups of files keyed by key and calendar day, and
 * lets the user filter by age, select files and delete them. initView sets the day cutoffs first,
 * then sorts the scan data into the groups on IO through setDataMap, and only then shows the full
 * list through addListData. One set of group objects is shared by the five range lists, and
 * dataTypeListPresent holds whichever list the adapter shows. Selection goes through selectFile
 * into dataTypeSelect and selectedSize, and a delayed handler message redraws the bottom bar;
 * deletion empties those groups in every list at once through fileDelete.
 */
package com.jallenia.clear.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.documentfile.provider.DocumentFile
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.clear.R
import com.jallenia.clear.adapter.DepthVoiceAdapter
import com.jallenia.clear.bean.ClearDateDepth
import com.jallenia.clear.bean.ClearDepth
import com.jallenia.clear.bean.ClearFileDepth
import com.jallenia.clear.databinding.FragmentDepthImageBinding
import com.jallenia.clear.dialog.QQClearDialog
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.PxUtils
import com.jallenia.clear.view.weight.LoadingDialog
import com.blankj.utilcode.util.ToastUtils
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ConvertUtils

/**
 * dataList is the raw scan result; only its first entry whose title equals the voice literal is
 * read, in initView.
 */
class DepthVoiceFragment(val dataList: ArrayList<ClearDepth> = ArrayList()) : BaseLazyFragment<BaseViewModel<*>, FragmentDepthImageBinding>(), View.OnClickListener {


    private val infoMp3: MediaMetadataRetriever = MediaMetadataRetriever()
    var dialogDelete: QQClearDialog? = null
    /**
     * dataTypeListPresent is the adapter's own list and is refilled by addListData; the other five
     * hold the same group objects, and a group sits in dataTypeListAll plus every range it falls
     * in.
     */
    val dataTypeListPresent = ArrayList<ClearDateDepth>()
    val dataTypeListAll = ArrayList<ClearDateDepth>()
    val dataTypeListSeven = ArrayList<ClearDateDepth>()
    val dataTypeListDay = ArrayList<ClearDateDepth>()
    val dataTypeListMonth = ArrayList<ClearDateDepth>()
    val dataTypeListMonthUp = ArrayList<ClearDateDepth>()
    /**
     * Files the user has checked, with no duplicates because selectFile checks contains first;
     * selectedSize is the sum of their fileSize values.
     */
    val dataTypeSelect = ArrayList<ClearFileDepth>()

    var adapterList: DepthVoiceAdapter? = null

    /**
     * Local-midnight cutoffs in epoch millis, set once in initView before grouping starts, because
     * setDataMap compares file days against them.
     */
    private var sevenDaysTime = 0L
    private var thirtyDaysTime = 0L
    private var threeMonthTime = 0L
    private var currentTime = 0L

    private var selectDataType = 0

    private var selectTypeView: TextView? = null
    private var mPopWindow: PopupWindow? = null

    /**
     * totalSize is the byte total of the list on screen; the handler compares it with selectedSize
     * to decide whether the select-all icon is on.
     */
    var totalSize = 0L
    var selectedSize = 0L
    var isAllSelect = false

    var mLoadingDialog: LoadingDialog? = null


    /**
     * Only message 1 is handled, and it reads the field selectedSize rather than the message
     * object. Returning false leaves the message unconsumed.
     */
    private val mHandler = Handler(Looper.getMainLooper()) {
        when (it.what) {
            1 -> {
                if (selectedSize > 0) {
                    if (mDataBinding.layoutBottom.visibility != View.VISIBLE) {
                        mDataBinding.layoutBottom.visibility = View.VISIBLE
                    }
                    // The second argument 0 asks for no decimal places in the formatted size.
                    val fileSize = ConvertUtils.byte2FitMemorySize(selectedSize, 0)
                    mDataBinding.butDeleteSelect.text =
                        getString(R.string.dialog_clear_body_9).format(fileSize)
                    // Select-all counts as on only when the selection covers every byte shown, so
                    // a single unchecked file turns the icon off.
                    isAllSelect = totalSize == selectedSize
                    if (isAllSelect) {
                        mDataBinding.ivSelectAllIco.setImageResource(R.mipmap.icon_auth_select)
                    } else {
                        mDataBinding.ivSelectAllIco.setImageResource(R.mipmap.icon_auth_unselect)
                    }
                } else {
                    mDataBinding.ivSelectAllIco.setImageResource(R.mipmap.icon_auth_unselect)
                    if (mDataBinding.layoutBottom.visibility != View.GONE) {
                        mDataBinding.layoutBottom.visibility = View.GONE
                    }
                }
            }
        }
        false
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_depth_image
    }

    override fun initView() {
        mLoadingDialog = LoadingDialog(requireContext())

        adapterList = DepthVoiceAdapter(dataTypeListPresent) { itemFile, isChecked ->
            selectFile(itemFile, isChecked)
        }
        // With nothing selected the click shows a toast and no dialog.
        mDataBinding.butDeleteSelect.setOnClickListener {
            if (dataTypeSelect.size == 0) {
                ToastUtils.showShort("暂无可以清理文件!")
                return@setOnClickListener
            }
            // The lambda given here holds the deletion work; the dialog itself is built by
            // ClearUtils.
            val fileTypeDialog = ClearUtils.getDeleteFileDialog(3, dataTypeSelect.size) {
                // Files are flagged on the main thread first, then deleted on IO while the lists
                // change on the main thread. totalSize drops by each flagged file's size before
                // any deletion runs.
                launch {
                    mLoadingDialog?.show()
                    dataTypeSelect.forEach { fileType ->
                        fileType.isDelete = true
                        totalSize -= fileType.fileSize
                    }
                    // The groups are the same objects across all six lists. The first call prunes
                    // a group's file list and deletes the flagged files. Later calls then find the
                    // group empty and drop it from their own list. The calls run on the main
                    // thread, where the adapter reads these lists; only the file deletions go to
                    // IO.
                    val job = async {
                        fileDelete(dataTypeListPresent)
                        fileDelete(dataTypeListAll)
                        fileDelete(dataTypeListSeven)
                        fileDelete(dataTypeListDay)
                        fileDelete(dataTypeListMonth)
                        fileDelete(dataTypeListMonthUp)
                    }
                    job.await()
                    // The selection is reset after the await, once the files are gone, so the
                    // bottom bar hides and the icon turns off together.
                    dataTypeSelect.clear()
                    selectedSize = 0
                    isAllSelect = false
                    mDataBinding.ivSelectAllIco.setImageResource(R.mipmap.icon_auth_unselect)
                    if (mDataBinding.layoutBottom.visibility != View.GONE) {
                        mDataBinding.layoutBottom.visibility = View.GONE
                    }
                    adapterList?.notifyDataSetChanged()
                    mLoadingDialog?.dismiss()

                }
            }
            dialogDelete = fileTypeDialog
            // If the dialog reports it is already showing, show is not called a second time.
            if (dialogDelete?.isShow == true) return@setOnClickListener
            dialogDelete?.show(childFragmentManager, "6voice")

        }
        mDataBinding.butSelectAll.setOnClickListener {
            // Select-all acts only on dataTypeListPresent, so files outside the chosen range keep
            // their state.
            isAllSelect = !isAllSelect
            if (isAllSelect) {
                mDataBinding.ivSelectAllIco.setImageResource(R.mipmap.icon_auth_select)
            } else {
                mDataBinding.ivSelectAllIco.setImageResource(R.mipmap.icon_auth_unselect)
            }
            dataTypeListPresent.forEach { listDateDepth ->
                listDateDepth.select = isAllSelect
                listDateDepth.dataList?.forEach { itemFile ->
                    itemFile.select = isAllSelect
                    // selectFile skips files that are already held on select and files not held on
                    // deselect, so a second pass after a partial selection adds each file's size
                    // only once.
                    selectFile(itemFile, isAllSelect)

                }
            }
            adapterList?.notifyDataSetChanged()
        }
        mDataBinding.rvDepthList.adapter = adapterList

        //时间
        val nowTime = Calendar.getInstance()
        // Each cutoff is built from local midnight today. For example, at 14:30 on the 15th,
        // sevenDaysTime is 00:00 on the 8th.
        currentTime = nowTime.time.time

        //七天以前的时间
        val nowTimeSeven = Calendar.getInstance()
        // clear() drops the hour, minute, second and millisecond fields, so after set() the time
        // is exactly 00:00:00.000 of today.
        nowTimeSeven.clear()
        nowTimeSeven.set(
            nowTime.get(Calendar.YEAR),
            nowTime.get(Calendar.MONTH),
            nowTime.get(Calendar.DAY_OF_MONTH),
            0, 0, 0
        )
        nowTimeSeven.add(Calendar.DAY_OF_MONTH, -7)
        sevenDaysTime = nowTimeSeven.time.time //时间戳

        val nowTimeDay = Calendar.getInstance()
        nowTimeDay.clear()
        nowTimeDay.set(
            nowTime.get(Calendar.YEAR),
            nowTime.get(Calendar.MONTH),
            nowTime.get(Calendar.DAY_OF_MONTH),
            0, 0, 0
        )
        nowTimeDay.add(Calendar.DAY_OF_MONTH, -30) //30天以前
        thirtyDaysTime = nowTimeDay.time.time

        val nowTimeMonth = Calendar.getInstance()
        nowTimeMonth.clear()
        nowTimeMonth.set(
            nowTime.get(Calendar.YEAR),
            nowTime.get(Calendar.MONTH),
            nowTime.get(Calendar.DAY_OF_MONTH),
            0, 0, 0
        )
        // Calendar.MONTH steps by calendar months, so three months back from midnight on 31 May
        // falls on a clamped day in February rather than 90 days back.
        nowTimeMonth.add(Calendar.MONTH, -3) //3个月以前
        threeMonthTime = nowTimeMonth.time.time
        launch {
            val grouping = async(Dispatchers.IO) {
                // The loop stops after the first matching entry, so a later entry with the same
                // title is ignored.
                for (depthMap in dataList) {
                    if (depthMap.title == "语音") {
                        depthMap.fileMap?.forEach { item ->
                            item.value.forEach { file ->
                                this@DepthVoiceFragment.setDataMap(item.key, file)
                            }
                        }
                        break
                    }
                }
            }
            grouping.await()
            // addListData recomputes totalSize from dataTypeListAll, so the total gathered during
            // grouping is replaced by the sum of the same sizes.
            addListData(dataTypeListAll)
            // The range popup works only from here on: until now the IO pass fills the lists
            // it reads.
            mDataBinding.butSelectType.setOnClickListener { showPopupWindow(it) }
        }
    }

    override fun lazyLoadData() {}


    override fun initDataObserver() {

    }

    override fun manualClick() {

    }

    override fun appFromBackground() {

    }

    override fun onClick(v: View) {
        // The item picked last time goes back to grey before the new one turns green.
        selectTypeView?.setTextColor(Color.parseColor("#999999"))
        if (v is TextView) {
            selectTypeView = v
            v.setTextColor(Color.parseColor("#06D571"))
        }
        isAllSelect = false
        selectedSize = 0
        // dataTypeListAll holds every group, so this clears the check flags in all ranges, not
        // only the range being left.
        dataTypeListAll.forEach { d -> d.select = false; d.dataList?.forEach { it.select = false } }
        dataTypeSelect.clear()
        if (mDataBinding.layoutBottom.visibility != View.GONE) {
            mDataBinding.layoutBottom.visibility = View.GONE
        }
        // Each popup id maps to one range list; an id that matches none still clears the selection
        // but leaves the shown list as it was.
        when (v.id) {
            R.id.popup_but_depth_all -> {
                mDataBinding.butSelectType.text = "全部"
                selectDataType = 0
                addListData(dataTypeListAll)
            }
            R.id.popup_but_depth_seven -> {
                mDataBinding.butSelectType.text = "最近7天"
                selectDataType = 1
                addListData(dataTypeListSeven)

            }
            R.id.popup_but_depth_day -> {
                mDataBinding.butSelectType.text = "最近30天"
                selectDataType = 2
                addListData(dataTypeListDay)
            }
            R.id.popup_but_depth_month -> {
                mDataBinding.butSelectType.text = "最近3个月"
                selectDataType = 3
                addListData(dataTypeListMonth)
            }
            R.id.popup_but_depth_month_up -> {
                mDataBinding.butSelectType.text = "3个月以前"
                selectDataType = 4
                addListData(dataTypeListMonthUp)
            }
        }
        mPopWindow?.dismiss()
    }

    /**
     * Runs once for each of the six lists. Each flagged file is deleted on IO one at a time, and
     * the deletes finish before its group's file list is pruned.
     */
    suspend fun fileDelete(list: ArrayList<ClearDateDepth>) {
        val emptyGroups = ArrayList<ClearDateDepth>()
        list.forEach { listData ->
            val dataList = listData.dataList
            val selectList = ArrayList<ClearFileDepth>()
            dataList?.forEach { fileData ->
                if (fileData.isDelete) {
                    withContext(Dispatchers.IO) { ClearUtils.clearFile(requireContext(), fileData.file) }
                    selectList.add(fileData)
                }
            }
            // Files are gathered first and removed afterwards, because removing from dataList
            // while iterating it would break the forEach.
            dataList?.removeAll(selectList)
            // A group whose dataList is null is never counted as empty and stays in the list.
            if (dataList?.size == 0) {
                emptyGroups.add(listData)
            }
        }
        if (emptyGroups.size > 0)
            list.removeAll(emptyGroups)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addListData(list: ArrayList<ClearDateDepth>) {
        // Only references are copied, so flags set on shown groups also change the groups in the
        // range lists.
        dataTypeListPresent.clear()
        dataTypeListPresent.addAll(list)
        // Groups with a null dataList add 0.
        totalSize = list.sumOf { d -> d.dataList?.sumOf { it.fileSize } ?: 0L }
        adapterList?.notifyDataSetChanged()
        // The empty-state layout shows only when the chosen range has no groups.
        if (dataTypeListPresent.size > 0) {
            if (mDataBinding.layoutDepthDataNull.visibility != View.GONE) {
                mDataBinding.layoutDepthDataNull.visibility = View.GONE
            }
        } else {
            if (mDataBinding.layoutDepthDataNull.visibility != View.VISIBLE) {
                mDataBinding.layoutDepthDataNull.visibility = View.VISIBLE
            }
        }
    }

    override fun onDestroy() {
        // Every list is emptied before super.onDestroy.
        dataTypeListPresent.clear()
        dataTypeListAll.clear()
        dataTypeListSeven.clear()
        dataTypeListDay.clear()
        dataTypeListMonth.clear()
        dataTypeListMonthUp.clear()
        dataTypeSelect.clear()
        super.onDestroy()
    }

    /**
     * Only a held file is taken off the total. The bottom bar refresh waits 300 ms, and
     * each call cancels the pending one, so a select-all pass redraws once.
     */
    private fun selectFile(itemFile: ClearFileDepth, isChecked: Boolean) {
        val containSelect = dataTypeSelect.contains(itemFile)
        if (isChecked) {
            if (containSelect) return
            selectedSize += itemFile.fileSize
            dataTypeSelect.add(itemFile)
        } else {
            // remove returns false for a file that is not held, so its size is never subtracted
            // twice.
            if (dataTypeSelect.remove(itemFile)) selectedSize -= itemFile.fileSize
        }
        // Pending message 1 is dropped first, so only the last call within 300 ms reaches the
        // handler.
        mHandler.removeMessages(1)
        // The size is attached to the message, but the handler reads the field, so the value at
        // delivery time is what gets drawn.
        mHandler.sendMessageDelayed(mHandler.obtainMessage(1, selectedSize), 300)
    }

    /**
     * 存储按时间分类文件
     */
    fun setDataMap(key: String, data: Any) {
        var isAdd = false
        val fileDate = getFileDate(data)
        // A zero date means the file could not be dated, so it is left out of every list and out
        // of totalSize.
        if (fileDate == 0L) return
        var dateGroup: ClearDateDepth? = null

        // A group is reused when both key and day match; the same day under another key gets a
        // separate group.
        dataTypeListAll.forEach { dataDepth ->
            if (dataDepth.key == key && dataDepth.date == fileDate) {
                isAdd = true
                dateGroup = dataDepth
                return@forEach
            }
        }
        if (dateGroup == null) {
            // A new group starts with an empty file list, so the add below always has a list to
            // add to.
            dateGroup = ClearDateDepth(key, ArrayList(), fileDate)
        }
        //计算文件大小
        val fileSize: Long = when (data) {
            is File -> {
                data.length()
            }
            is DocumentFile -> {
                data.length()
            }
            else -> {
                // Neither File nor DocumentFile gives a size of 0, which still adds a file entry
                // to the group.
                0
            }
        }
        totalSize += fileSize
        dateGroup!!.dataList?.add(ClearFileDepth(key, data,fileSize))
        // Only a newly made group is added to the lists; reused groups are already in them, so no
        // group appears twice in a list.
        if (!isAdd) dataTypeListAll.add(dateGroup!!)

        if (!isAdd) {
            // The checks use >=, so a file dated exactly at a cutoff's midnight counts as inside
            // that range. For example, a file from 10 days ago joins Day and Month but not Seven.
            if (fileDate >= sevenDaysTime) {
                dataTypeListSeven.add(dateGroup!!) //一周以内
            }
            if (fileDate >= thirtyDaysTime) {
                dataTypeListDay.add(dateGroup!!) //一月以内
            }
            // Month and MonthUp split the groups, so every group lands in exactly one of the two.
            if (fileDate >= threeMonthTime) {
                dataTypeListMonth.add(dateGroup!!)  //三月以内
            } else {
                dataTypeListMonthUp.add(dateGroup!!) //三月以前
            }
        }
    }

    /**
     * 获取文件日期（按天）
     */
    private fun getFileDate(file: Any?): Long {
        when (file) {
            is File -> {
                val lastModified = file.lastModified()
                // File.lastModified returns 0 for a missing file, so a missing File gets day 0 and
                // setDataMap skips it.
                if (!file.exists()) return lastModified
                return if (lastModified != 0L) {
                    // Formatting to a day-only pattern and parsing it back drops the time of day.
                    // For example, 14:30 on the 15th becomes 00:00 on the 15th in the default time
                    // zone.
                    val dateStr = TimeUtils.millis2String(lastModified, "yyyy年MM月dd日")
                    TimeUtils.string2Millis(dateStr, "yyyy年MM月dd日")
                } else 0L
            }
            is DocumentFile -> {
                val lastModified = file.lastModified()
                if (!file.exists()) return lastModified
                return if (lastModified != 0L) {
                    val dateStr = TimeUtils.millis2String(lastModified, "yyyy年MM月dd日")
                    TimeUtils.string2Millis(dateStr, "yyyy年MM月dd日")
                } else 0L
            }
            else -> {
                return 0L
            }
        }
    }


    private fun showPopupWindow(view: View) {
        // The popup is built on first use and reused, so the green item stays marked between
        // openings.
        if (mPopWindow == null) {
            val inflate =
                LayoutInflater.from(context).inflate(R.layout.depth_popup_window_layout, null, false)
            // The last argument makes the popup focusable, so it takes touches while it is open.
            mPopWindow = PopupWindow(
                inflate,
                PxUtils.dpToPx(145, requireContext()),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            mPopWindow!!.contentView = inflate
            // The all item is the first selectTypeView, so the first pick turns it grey even
            // though nothing colored it green.
            selectTypeView = inflate.findViewById(R.id.popup_but_depth_all)
            selectTypeView?.setOnClickListener(this@DepthVoiceFragment)
            inflate.findViewById<View>(R.id.popup_but_depth_seven).setOnClickListener(this@DepthVoiceFragment)
            inflate.findViewById<View>(R.id.popup_but_depth_day).setOnClickListener(this@DepthVoiceFragment)
            inflate.findViewById<View>(R.id.popup_but_depth_month).setOnClickListener(this@DepthVoiceFragment)
            inflate.findViewById<View>(R.id.popup_but_depth_month_up).setOnClickListener(this@DepthVoiceFragment)
            mPopWindow!!.isOutsideTouchable = true
            // A background drawable is set along with outside touches, so tapping outside the
            // popup closes it.
            mPopWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        mPopWindow?.showAsDropDown(view, 0, 0, Gravity.CENTER)
    }

    companion object {
        @JvmStatic
        fun newInstance(dataList: ArrayList<ClearDepth>): DepthVoiceFragment =
            DepthVoiceFragment(dataList)
    }
}
