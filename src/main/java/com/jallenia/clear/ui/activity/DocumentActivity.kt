/*
 * Drives a screen for browsing and deleting found documents, split into five tabs (doc, pdf, ppt,
 * xls, txt), each with a full list taken from ObservableManager and a matching list of items
 * ticked for deletion. A tab click sets currentTypeBtn and calls switchList, which rebuilds the
 * RecyclerView adapter over that tab's list and wires tick callbacks into the tab's selected list.
 * updateDeleteDocInfo shows the bottom bar, the select-all state and the total size, all read from
 * the current pair of lists. Deleting removes the files from disk and from the adapter, then
 * clears the selected list.
 */
package com.jallenia.clear.ui.activity

import android.graphics.Color
import android.text.format.Formatter
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.jallenia.base.base.BaseViewModel
import com.jallenia.clear.Constant
import com.jallenia.clear.adapter.DocumentAdapter
import com.jallenia.clear.bean.FileBean
import com.jallenia.clear.databinding.ActivityDocumentBinding
import com.jallenia.clear.util.EmptyLayoutUtils
import com.jallenia.clear.util.ObservableManager
import com.jallenia.clear.util.helper.DialogUtils
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class DocumentActivity : BaseAdActivity<BaseViewModel<*>, ActivityDocumentBinding>() {
    /**
     * Tab buttons, labels and underline views are kept in parallel lists whose index i is the same
     * tab as key i in typeBtnMap.
     */
    private var llBtnArray = arrayListOf<LinearLayout>()
    private var tvDocTextArray = arrayListOf<TextView>()
    private var viewDocLineArray = arrayListOf<View>()
    /**
     * Maps a tab index to the type key that currentTypeBtn and the list getters compare against.
     */
    private var typeBtnMap = hashMapOf(
        0 to "doc",
        1 to "pdf",
        2 to "ppt",
        3 to "xls",
        4 to "txt"
    )
    /**
     * Full file lists per type; initView replaces them with the shared lists from
     * ObservableManager.
     */
    private var docList = CopyOnWriteArrayList<FileBean>()
    private var pdfList = CopyOnWriteArrayList<FileBean>()
    private var pptList = CopyOnWriteArrayList<FileBean>()
    private var xlsList = CopyOnWriteArrayList<FileBean>()
    private var txtList = CopyOnWriteArrayList<FileBean>()
    /**
     * Ticked items per type. After select-all these fields point at the full list object itself,
     * not at a copy.
     */
    private var delDocList = CopyOnWriteArrayList<FileBean>()
    private var delPdfList = CopyOnWriteArrayList<FileBean>()
    private var delPptList = CopyOnWriteArrayList<FileBean>()
    private var delXlsList = CopyOnWriteArrayList<FileBean>()
    private var delTxtList = CopyOnWriteArrayList<FileBean>()


    /**
     * Selects which pair of lists every getter and callback works on; any value other than the
     * four non-doc keys falls back to the doc lists.
     */
    private var currentTypeBtn = "doc"
    /**
     * Each later if overrides the earlier result only on an exact match, so "pdf" yields
     * delPdfList and an unknown key yields delDocList.
     */
    fun getCurrentDelList(): CopyOnWriteArrayList<FileBean> {
        var currentDelList = delDocList
        currentDelList = if (currentTypeBtn == "pdf") delPdfList else currentDelList
        currentDelList = if (currentTypeBtn == "ppt") delPptList else currentDelList
        currentDelList = if (currentTypeBtn == "xls") delXlsList else currentDelList
        currentDelList = if (currentTypeBtn == "txt") delTxtList else currentDelList
        return currentDelList
    }

    private fun getCurrentList(): CopyOnWriteArrayList<FileBean> {
        var currentList = docList
        currentList = if (currentTypeBtn == "pdf") pdfList else currentList
        currentList = if (currentTypeBtn == "ppt") pptList else currentList
        currentList = if (currentTypeBtn == "xls") xlsList else currentList
        currentList = if (currentTypeBtn == "txt") txtList else currentList
        return currentList
    }

    /**
     * Builds a new adapter on every call, so item ticks are drawn from each FileBean's isSelect
     * flag rather than from state held in an old adapter.
     */
    fun switchList() {
        var currentList = getCurrentList()
        mDataBinding.rvItem.visibility = View.VISIBLE
        documentAdapter = DocumentAdapter(currentList)
        mDataBinding.rvItem.layoutManager = LinearLayoutManager(this)
        mDataBinding.rvItem.adapter = documentAdapter
        // An empty tab gets the empty-state image and message instead of a blank list.
        if (currentList.size <= 0) {
            EmptyLayoutUtils.setEmptyLayout(
                this,
                documentAdapter,
                Gravity.CENTER,
                com.jallenia.clear.R.mipmap.img_empty,
                "没有发现相关内容哦~"
            )
        }
        documentAdapter.setListener(object : DocumentAdapter.OnClickListener {
            override fun onClick(item: FileBean) {

            }

            // isSelect is read after the adapter toggles it: true adds the item to the tab's
            // ticked list, false rebuilds that list without it.
            override fun onSelected(item: FileBean) {
                if (item.isSelect) {
                    when (currentTypeBtn) {
                        "doc" -> {
                            delDocList.add(item)
                        }
                        "pdf" -> {
                            delPdfList.add(item)
                        }
                        "ppt" -> {
                            delPptList.add(item)
                        }
                        "xls" -> {
                            delXlsList.add(item)
                        }
                        "txt" -> {
                            delTxtList.add(item)
                        }
                    }
                } else {
                    when (currentTypeBtn) {
                        "doc" -> {
                            // Removal is by fileName, so every ticked entry sharing that name is
                            // dropped at once, not just this instance.
                            delDocList =
                                CopyOnWriteArrayList(delDocList.filter {
                                    it.fileName != item.fileName
                                })
                        }
                        "pdf" -> {
                            delPdfList =
                                CopyOnWriteArrayList(delPdfList.filter {
                                    it.fileName != item.fileName
                                })
                        }
                        "ppt" -> {
                            delPptList =
                                CopyOnWriteArrayList(delPptList.filter {
                                    it.fileName != item.fileName
                                })
                        }
                        "xls" -> {
                            delXlsList =
                                CopyOnWriteArrayList(delXlsList.filter {
                                    it.fileName != item.fileName
                                })
                        }
                        "txt" -> {
                            delTxtList =
                                CopyOnWriteArrayList(delTxtList.filter {
                                    it.fileName != item.fileName
                                })
                        }
                    }
                }
                // Refreshes the bottom bar after each tick so the size and select-all icon stay in
                // step with the ticked list.
                updateDeleteDocInfo()
            }
        })
        updateDeleteDocInfo()
    }

    /**
     * Starts with a null-backed adapter; switchList replaces it before the user can act on it.
     */
    private var documentAdapter = DocumentAdapter(null)
    private fun updateDeleteDocInfo() {
        var currentDelList = getCurrentDelList()
        // With nothing ticked the bottom bar is hidden and the size is not computed.
        if (currentDelList.size <= 0) {
            mDataBinding.llBottom.visibility = View.GONE
            return
        }
        var currentList = getCurrentList()
        // Select-all shows as on only when the counts match, e.g. 4 of 4 ticked; the check
        // compares sizes, not contents.
        mDataBinding.ivAllSelected.isSelected = currentList.size == currentDelList.size
        var deleteSize: Long = 0
        // Sums raw byte sizes, e.g. 1000 + 2000 + 500 gives 3500, which formatFileSize turns into
        // a readable unit after the delete label.
        for (tempBean in currentDelList) {
            deleteSize += tempBean.fileSize
        }
        mDataBinding.tvDeleteBtn.text = "删除" + Formatter.formatFileSize(this, deleteSize)
        mDataBinding.llBottom.visibility = View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return com.jallenia.clear.R.layout.activity_document
    }

    override fun initDataObserver() {

    }

    /**
     * Fills the parallel view lists in tab order; initView loops over llBtnArray, so if it runs
     * first with these empty, no tab gets a click listener.
     */
    override fun initVar() {
        super.initVar()
        mDataBinding.apply {

            val llDocBtnList  = arrayOf(
                llDocBtn,
                llPdfBtn,
                llPptBtn,
                llXlsBtn,
                llTxtBtn,
            )
            llBtnArray = arrayListOf(*llDocBtnList)

            val tvDocTextList = arrayOf(
                tvDocText,
                tvPdfText,
                tvPptText,
                tvXlsText,
                tvTxtText,
            )
            tvDocTextArray =  arrayListOf(*tvDocTextList)


            val viewDocLineList = arrayOf(viewDocLine,
                viewPdfLine,
                viewPptLine,
                viewXlsLine,
                viewTxtLine)
            viewDocLineArray = arrayListOf(*viewDocLineList)


        }
    }

    override fun initView() {
        // The status bar is given dark icons only for certain application ids.
        if (packageName == "com.csxc.cleanhandset"|| packageName == "com.csxx.cleanup") {
            ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init()
        }
        findViewById<ImageView>(com.jallenia.clear.R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(com.jallenia.clear.R.id.tv_title).text = "文档"
        // The cast throws if the stored list is not a CopyOnWriteArrayList. map is used only for
        // its side effect of clearing every isSelect flag left from earlier screens.
        docList = ObservableManager.getInstance().getFileDataList(Constant.DOC_KEY) as CopyOnWriteArrayList<FileBean>
        docList.map {
            it.isSelect = false
        }

        pdfList = ObservableManager.getInstance().getFileDataList(Constant.PDF_KEY) as CopyOnWriteArrayList<FileBean>
        pdfList.map {
            it.isSelect = false
        }
        pptList = ObservableManager.getInstance().getFileDataList(Constant.PPT_KEY) as CopyOnWriteArrayList<FileBean>
        pptList.map {
            it.isSelect = false
        }
        xlsList = ObservableManager.getInstance().getFileDataList(Constant.XLS_KEY) as CopyOnWriteArrayList<FileBean>
        xlsList.map {
            it.isSelect = false
        }
        txtList = ObservableManager.getInstance().getFileDataList(Constant.TXT_KEY) as CopyOnWriteArrayList<FileBean>
        txtList.map {
            it.isSelect = false
        }

        llBtnArray.forEachIndexed { index, linearLayout ->
            linearLayout.setOnClickListener {
                // Highlights the clicked tab's label with a colour that depends on the application
                // id and greys out the other four.
                tvDocTextArray.forEachIndexed { tmpIndex, tv ->
                    if (tmpIndex == index) {
                        if(packageName == "com.jallenia.cleankeys"){
                            tv.setTextColor(Color.parseColor("#ffffff"))
                        }else if(packageName == "com.csxc.cleanhandset"){
                            tv.setTextColor(Color.parseColor("#50D4BC"))
                        } else {
                            tv.setTextColor(Color.parseColor("#FF333333"))
                        }
                    } else {
                        tv.setTextColor(Color.parseColor("#FF999999"))
                    }
                }
                // Only the clicked tab's underline is shown, and for one application id no
                // underline is shown at all.
                viewDocLineArray.forEachIndexed { tmpIndex, tmpView ->
                    if (tmpIndex == index && packageName != "com.csxc.cleanhandset") {
                        tmpView.visibility =  View.VISIBLE
                    } else {
                        tmpView.visibility = View.INVISIBLE
                    }
                }
                // A missing index would give the string "null", which the getters treat as doc.
                currentTypeBtn = typeBtnMap[index].toString()
                switchList()
            }
        }
        // Simulates a click on the first tab so the doc list is shown on entry.
        mDataBinding.llDocBtn.callOnClick()

        // Toggles the icon first, then copies its new state onto every item in the current tab.
        mDataBinding.ivAllSelected.setOnClickListener { view ->
            view.isSelected = !view.isSelected
            when (currentTypeBtn) {
                "doc" -> {
                    docList.map {
                        it.isSelect = view.isSelected
                    }
                    // Selecting all makes the ticked list the same object as the full list;
                    // clearing makes a fresh empty list.
                    delDocList = if (view.isSelected) docList else CopyOnWriteArrayList()
                }
                "pdf" -> {
                    pdfList.map {
                        it.isSelect = view.isSelected
                    }
                    delPdfList = if (view.isSelected) pdfList else CopyOnWriteArrayList()
                }
                "ppt" -> {
                    pptList.map {
                        it.isSelect = view.isSelected
                    }
                    delPptList = if (view.isSelected) pptList else CopyOnWriteArrayList()
                }
                "xls" -> {
                    xlsList.map {
                        it.isSelect = view.isSelected
                    }
                    delXlsList = if (view.isSelected) xlsList else CopyOnWriteArrayList()
                }
                "txt" -> {
                    txtList.map {
                        it.isSelect = view.isSelected
                    }
                    delTxtList = if (view.isSelected) txtList else CopyOnWriteArrayList()
                }
            }
            // Rebuilds the adapter so the changed isSelect flags are redrawn and the bottom bar is
            // refreshed.
            switchList()
        }

        mDataBinding.tvDeleteBtn.setOnClickListener {
            // Deletion runs only after the user confirms in the dialog.
            DialogUtils.getDeleteConfirmDialog(this) {
                var currentDelList = getCurrentDelList()
                // Loops over a snapshot copy, so adapter removals during the loop cannot change
                // which items are visited.
                for (tempBean in currentDelList.toMutableList()) {
                    val dstFile = File(tempBean.filePath)
                    // Deletes only existing regular files; a missing path or a directory is
                    // skipped, but the item is still removed from the adapter.
                    if (dstFile.exists() && dstFile.isFile) {
                        dstFile.delete()
                    }
                    documentAdapter.remove(tempBean)
                }
                // Empties the ticked list in place so the bottom bar hides when switchList
                // refreshes it.
                currentDelList.clear()
                switchList()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

}
