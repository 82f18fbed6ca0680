/*
 * Lists the files of the scan entry titled "文件", grouped by day, and lets the user filter by age,
 * select files and delete them. initView works out day boundaries, then an IO pass feeds every map
 * entry through setDataMap, which builds the per-day groups in dataTypeListAll and the age-range
 * lists. addListData then copies one of these lists into dataTypeListPresent, which
 * DepthFileAdapter shows. Selections from the adapter callback or the select-all button go through
 * selectFile, which keeps dataTypeSelect and selectedSize in step and posts a delayed message that
 * redraws the bottom bar. The delete button flags the selected files and runs fileDelete over
 * every list, while the popup's onClick clears the selection and swaps the shown list.
 */
package com.jallenia.clear.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.documentfile.provider.DocumentFile
import com.jallenia.base.base.BaseLazyFragment
import com.jallenia.base.base.BaseViewModel
import com.jallenia.clear.R
import com.jallenia.clear.adapter.DepthFileAdapter
import com.jallenia.clear.bean.ClearDateDepth
import com.jallenia.clear.bean.ClearDepth
import com.jallenia.clear.bean.ClearFileDepth
import com.jallenia.clear.databinding.FragmentDepthImageBinding
import com.jallenia.clear.dialog.QQClearDialog
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.PxUtils
import com.jallenia.clear.view.weight.LoadingDialog
import com.blankj.utilcode.util.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Calendar
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.TimeUtils

/**
 * 描述: 类型文件
 */
@SuppressLint("UnknownNullness")
class DepthFileFragment(val dataList: ArrayList<ClearDepth> = ArrayList()) :
    BaseLazyFragment<BaseViewModel<*>,FragmentDepthImageBinding>(),
    View.OnClickListener {

    companion object{
        @JvmStatic
        fun newInstance(dataList: ArrayList<ClearDepth>) = DepthFileFragment(dataList)
    }
    private var adapterList: DepthFileAdapter? = null
    private var currentTime = 0L
    private var sevenDaysTime = 0L //最近7天 0时0分0秒时间
    private var thirtyDaysTime = 0L //最近30天 0时0分0秒时间
    private var threeMonthTime = 0L //最近3个月 0时0分0秒时间
    /**
     * Summed by setDataMap during loading, then recomputed by addListData for the list on screen
     * and lowered on deletion; the handler compares it with selectedSize to set the select-all
     * icon.
     */
    private var totalSize = 0L //扫描文件总大小
    /**
     * Kept equal to the summed fileSize of dataTypeSelect by selectFile; reset to 0 after a
     * deletion and on every range change.
     */
    private var selectedSize = 0L  //选中清理的文件大小
    private var isAllSelect = false//是否选择了所有文件
    private var mLoadingDialog : LoadingDialog? = null
    var dialogDelete: QQClearDialog? = null
    private var mPopWindow: PopupWindow? = null
    private var selectDataType = 0
    /**
     * The range button drawn as active; it starts as the "all" button when the popup is first
     * built and is swapped in onClick.
     */
    private var selectTypeView: TextView? = null

    /**
     * Message 1 is posted only by selectFile, with older pending ones removed first, so a burst of
     * selections such as the select-all loop redraws the bottom bar once. Returning false lets the
     * Handler's own handleMessage run too, which does nothing for a plain Handler.
     */
    private val mHandler = Handler(Looper.getMainLooper()) { msg: Message ->
        if (msg.what == 1)
            if (selectedSize > 0) {
                if (mDataBinding.layoutBottom.visibility != View.VISIBLE) {
                    mDataBinding.layoutBottom.visibility = View.VISIBLE
                }
                // Formats the byte count with no decimal places for the delete button's label.
                val byteCount = ConvertUtils.byte2FitMemorySize(selectedSize, 0)
                mDataBinding.butDeleteSelect.text =  String.format(
                    getString(R.string.dialog_clear_body_9),
                    byteCount
                )
                // The select-all icon turns on only when the whole shown list is selected; with a
                // list total of 500 bytes and 500 bytes selected it is on, and with 499 bytes it
                // is off.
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
        false
    }

    /**
     * The adapter holds this exact list, so it is only ever cleared and refilled, never
     * reassigned; the range lists below share their ClearDateDepth objects with dataTypeListAll.
     */
    private val dataTypeListPresent = ArrayList<ClearDateDepth>()
    private val dataTypeListAll = ArrayList<ClearDateDepth>()
    private val dataTypeListSeven = ArrayList<ClearDateDepth>()
    private val dataTypeListDay = ArrayList<ClearDateDepth>()
    private val dataTypeListMonth = ArrayList<ClearDateDepth>()
    private val dataTypeListMonthUp = ArrayList<ClearDateDepth>()
    private val dataTypeSelect = ArrayList<ClearFileDepth>()

    @SuppressLint("NotifyDataSetChanged")
    private fun addListData(mList: ArrayList<ClearDateDepth>) {
        dataTypeListPresent.clear()
        dataTypeListPresent.addAll(mList)
        // Groups with a null dataList count as 0, so totalSize matches only the list now on
        // screen.
        totalSize = mList.sumOf { d -> d.dataList?.sumOf { it.fileSize } ?: 0L }
        adapterList?.notifyDataSetChanged()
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
     * Deletes each flagged file on IO and drops it from its group, then drops groups left empty
     * from mList. Because groups are shared between lists, by the second call the flagged files
     * are already gone from the groups, so no file is deleted twice.
     */
    private suspend fun fileDelete(mList: ArrayList<ClearDateDepth>) {
        val removeList = ArrayList<ClearDateDepth>()
        for (item in mList) {
            val itemRemove = ArrayList<ClearFileDepth>()
            val dList = item.dataList
            if (dList != null) {
                for (fileItem in dList) {
                    if (fileItem.isDelete) {
                        withContext(Dispatchers.IO) { ClearUtils.clearFile(requireContext(), fileItem.file) }
                        itemRemove.add(fileItem)
                    }
                }
            }
            // Removal waits until the loop ends, since removing from dList while iterating it
            // would throw ConcurrentModificationException.
            dList?.removeAll(itemRemove.toHashSet())//适用于ArrayList
            // A null dataList gives null here, not 0, so such a group stays in the list.
            if (dList?.size == 0) {
                removeList.add(item)
            }
        }
        if (removeList.size > 0) {
            mList.removeAll(removeList.toHashSet())//适用于ArrayList
        }
    }
    override fun initView() {
        mLoadingDialog = LoadingDialog(requireContext())
        // The adapter's callback reports a file's new state; selectFile ignores repeat selections,
        // so the callback may fire more than once for the same file.
        adapterList = DepthFileAdapter(dataTypeListPresent){ clearFileDepth, select ->
            selectFile(clearFileDepth, select)
        }

        mDataBinding.butDeleteSelect.setOnClickListener {
            if (dataTypeSelect.size == 0) {
                ToastUtils.showShort("暂无可以清理文件!")
                return@setOnClickListener
            }

            // The lambda given here holds the whole deletion; the number of selected files goes
            // with it to the dialog.
            dialogDelete = ClearUtils.getDeleteFileDialog(4,dataTypeSelect.size ,{
                launch {
                    mLoadingDialog?.show()
                    // Files are flagged first because fileDelete deletes only items
                    // whose isDelete is set. totalSize drops here, before the deletion runs.
                    for (item in dataTypeSelect) {
                        item.isDelete = true
                        totalSize -= item.fileSize
                    }
                    // The same ClearDateDepth objects sit in several of these lists and share one
                    // dataList. So the first pass deletes the files and empties the groups, and
                    // the later passes only drop the emptied groups from their own list. The
                    // passes run on the main thread, where the adapter reads these lists; only the
                    // file deletions go to IO.
                    val sysData = async {
                        fileDelete(dataTypeListPresent)
                        fileDelete(dataTypeListAll)
                        fileDelete(dataTypeListSeven)
                        fileDelete(dataTypeListDay)
                        fileDelete(dataTypeListMonth)
                        fileDelete(dataTypeListMonthUp)
                    }
                    sysData.await()
                    // Selection state is reset by hand because the handler is not posted here;
                    // totalSize was already lowered before the deletion.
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
            })

            // Guards against adding the same dialog fragment again while it is still on screen.
            if (dialogDelete?.isShow != true) {
                dialogDelete?.show(childFragmentManager, "3file")
            }
        }

        // Applies the toggled state to every group and file in the shown list; each file goes
        // through selectFile, so files already selected are not counted twice.
        mDataBinding.butSelectAll.setOnClickListener {
            isAllSelect = !isAllSelect

            for (item in dataTypeListPresent) {
                item.select = isAllSelect
                val files = item.dataList
                if (files != null) {
                    for (fileItem in files) {
                        fileItem.select = isAllSelect
                        selectFile(fileItem, isAllSelect)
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

        //时间计算器
        val dateNow = Calendar.getInstance()
        currentTime = dateNow.time.time

        val dateSeven = Calendar.getInstance()
        // clear() wipes the time fields, so this calendar holds today at 00:00:00 before the
        // offset is applied. If it is day 15 at 14:30, sevenDaysTime is day 8 at 00:00.
        dateSeven.clear()
        // Kotlin's indexed assignment calls set(year, month, date, 0, 0, 0), so the time part is
        // midnight.
        dateSeven[dateNow[Calendar.YEAR], dateNow[Calendar.MONTH], dateNow[Calendar.DATE], 0, 0] =
            0
        dateSeven.add(Calendar.DATE, -7)
        sevenDaysTime = dateSeven.time.time

        val dateThirty = Calendar.getInstance()
        dateThirty.clear()
        dateThirty[dateNow[Calendar.YEAR], dateNow[Calendar.MONTH], dateNow[Calendar.DATE], 0, 0] =
            0
        dateThirty.add(Calendar.DATE, -30)
        thirtyDaysTime = dateThirty.time.time

        val threeMonth = Calendar.getInstance()
        threeMonth.clear()
        threeMonth[dateNow[Calendar.YEAR], dateNow[Calendar.MONTH], dateNow[Calendar.DATE], 0, 0] =
            0
        // Calendar.add clamps the day of month, so from 31 May this gives 28 or 29 February at
        // 00:00.
        threeMonth.add(Calendar.MONTH, -3)
        threeMonthTime = threeMonth.time.time

        launch {
            // The lists are filled off the main thread while dataTypeListPresent is still empty,
            // so the adapter reads none of them yet. Only the first entry titled "文件" is used,
            // because of the break.
            val initData = async(Dispatchers.IO) {
                for (item in dataList) {
                    if (item.title != "文件") {
                        continue
                    }
                    val fileList = item.fileMap
                    fileList?.forEach { mapVal ->  //mapVal ---》 String,ArrayList<Any>
                        val key = mapVal.key
                        mapVal.value.forEach { fileObj ->
                            setDataMap(key, fileObj)
                        }
                    }
                    break
                }
            }
            initData.await()

            addListData(dataTypeListAll)
            // The range popup works only from here on: until now the IO pass fills the lists
            // it reads.
            mDataBinding.butSelectType.setOnClickListener {
                showPopupWindow(it)
            }
        }
    }

    /**
     * Repeat calls are harmless: with {a (100 bytes)} selected, selecting a again returns early
     * and selectedSize stays 100; deselecting a file that was never selected changes nothing.
     */
    private fun selectFile(depthData : ClearFileDepth, select: Boolean) {
        val isSelect = dataTypeSelect.contains(depthData)
        if (select) {
            if (isSelect) {
                return
            }
            selectedSize += depthData.fileSize
            dataTypeSelect.add(depthData)
        } else {
            if (dataTypeSelect.remove(depthData)) selectedSize -= depthData.fileSize
        }
        // Cancels any pending redraw and schedules one 300 ms later, carrying the current
        // selectedSize.
        mHandler.removeMessages(1)
        mHandler.sendMessageDelayed(mHandler.obtainMessage(1, selectedSize), 300)
    }


    /**
     * 文件添加
     */
    private fun setDataMap(key: String, file: Any) {
        // Files are grouped by the pair (key, day). A linear search finds an existing group;
        // otherwise a new one is created and added once to dataTypeListAll and to the matching
        // range lists, and later files join it through the shared dataList.
        val date = getFileDate(file)
        // Entries without a usable date are dropped and never add to totalSize.
        if (date == 0L) {
            return
        }

        var isSetList = false  //是否已经存在同一天内
        var dateGroup : ClearDateDepth? = null //存储同一天数据对象
        for (item in dataTypeListAll) {
            if (item.key == key && item.date == date) {
                isSetList = true
                dateGroup = item
                break
            }
        }
        if (dateGroup == null) {
            dateGroup = ClearDateDepth(key, ArrayList(), date)
        }

        //添加文件时需要累加文件大小
        var fileSize = 0L
        // Entries of any other type are kept with a size of 0.
        if (file is File){
            fileSize = file.length()
        }else if (file is DocumentFile){
            fileSize = file.length()
        }

        totalSize += fileSize
        dateGroup.dataList?.add(ClearFileDepth(key, file, fileSize))
        if (!isSetList) {
            dataTypeListAll.add(dateGroup)
        }

        // Range lists overlap: a day 10 days back goes into the 30-day and 3-month lists but not
        // the 7-day list. Only days before threeMonthTime land in dataTypeListMonthUp.
        if (!isSetList) {
            if (date >= sevenDaysTime) {
                dataTypeListSeven.add(dateGroup)
            }
            if (date >= thirtyDaysTime) {
                dataTypeListDay.add(dateGroup)
            }
            if (date >= threeMonthTime) {
                dataTypeListMonth.add(dateGroup)
            }else{
                dataTypeListMonthUp.add(dateGroup)
            }
        }
    }

    override fun lazyLoadData() {
    }

    override fun appFromBackground() {
    }

    override fun initDataObserver() {
    }

    override fun manualClick() {
    }

    private fun showPopupWindow(view: View) {
        // The popup is built on first use and then reused, so its click listeners and
        // selectTypeView are set only once.
        if (mPopWindow == null) {
            val inflate = LayoutInflater.from(context)
                .inflate(R.layout.depth_popup_window_layout, null, false)
            mPopWindow = PopupWindow(inflate, PxUtils.dpToPx(145, requireContext()), LinearLayout.LayoutParams.WRAP_CONTENT, true)
            mPopWindow!!.contentView = inflate
            selectTypeView = inflate.findViewById(R.id.popup_but_depth_all)
            selectTypeView?.setOnClickListener(this)
            inflate.findViewById<View>(R.id.popup_but_depth_seven).setOnClickListener(this)
            inflate.findViewById<View>(R.id.popup_but_depth_day).setOnClickListener(this)
            inflate.findViewById<View>(R.id.popup_but_depth_month).setOnClickListener(this)
            inflate.findViewById<View>(R.id.popup_but_depth_month_up).setOnClickListener(this)
            mPopWindow!!.isOutsideTouchable = true //外部可以touch
            // A transparent background for the popup window.
            mPopWindow!!.setBackgroundDrawable(ColorDrawable(0))
        }
        mPopWindow?.showAsDropDown(view, 0 , 0 ,Gravity.CENTER)
    }

    override fun onClick(v: View) {
        // The previously active button goes grey before the clicked one is coloured; the highlight
        // colour depends on the app's package name.
        selectTypeView?.setTextColor(Color.parseColor("#999999"))
        if (v is TextView) {
            selectTypeView = v
            if (context?.packageName == "com.jallenia.cleankeys") {
                selectTypeView?.setTextColor(Color.parseColor("#3910FF"))
            } else {
                selectTypeView?.setTextColor(Color.parseColor("#06D571"))
            }
        }

        isAllSelect = false
        selectedSize = 0
        // Clearing flags on dataTypeListAll also covers every range list, because they hold the
        // same group and file objects.
        dataTypeListAll.forEach { d -> d.select = false; d.dataList?.forEach { it.select = false } }
        dataTypeSelect.clear()
        if (mDataBinding.layoutBottom.visibility != View.GONE) {
            mDataBinding.layoutBottom.visibility = View.GONE
        }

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
            R.id.popup_but_depth_month_up ->{
                mDataBinding.butSelectType.text = "3个月以前"
                selectDataType = 4
                addListData(dataTypeListMonthUp)
            }
        }
        mPopWindow?.dismiss()
    }

    /**
     * Returns the file's day at local midnight, or 0 when it has no date. For a java.io.File that
     * does not exist, lastModified is 0, so the early return also gives 0; entries that are
     * neither File nor DocumentFile give 0 as well.
     */
    private fun getFileDate(file : Any): Long {
        var fileTime = 0L
        var time = 0L
        if (file is File){
            fileTime = file.lastModified()
            if (!file.exists()) {
                return fileTime
            }
        }else if (file is DocumentFile){
            fileTime = file.lastModified()
            if (!file.exists()) {
                return fileTime
            }
        }

        if (fileTime != 0L) {
            // The timestamp is formatted and parsed back with a year-month-day pattern. Files
            // that give the same result share one group in setDataMap.
            time = TimeUtils.string2Millis(TimeUtils.millis2String(fileTime,"yyyy年MM月dd日"),"yyyy年MM月dd日")
        }
        return time
    }

    /**
     * Empties the lists the adapter and groups refer to before the fragment goes.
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

    override fun getLayoutId(): Int {
        return R.layout.fragment_depth_image
    }
}
