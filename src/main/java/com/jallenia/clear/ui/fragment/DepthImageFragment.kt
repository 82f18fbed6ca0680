/*
 * Shows the image files from the "图片" entry of dataList, grouped by key and calendar day, and lets
 * the user filter them by age, select them and delete them. initView computes the day cutoffs
 * first and then loads on IO. Each file goes through setDataMap into a ClearDateDepth group, and
 * each group object is shared by dataTypeListAll and whichever range lists its date qualifies for.
 * The popup copies one of those lists into dataTypeListPresent, which the adapter was built on.
 * Selection is tracked in dataTypeSelect and selectedSize, and a delayed handler message redraws
 * the bottom bar.
 */
package com.jallenia.clear.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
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
import com.jallenia.clear.adapter.DepthImageAdapter
import com.jallenia.clear.bean.ClearDateDepth
import com.jallenia.clear.bean.ClearDepth
import com.jallenia.clear.bean.ClearFileDepth
import com.jallenia.clear.databinding.FragmentDepthImageBinding
import com.jallenia.clear.dialog.QQClearDialog
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.config.CustomDecoration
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
 * dataList is read once in initView's load; only its first entry titled "图片" is used.
 */
class DepthImageFragment(val dataList: ArrayList<ClearDepth> = ArrayList()) :
    BaseLazyFragment<BaseViewModel<*>, FragmentDepthImageBinding>(),
    View.OnClickListener {
    /**
     * Built over dataTypeListPresent, which addListData refills in place rather than replacing, so
     * the adapter keeps the same list object.
     */
    var adapterList: DepthImageAdapter? = null

    var mLoadingDialog: LoadingDialog? = null

    /**
     * Flipped by the select-all button, cleared by a range change or a delete, and recomputed by
     * the handler from byte totals.
     */
    var isAllSelect = false

    /**
     * Bytes of the files in the current view: setDataMap adds every loaded file, addListData
     * resets it to the shown list's sum, and deletes subtract from it.
     */
    var totalSize = 0L

    //选中文件总大小
    var selectedSize = 0L

    //选中那种筛选
    private var selectDataType = 0

    /**
     * Created on first use in showPopupWindow and reused after that.
     */
    private var mPopWindow: PopupWindow? = null
    /**
     * The highlighted popup option; it starts as the "all" option once the popup is built, and
     * onClick greys the old one before switching.
     */
    private var selectTypeView: TextView? = null

    //文件数据
    val dataTypeListPresent = arrayListOf<ClearDateDepth>()

    /**
     * The range lists hold the same group objects as this list, so a group within 7 days also sits
     * in the 30-day and 3-month lists. The 3-month and older-than-3-months lists never share a
     * group.
     */
    val dataTypeListAll = arrayListOf<ClearDateDepth>()
    val dataTypeListSeven = arrayListOf<ClearDateDepth>()
    val dataTypeListDay = arrayListOf<ClearDateDepth>()
    val dataTypeListMonth = arrayListOf<ClearDateDepth>()
    val dataTypeListMonthUp = arrayListOf<ClearDateDepth>()

    //选中文件
    val dataTypeSelect = arrayListOf<ClearFileDepth>()
    /**
     * Local-midnight cutoffs set in initView; setDataMap compares group dates against them, so
     * they must be set before the load starts.
     */
    private var currentTime = 0L
    private var sevenDaysTime = 0L
    private var thirtyDaysTime = 0L
    private var threeMonthTime = 0L
    override fun initView() {
        mLoadingDialog = LoadingDialog(requireContext())
        // The list gets a 40 spacing decoration unless the package name matches this one value.
        if (requireContext().packageName != "com.csxc.cleanhandset") {
            mDataBinding.rvDepthList.addItemDecoration(CustomDecoration(0, 0, 40, 0))
        }
        // Row checkbox changes are routed into selectFile, which keeps dataTypeSelect and
        // selectedSize in sync.
        adapterList = DepthImageAdapter(dataTypeListPresent) { item, isSelect ->
            selectFile(item, isSelect)
        }

        mDataBinding.butDeleteSelect.setOnClickListener {
            if (dataTypeSelect.size == 0) {
                ToastUtils.showShort("暂无可以清理文件!")
                return@setOnClickListener
            }
            // A new dialog is built on every click, and its callback runs the deletion.
            // dialogDelete keeps the latest one for the isShow check below.
            dialogDelete = ClearUtils.getDeleteFileDialog(1, dataTypeSelect.size) {
                launch {
                    mLoadingDialog?.show()
                    for (depth in dataTypeSelect) {
                        // fileDelete finds files by this flag, not through dataTypeSelect, so the
                        // flag must be set before it runs.
                        depth.isDelete = true
                        totalSize -= depth.fileSize
                    }

                    // Groups are shared across lists, so the first call removes the files from
                    // them. The remaining calls are still needed to drop now-empty groups from
                    // each list. The calls run on the main thread, where the adapter reads these
                    // lists; only the file deletions go to IO.
                    async {
                        fileDelete(dataTypeListPresent)
                        fileDelete(dataTypeListAll)
                        fileDelete(dataTypeListSeven)
                        fileDelete(dataTypeListDay)
                        fileDelete(dataTypeListMonth)
                        fileDelete(dataTypeListMonthUp)
                    }.await()
                    // No handler message is posted after a delete, so the selection state and
                    // bottom bar are reset directly here.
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
            if (dialogDelete?.isShow() == true) {
                return@setOnClickListener
            }
            dialogDelete?.show(childFragmentManager, "1image")
        }
        mDataBinding.butSelectAll.setOnClickListener {
            // Every visible file goes through selectFile so that dataTypeSelect and
            // selectedSize stay in step with the flags.
            isAllSelect = !isAllSelect
            // Only groups in the current view are touched. selectFile skips files already selected
            // and removes only those it holds, so the total is never counted twice.
            for (depth in dataTypeListPresent) {
                depth.select = isAllSelect
                depth.dataList?.let {
                    for (file in it) {
                        file.select = isAllSelect
                        selectFile(file, isAllSelect)
                    }
                }
            }
            if (isAllSelect) {
                mDataBinding.ivSelectAllIco.setImageResource(R.mipmap.icon_auth_select)
            } else {
                mDataBinding.ivSelectAllIco.setImageResource(R.mipmap.icon_auth_unselect)
            }
            adapterList?.notifyDataSetChanged()
        }
        mDataBinding.rvDepthList.adapter = adapterList
        // Each cutoff is today's local midnight moved back. For example, sevenDaysTime is midnight
        // seven days before today, and a group dated exactly then still counts as within 7 days.
        val calendarInstance = Calendar.getInstance()
        currentTime = calendarInstance.time.time
        var calendar: Calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(
            calendarInstance[Calendar.YEAR],
            calendarInstance[Calendar.MONTH],
            calendarInstance[Calendar.DAY_OF_MONTH],
            0,
            0,
            0
        )
        // Calendar.add rolls across month and year boundaries. For example, midnight on March 3
        // minus 7 days gives midnight on February 24.
        calendar.add(Calendar.DAY_OF_MONTH, -7)
        sevenDaysTime = calendar.time.time
        calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(
            calendarInstance[Calendar.YEAR],
            calendarInstance[Calendar.MONTH],
            calendarInstance[Calendar.DAY_OF_MONTH],
            0,
            0,
            0
        )
        calendar.add(Calendar.DAY_OF_MONTH, -30)
        thirtyDaysTime = calendar.time.time
        calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(
            calendarInstance[Calendar.YEAR],
            calendarInstance[Calendar.MONTH],
            calendarInstance[Calendar.DAY_OF_MONTH],
            0,
            0,
            0
        )
        // A month step clamps the day. For example, three months before May 31 gives February 28,
        // or February 29 in a leap year.
        calendar.add(Calendar.MONTH, -3)
        threeMonthTime = calendar.time.time


        launch {
            async(Dispatchers.IO) {
                for (clearDepth in dataList) {
                    // The loop breaks after the first matching entry, so any later entry with the
                    // same title is ignored.
                    if (clearDepth.title == "图片") {
                        clearDepth.fileMap?.let {
                            for ((key, files) in it) {
                                for (file in files) {
                                    setDataMap(key, file)
                                }
                            }
                        }
                        break
                    }

                }
            }.await()
            // Shows the full list, and this also resets totalSize to that list's sum.
            addListData(dataTypeListAll)
            // The range popup works only from here on: until now the IO pass fills the lists
            // it reads.
            mDataBinding.butSelectType.setOnClickListener {
                showPopupWindow(it)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_depth_image
    }

    override fun lazyLoadData() {
    }

    override fun manualClick() {
    }

    override fun initDataObserver() {
    }

    override fun appFromBackground() {
    }

    /**
     * Handles every popup option. It moves the highlight, then clears all selection state, since a
     * selection never carries over between ranges.
     */
    override fun onClick(v: View) {
        selectTypeView?.setTextColor(Color.parseColor("#999999"))
        if (v is TextView) {
            selectTypeView = v
            // The highlight colour depends on the package name.
            if (requireActivity().packageName == "com.csxx.cleanmaster") {
                selectTypeView?.setTextColor(Color.parseColor("#02CA85"))
            } else {
                selectTypeView?.setTextColor(Color.parseColor("#06D571"))
            }
        }
        isAllSelect = false
        selectedSize = 0L
        // Clearing flags through dataTypeListAll reaches every group, because each range list
        // holds only objects that are also in this list.
        dataTypeListAll.forEach { d -> d.select = false; d.dataList?.forEach { it.select = false } }
        dataTypeSelect.clear()
        if (mDataBinding.layoutBottom.visibility != View.GONE) {
            mDataBinding.layoutBottom.visibility = View.GONE
        }
        when (v.id) {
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

            R.id.popup_but_depth_all -> {
                mDataBinding.butSelectType.text = "全部"
                selectDataType = 0
                addListData(dataTypeListAll)

            }
        }
        mPopWindow?.dismiss()
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addListData(list: ArrayList<ClearDateDepth>) {
        dataTypeListPresent.clear()
        dataTypeListPresent.addAll(list)
        // Sums over the groups in list; a group with a null dataList counts as 0. For example,
        // groups of [100, 200] and [50] bytes give 350.
        totalSize = list.sumOf { d -> d.dataList?.sumOf { it.fileSize } ?: 0L }
        adapterList?.notifyDataSetChanged()
        // The empty placeholder is shown only when the chosen range has no groups.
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

    /**
     * Deletes flagged files one at a time on IO and removes them from their groups, then drops
     * groups left empty. Because groups are shared, later calls find the flagged files already
     * gone and only drop empty groups from their own list. A group with a null dataList is never
     * dropped.
     */
    suspend fun fileDelete(list: ArrayList<ClearDateDepth>) {
        val deletes = arrayListOf<ClearDateDepth>()
        for (clearDateDepth in list) {
            val deleteFiles = arrayListOf<ClearFileDepth>()
            clearDateDepth.dataList?.let {
                for (clearFileDepth in it) {
                    if (clearFileDepth.isDelete) {
                        withContext(Dispatchers.IO) { ClearUtils.clearFile(requireContext(), clearFileDepth.file) }
                        deleteFiles.add(clearFileDepth)
                    }
                }
                // Files are removed after the loop, so the list isn't changed while it is being
                // iterated.
                it.removeAll(deleteFiles.toSet())
            }
            if (clearDateDepth.dataList?.size == 0) {
                deletes.add(clearDateDepth)
            }
        }
        if (deletes.size > 0) {
            list.removeAll(deletes.toSet())
        }
    }

    /**
     * Membership uses ClearFileDepth's equality. Each call cancels the pending message and reposts
     * it 300 ms later, so a burst of calls, as from select-all, leads to one redraw with the final
     * total. For example, selecting files of 100, 200 and 300 bytes quickly gives one redraw
     * showing 600.
     */
    private fun selectFile(clearFileDepth: ClearFileDepth, isSelect: Boolean) {
        val alreadySelected = dataTypeSelect.contains(clearFileDepth)
        if (isSelect) {
            if (alreadySelected) {
                return
            }
            selectedSize += clearFileDepth.fileSize
            dataTypeSelect.add(clearFileDepth)
        } else {
            if (dataTypeSelect.remove(clearFileDepth)) selectedSize -= clearFileDepth.fileSize
        }
        mHandler.removeMessages(1)
        mHandler.sendMessageDelayed(mHandler.obtainMessage(1, selectedSize), 300)
    }

    /**
     * Returns the file's date at local midnight, or 0 for any type other than File or
     * DocumentFile. File.lastModified gives 0 for a missing file, which setDataMap then skips.
     */
    private fun getFileDate(file: Any): Long {
        var time = 0L
        when (file) {
            is File -> {
                time = file.lastModified()
                if (!file.exists()) {
                    return time
                }
            }

            is DocumentFile -> {
                time = file.lastModified()
                if (!file.exists()) {
                    return time
                }
            }
        }
        if (time != 0L) {
            // 截断到当天零点
            val filedate = TimeUtils.millis2String(time, "yyyy年MM月dd日")
            // Formatting to a day-only string and parsing it back drops the time of day. For
            // example, 15:42 on a date becomes 00:00 on that date.
            time = TimeUtils.string2Millis(filedate, "yyyy年MM月dd日")
        }
        return time
    }

    /**
     * Adds one file to the group with the same key and day, searching dataTypeListAll linearly. If
     * none exists, it makes a new group. Range lists get a group only when it is new, so each
     * group appears once per list. Files added later reach every list through the shared object.
     */
    fun setDataMap(key: String, file: Any) {
        val time = getFileDate(file)
        if (time == 0L) {
            return
        }
        var allDate: ClearDateDepth? = null
        for (clearDepth in dataTypeListAll) {
            if (clearDepth.key == key && clearDepth.date == time) {
                allDate = clearDepth
                break
            }
        }
        val isNew = allDate == null
        if (allDate == null) {
            allDate = ClearDateDepth(key, arrayListOf(), time)
        }
        var length = 0L
        when (file) {
            is File -> {
                length = file.length()
            }

            is DocumentFile -> {
                length = file.length()
            }
        }
        // This runs on the IO thread during the load; addListData replaces the value afterwards.
        totalSize += length
        allDate.dataList?.add(ClearFileDepth(key, file, length))
        if (isNew) {
            dataTypeListAll.add(allDate)
        }
        if (isNew) {
            // For example, a group dated 10 days before today fails the 7-day cutoff but passes
            // the 30-day and 3-month ones, so it lands in dataTypeListDay and dataTypeListMonth.
            if (time >= sevenDaysTime) {
                dataTypeListSeven.add(allDate)
            }
            if (time >= thirtyDaysTime) {
                dataTypeListDay.add(allDate)
            }
            if (time >= threeMonthTime) {
                dataTypeListMonth.add(allDate)
            } else {
                dataTypeListMonthUp.add(allDate)
            }
        }
    }

    /**
     * Runs on the main looper for what 1. It reads the selectedSize field rather than msg.obj. It
     * returns false, so Handler's own handleMessage also runs.
     */
    private val mHandler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            1 -> {
                if (selectedSize > 0) {
                    if (mDataBinding.layoutBottom.visibility != View.VISIBLE) {
                        mDataBinding.layoutBottom.visibility = View.VISIBLE
                    }
                    // Formats the selected byte total as a readable size with 0 decimal places for
                    // the delete button text.
                    val sizeText = ConvertUtils.byte2FitMemorySize(selectedSize, 0)
                    mDataBinding.butDeleteSelect.text = String.format(
                        getString(R.string.dialog_clear_body_9), sizeText
                    )
                    // The select-all icon is derived by comparing the selected byte total with
                    // totalSize, not by counting files.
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

    /**
     * The popup is built once at 145dp wide and focusable, and every option uses this fragment as
     * its click listener. Each call shows it as a drop-down under the given view.
     */
    private fun showPopupWindow(view: View) {
        if (mPopWindow == null) {
            val contentView =
                LayoutInflater.from(context)
                    .inflate(R.layout.depth_popup_window_layout, null, false)
            mPopWindow = PopupWindow(
                contentView,
                PxUtils.dpToPx(145, requireContext()),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
            )
            // 设置PopupWindow的View
            mPopWindow?.setContentView(contentView)

            // 设置PopupWindow是否能响应外部点击事件
            mPopWindow?.isOutsideTouchable = true

            selectTypeView = contentView.findViewById(R.id.popup_but_depth_all)
            selectTypeView?.setOnClickListener(this)
            contentView.findViewById<View>(R.id.popup_but_depth_seven)
                .setOnClickListener(this)
            contentView.findViewById<View>(R.id.popup_but_depth_day)
                .setOnClickListener(this)
            contentView.findViewById<View>(R.id.popup_but_depth_month)
                .setOnClickListener(this)
            contentView.findViewById<View>(R.id.popup_but_depth_month_up)
                .setOnClickListener(this)

            // 设置PopupWindow背景为透明色
            mPopWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        mPopWindow?.showAsDropDown(view, 0, 0, Gravity.CENTER)
    }

    var dialogDelete: QQClearDialog? = null

    /**
     * Empties every list and the selection before the base class teardown.
     */
    override fun onDestroy() {
        dataTypeListPresent.clear()
        dataTypeListAll.clear()
        dataTypeListSeven.clear()
        dataTypeListDay.clear()
        dataTypeListMonth.clear()
        dataTypeListMonthUp.clear()
        dataTypeSelect.clear()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(dataList: ArrayList<ClearDepth>): DepthImageFragment {
            return DepthImageFragment(dataList)
        }
    }
}
