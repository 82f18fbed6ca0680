/*
 * Lists video files grouped by key and calendar day, lets the user filter them by age range,
 * select them one by one or all at once, and delete the selection. At start an IO pass sends every
 * file of the first category titled "视频" through setDataMap. setDataMap builds group objects
 * shared by the "all" list and whichever age lists their day falls in. addListData then copies one
 * of those lists into the adapter-backed list and recomputes the total. selectFile keeps the
 * selected set and its byte sum and schedules a debounced handler update of the bottom bar, while
 * deletion flags files, removes them through fileDelete and resets the selection.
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
import com.jallenia.clear.adapter.DepthVideoAdapter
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
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ConvertUtils

/**
 * dataList holds the incoming clean-up categories; only the first one titled "视频" is read.
 */
class DepthVideoFragment(val dataList:ArrayList<ClearDepth> = ArrayList()): BaseLazyFragment<BaseViewModel<*>, FragmentDepthImageBinding>(),
    View.OnClickListener {

    private var selectDataType:Int = 0
    private var adapterList:DepthVideoAdapter? = null
    /**
     * The adapter keeps this exact instance, so addListData refills it in place instead of
     * replacing it.
     */
    private val dataTypeListPresent = ArrayList<ClearDateDepth>()
    /**
     * All five lists share the same ClearDateDepth objects: the all list holds every group, the
     * seven-day list is within the thirty-day list, which is within the three-month list, and the
     * older-than-three-months list holds the rest.
     */
    private val dataTypeListAll = ArrayList<ClearDateDepth>()
    private val dataTypeListSeven = ArrayList<ClearDateDepth>()
    private val dataTypeListDay = ArrayList<ClearDateDepth>()
    private val dataTypeListMonth = ArrayList<ClearDateDepth>()
    private val dataTypeListMonthUp = ArrayList<ClearDateDepth>()
    /**
     * Byte total of the list on screen; compared with selectedSize to decide whether everything is
     * selected.
     */
    private var totalSize:Long = 0
    private var selectedSize:Long = 0
    private var isAllSelect = false

    /**
     * Selected files, kept free of duplicates by selectFile; selectedSize is always the sum of
     * their fileSize values.
     */
    private val dataTypeSelect = ArrayList<ClearFileDepth>()
    /**
     * Local-midnight cut-offs computed in initView; a group belongs to a range when its day value
     * is at or after the cut-off.
     */
    private var sevenDaysTime:Long = 0
    private var thirtyDaysTime:Long = 0
    private var threeMonthTime:Long = 0
    companion object{
        @JvmStatic
        fun newInstance(dataList:ArrayList<ClearDepth>): DepthVideoFragment{
            return DepthVideoFragment(dataList)
        }
    }
    override fun initView() {
        mLoadingDialog = LoadingDialog(requireContext())
        // Every checkbox toggle from the adapter goes through selectFile, so the set, the byte sum
        // and the bottom bar stay in step.
        adapterList = DepthVideoAdapter(dataTypeListPresent) { itemFile, isSelect ->
            selectFile(itemFile,isSelect)
        }
        mDataBinding.butDeleteSelect.setOnClickListener {
            if (dataTypeSelect.size == 0){
                ToastUtils.showShort("暂无可以清理文件!")
                return@setOnClickListener
            }
            // A new dialog is built on each tap, told the delete type and how many files are
            // selected; its callback runs the whole delete sequence.
            dialogDelete = ClearUtils.getDeleteFileDialog(2,dataTypeSelect.size) {
                launch {
                    mLoadingDialog?.show()
                    // Files are only flagged here; fileDelete removes every flagged file, and the
                    // total is lowered in advance so the bottom bar compares against the remaining
                    // size.
                    for (item in dataTypeSelect){
                        item.isDelete = true
                        totalSize -= item.fileSize
                    }
                    async {
                        // Groups are shared objects across all six lists, so the first call
                        // already strips the deleted files; the later calls still matter because
                        // each one drops the now-empty groups from its own list. They run on the
                        // main thread, where the adapter reads these lists; only the file
                        // deletions go to IO.
                        fileDelete(dataTypeListPresent)
                        fileDelete(dataTypeListAll)
                        fileDelete(dataTypeListSeven)
                        fileDelete(dataTypeListDay)
                        fileDelete(dataTypeListMonth)
                        fileDelete(dataTypeListMonthUp)
                    }.await()
                    dataTypeSelect.clear()
                    selectedSize = 0
                    isAllSelect = false
                    mDataBinding.ivSelectAllIco.setImageResource(R.mipmap.icon_auth_unselect)
                    if (mDataBinding.layoutBottom.visibility != View.GONE){
                        mDataBinding.layoutBottom.visibility = View.GONE
                    }
                    adapterList?.notifyDataSetChanged()
                    mLoadingDialog?.dismiss()
                }


            }
            // Showing only when not already shown avoids adding the same dialog tag twice on a
            // quick double tap.
            if (dialogDelete?.isShow == false) {
                dialogDelete?.show(childFragmentManager, "2video")
            }
        }
        mDataBinding.butSelectAll.setOnClickListener {
            // Works on the current list only. Already-selected files are skipped by selectFile,
            // and only files present in the set are subtracted, so the byte sum stays exact in
            // both directions.
            isAllSelect = !isAllSelect
            for (item in dataTypeListPresent){
                item.select = isAllSelect
                if (item.dataList != null) {
                    for (fileItem in item.dataList!!){
                        fileItem.select = isAllSelect
                        selectFile(fileItem,isAllSelect)
                    }
                }
            }
            if (isAllSelect){
                mDataBinding.ivSelectAllIco.setImageResource(R.mipmap.icon_auth_select)
            }else{
                mDataBinding.ivSelectAllIco.setImageResource(R.mipmap.icon_auth_unselect)
            }
            adapterList?.notifyDataSetChanged()
        }
        mDataBinding.rvDepthList.adapter = adapterList
        val calendar = Calendar.getInstance()
        currentTime = calendar.time.time
        var dayCalendar = Calendar.getInstance()
        // clear() zeroes every field including milliseconds, so after set the value is exactly
        // local midnight today. With today being the 15th, the minus-seven step gives midnight on
        // the 8th, and a file from the 8th still counts as within seven days.
        dayCalendar.clear()
        dayCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DATE), 0, 0, 0)
        dayCalendar.add(Calendar.DATE, -7)
        sevenDaysTime = dayCalendar.time.time
        dayCalendar = Calendar.getInstance()
        dayCalendar.clear()
        dayCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DATE), 0, 0, 0)
        dayCalendar.add(Calendar.DATE, -30)
        thirtyDaysTime = dayCalendar.time.time
        dayCalendar = Calendar.getInstance()
        dayCalendar.clear()
        dayCalendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DATE), 0, 0, 0)
        // Calendar clamps the day of month: three months back from the 31st of May lands on the
        // last day of February.
        dayCalendar.add(Calendar.MONTH, -3)
        threeMonthTime = dayCalendar.time.time

        launch {
            async(Dispatchers.IO) {
                // The break ends the search at the first matching title, even when its fileMap is
                // null.
                for (clearType in dataList){
                    if (clearType.title == "视频"){
                        if (clearType.fileMap != null) {
                            for ((date,itemList) in clearType.fileMap!!){
                                for (file in itemList) {
                                   setDataMap(date, file)
                                }
                            }
                        }
                        break
                    }
                }
            }.await()
            // The all range is shown by default once the IO pass has finished.
            addListData(dataTypeListAll)
            // The range popup works only from here on: until now the IO pass fills the lists
            // it reads.
            mDataBinding.butSelectType.setOnClickListener { view ->
                showPopupWindow(view) // 显示 PopupWindow
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun addListData(list: ArrayList<ClearDateDepth>){
        dataTypeListPresent.clear()
        dataTypeListPresent.addAll(list)
        // A group with a null dataList counts as zero; this replaces the running total that
        // setDataMap built up.
        totalSize = list.sumOf { d -> d.dataList?.sumOf { it.fileSize } ?: 0L }
        adapterList?.notifyDataSetChanged()
        // An empty list shows the no-data layout; otherwise that layout is hidden.
        if (dataTypeListPresent.size > 0){
            if (mDataBinding.layoutDepthDataNull.visibility != View.GONE){
                mDataBinding.layoutDepthDataNull.visibility = View.GONE
            }
        }else{
            if (mDataBinding.layoutDepthDataNull.visibility != View.VISIBLE){
                mDataBinding.layoutDepthDataNull.visibility = View.VISIBLE
            }
        }

    }
    /**
     * Flagged files are first collected into separate lists and removed afterwards, because
     * removing from a list while looping over it would throw. A group whose dataList is null is
     * kept, since a null size never equals 0.
     */
    private suspend fun fileDelete(list: ArrayList<ClearDateDepth>){
        val dataTypeListDelete = ArrayList<ClearDateDepth>()
        for (item in list){
            val dataListDelete = ArrayList<ClearFileDepth>()
            item.dataList?.let {
                for (fileItem in it){
                    if (fileItem.isDelete){
                        withContext(Dispatchers.IO) { ClearUtils.clearFile(requireContext(), fileItem.file) }
                        dataListDelete.add(fileItem)
                    }
                }
            }
            item.dataList?.removeAll(dataListDelete)
            if (item.dataList?.size == 0) {
                dataTypeListDelete.add(item)
            }
        }
        if (dataTypeListDelete.size > 0) {
            list.removeAll(dataTypeListDelete)
        }
    }
    private var selectTypeView:TextView? = null

    /**
     * Returns 0 for objects that are neither File nor DocumentFile, and setDataMap skips those.
     * For a missing File the raw lastModified is returned, which Java reports as 0, so missing
     * files are skipped too.
     */
    private fun getFileDate(mFile:Any):Long{
        var date: Long = 0
        if (mFile is File) {
            date = mFile.lastModified()
            if (!mFile.exists()) {
                return date
            }
        }else if (mFile is DocumentFile){
            date = mFile.lastModified()
            if (!mFile.exists()) {
                return date
            }
        }
        if (date != 0L){
            // 只保留日期部分，去掉时分秒
            val dateStr = TimeUtils.millis2String(date, "yyyy年MM月dd日")
            date = TimeUtils.string2Millis(dateStr, "yyyy年MM月dd日")
        }
        return date
    }
    /**
     * Adds or removes one file and its size, then refreshes the bottom bar after a short delay.
     */
    private fun selectFile(file: ClearFileDepth,isSelect: Boolean){
        if (isSelect) {
            if (dataTypeSelect.contains(file)){
                return
            }
            selectedSize += file.fileSize
            dataTypeSelect.add(file)
        }else{
            if (dataTypeSelect.remove(file)) selectedSize -= file.fileSize
        }
        // Each call cancels the pending update and posts a new one 300 ms later, so a select-all
        // over hundreds of files causes only one bar refresh, after the last call.
        mHandler.removeMessages(1)
        mHandler.sendMessageDelayed(mHandler.obtainMessage(1,selectedSize),300)
    }
    private var currentTime:Long = 0

    /**
     * Runs on the main thread and reads the selectedSize field at delivery time rather than the
     * value carried in the message.
     */
    private val mHandler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            1 -> {
                if (selectedSize > 0){
                    if (mDataBinding.layoutBottom.visibility != View.VISIBLE){
                        mDataBinding.layoutBottom.visibility = View.VISIBLE
                    }
                    val sizeStr = ConvertUtils.byte2FitMemorySize(selectedSize,0)
                    mDataBinding.butDeleteSelect.text = String.format(getString(R.string.dialog_clear_body_9),sizeStr)
                    // For example, with 100-byte and 50-byte files selected in a 150-byte list,
                    // the sizes match and the select-all icon turns on.
                    isAllSelect = totalSize == selectedSize
                    if (isAllSelect){
                        mDataBinding.ivSelectAllIco.setImageResource(R.mipmap.icon_auth_select)
                    }else{
                        mDataBinding.ivSelectAllIco.setImageResource(R.mipmap.icon_auth_unselect)
                    }

                }else{
                    mDataBinding.ivSelectAllIco.setImageResource(R.mipmap.icon_auth_unselect)
                    if (mDataBinding.layoutBottom.visibility != View.GONE){
                        mDataBinding.layoutBottom.visibility = View.GONE
                    }
                }
            }
        }
        return@Handler false
    }

    override fun initDataObserver() {
    }

    override fun lazyLoadData() {
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_depth_image
    }


    override fun manualClick() {
        return
    }
    var dialogDelete: QQClearDialog? = null
    private var mLoadingDialog: LoadingDialog? = null
    override fun onClick(v: View) {
        // The previously highlighted range label turns grey and the tapped one green.
        selectTypeView?.setTextColor(Color.parseColor("#999999"))
        if (v is TextView) {
            selectTypeView = v
            v.setTextColor(Color.parseColor("#06D571"))
        }
        isAllSelect = false
        selectedSize = 0
        // Every group object sits in the all list, so clearing flags there also clears them in
        // every range list.
        dataTypeListAll.forEach { d -> d.select = false; d.dataList?.forEach { it.select = false } }
        dataTypeSelect.clear()
        if (mDataBinding.layoutBottom.visibility != View.GONE){
            mDataBinding.layoutBottom.visibility = View.GONE
        }
        // Each popup id switches to its own list; any other id only resets the selection before
        // the popup is dismissed.
        when (v.id) {
            R.id.popup_but_depth_all -> {
                selectDataType = 0
                mDataBinding.butSelectType.text = "全部"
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

    private var mPopWindow:PopupWindow? = null

    private fun showPopupWindow(anchorView: View) {

        // The popup is built once and reused. selectTypeView starts as the all button, so the
        // first range change has a label to grey out.
        if (mPopWindow == null) {
            // 加载自定义布局
            val view: View = LayoutInflater.from(context).inflate(R.layout.depth_popup_window_layout, null, false)
            mPopWindow = PopupWindow(view, PxUtils.dpToPx(145, requireContext()),
                ViewGroup.LayoutParams.WRAP_CONTENT, true)
            mPopWindow!!.contentView = view
            selectTypeView = view.findViewById(R.id.popup_but_depth_all)
            selectTypeView?.setOnClickListener(this)
            view.findViewById<View>(R.id.popup_but_depth_seven).setOnClickListener(this)
            view.findViewById<View>(R.id.popup_but_depth_day).setOnClickListener(this)
            view.findViewById<View>(R.id.popup_but_depth_month).setOnClickListener(this)
            view.findViewById<View>(R.id.popup_but_depth_month_up).setOnClickListener(this)

            // 设置点击外部可关闭
            mPopWindow!!.isOutsideTouchable = true
            // 设置透明背景
            mPopWindow!!.setBackgroundDrawable(ColorDrawable(0))
        }
        // 显示 PopupWindow
        mPopWindow?.showAsDropDown(anchorView, 0, 0, Gravity.CENTER)
    }

    override fun appFromBackground() {
    }
    /**
     * 按分组键和文件日期归类文件
     * date 分组键
     * file 文件（File 或 DocumentFile）
     */
    private fun setDataMap(date:String,file:Any){
        // Files without a usable date are left out of every list.
        val fileDate = getFileDate(file)
        if (fileDate == 0L){
            return
        }
        // A group is identified by its key and its day together, so one key spread over two days
        // produces two groups.
        var dateData = dataTypeListAll.find { it.key == date && it.date == fileDate }
        val isNew = dateData == null
        dateData = dateData ?: ClearDateDepth(date, ArrayList(), fileDate)
        var fileSize:Long = 0
        if (file is File) {
            fileSize = file.length()
        }else if (file is DocumentFile){
            fileSize = file.length()
        }
        totalSize += fileSize
        dateData.dataList?.add(ClearFileDepth(date,file,fileSize))
        // Only new groups are filed into the range lists. Later files join the shared group object
        // and so show up in every list that holds it. A file from ten days ago lands in the all,
        // thirty-day and three-month lists, but not in the seven-day or older lists.
        if (isNew) {
            dataTypeListAll.add(dateData)
            if (fileDate >= sevenDaysTime){
                dataTypeListSeven.add(dateData)
            }
            if (fileDate >= thirtyDaysTime){
                dataTypeListDay.add(dateData)
            }
            if (fileDate >= threeMonthTime){
                dataTypeListMonth.add(dateData)
            }else{
                dataTypeListMonthUp.add(dateData)
            }
        }
    }

    override fun onDestroy() {
        // All lists are emptied so the fragment drops its group and file objects when it is
        // destroyed.
        dataTypeListPresent.clear()
        dataTypeListAll.clear()
        dataTypeListSeven.clear()
        dataTypeListDay.clear()
        dataTypeListMonth.clear()
        dataTypeListMonthUp.clear()
        dataTypeSelect.clear()
        super.onDestroy()
    }
}
