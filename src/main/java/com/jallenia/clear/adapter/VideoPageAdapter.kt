/*
 * Backs a ViewPager whose pages each list one group of video files in a RecyclerView. On each page
 * the user can tick files, select the whole page, sort by creation time, play a file or delete the
 * ticked ones. setList supplies the groups, and instantiateItem builds one page per group, creates
 * its VideoAdapter and wires every button on it. Per-page state is kept in parallel lists indexed
 * by page position: pending deletions, sort key and sort direction. After any change to the
 * pending list, updateDeleteVideoInfo recomputes the select-all icon and the delete button's label
 * and background.
 */
package com.jallenia.clear.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.format.Formatter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.Utils
import com.jallenia.clear.R
import com.jallenia.clear.bean.FileBean
import com.jallenia.clear.ui.activity.VideoActivity
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.EmptyLayoutUtils
import com.jallenia.clear.util.helper.DialogUtils

import java.io.File

import kotlinx.coroutines.launch

class VideoPageAdapter : PagerAdapter() {

    //数据集合
    private var dataList : ArrayList<ArrayList<FileBean>> = ArrayList()

    //适配器
    lateinit var videoAdapters: MutableList<VideoAdapter>

    /**
     * Files ticked for deletion, one list per page; the two preset entries mean only positions 0
     * and 1 can be used.
     */
    private val deleteVideoList  = arrayListOf(ArrayList<FileBean>(),ArrayList<FileBean>())

    /**
     * Active sort key per page; sortDataList acts only on "time".
     */
    private val sortTypeList  = arrayListOf("time","time")

    /**
     * Time sort direction per page, flipped between "asc" and "desc" by the time-sort header.
     */
    private val timeSortTypeList  = arrayListOf("asc","asc")
    private val durationSortTypeList  = arrayListOf("asc","asc")

    init {
        videoAdapters = ArrayList()
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The view returned by instantiateItem is also the key object, so it is removed directly.
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return dataList.size
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent; addView below attaches it so destroyItem can remove it later.
        val view =
            LayoutInflater.from(container.context).inflate(R.layout.page_video, null)
        val adapter = VideoAdapter(dataList[position])


        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(container.context)
            this.adapter = adapter
        }
        videoAdapters.add(adapter)
        view.findViewById<RelativeLayout>(R.id.rl_content).visibility = View.VISIBLE
        adapter.setListener(object : VideoAdapter.OnClickListener {
            override fun onSelected(item: FileBean) {
                if(item.isSelect){
                    deleteVideoList[position].add(item)
                }else{
                    // Unticking drops every pending entry with the same fileName, not only this
                    // object, before the label is refreshed.
                    deleteVideoList[position] = deleteVideoList[position].filter { pending ->
                        pending.fileName != item.fileName
                    } as ArrayList<FileBean>
                }
                updateDeleteVideoInfo(container.context,view,position)
            }

            override fun onClick(item: FileBean) {
                // Opens the file in any video player, granting it read access to the Uri built by
                // ClearUtils.
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setDataAndType(ClearUtils.getUriFile(container.context, File(item.filePath)),"video/*")
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                container.context.startActivity(intent)
            }
        })

        // An empty group shows the shared empty-state view inside the list and hides the header
        // holding select-all and sorting.
        if(dataList[position].size <= 0){
            EmptyLayoutUtils.setEmptyLayout(
                Utils.getApp(),
                adapter,
                Gravity.CENTER,
                R.mipmap.img_empty,
                "没有发现相关内容哦~"
            )
            view.findViewById<ConstraintLayout>(R.id.cl_header).visibility = View.GONE
        }

        container.addView(view)

        view.findViewById<ImageView>(R.id.iv_all_selected).apply {
            setOnClickListener {
                val list = dataList[position]
                if(list.size <= 0){
                    return@setOnClickListener
                }
                // Toggles the icon and copies the new state onto every item, so the rows follow it
                // on redraw.
                isSelected = !isSelected
                list.forEach {
                    it.isSelect = isSelected
                }
                try {
                    // With two adapters created, the page's own adapter is refreshed; otherwise
                    // the one at index 0.
                    if(videoAdapters.size == 2){
                        videoAdapters[position].notifyDataSetChanged()
                    }else{
                        videoAdapters[0].notifyDataSetChanged()
                    }
                }catch (e:Throwable){
                    LogUtil.e("cache, message=${e.message}")
                }

                // Selecting all makes the page's data list itself the pending list; deselecting
                // replaces it with a new empty list.
                deleteVideoList[position] = if(isSelected){
                    list
                }else{
                    ArrayList<FileBean>()
                }
                updateDeleteVideoInfo(container.context,view,position)
            }
        }

        view.findViewById<TextView>(R.id.tv_del_btn).setOnClickListener {
            if(deleteVideoList[position].size <= 0){
                return@setOnClickListener
            }
            DialogUtils.getDeleteConfirmDialog(container.context){
                (container.context as VideoActivity).launch {
                    // Walks a copy of the pending list, since after select-all that list is the
                    // page's data list.
                    val tempFileList = ArrayList<FileBean>()
                    tempFileList.addAll(deleteVideoList[position])
                    tempFileList.forEach {
                        val file = File(it.filePath)
                        // Only an existing regular file is deleted; the entry is taken out of the
                        // adapter either way.
                        if(file.exists()){
                            if(file.isFile){
                                file.delete()
                            }
                        }
                        if(videoAdapters.size == 2){
                            videoAdapters[position].remove(it)
                        }else{
                            videoAdapters[0].remove(it)
                        }
                    }
                    tempFileList.clear()
                    // Empties the pending list so the refresh returns the button to its grey
                    // no-selection state.
                    deleteVideoList[position].clear()
                    updateDeleteVideoInfo(container.context, view, position)
                }
            }
        }

        // Tapping the time header recolors both labels per application package, shows the time
        // arrow and hides the duration arrow.
        view.findViewById<LinearLayout>(R.id.ll_time_sort).setOnClickListener {
            view.findViewById<TextView>(R.id.tv_time_sort).setTextColor(
                if (Utils.getApp().packageName == "com.jallenia.cleankeys") Color.parseColor("#89959C")
                else if (Utils.getApp().packageName == "com.csxc.cleanhandset") Color.parseColor("#89959C")
                else Color.parseColor("#FF2BC98E")
            )
            view.findViewById<TextView>(R.id.tv_duration_sort).setTextColor(
                if (Utils.getApp().packageName == "com.jallenia.cleankeys") Color.parseColor("#89959C")
                else if (Utils.getApp().packageName == "com.csxc.cleanhandset") Color.parseColor("#89959C")
                else Color.parseColor("#FF999999")
            )
            view.findViewById<ImageView>(R.id.iv_time_sort).visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.iv_duration_sort).visibility = View.GONE
            // A tap after another sort key only switches back to time; a tap while already on time
            // flips the direction. Both lists start on "time" and "asc", so the first tap gives
            // "desc", with the largest fileCreationDate first.
            if (sortTypeList[position] != "time") {
                sortTypeList[position] = "time"
            } else {
                if (timeSortTypeList[position] == "asc") {
                    timeSortTypeList[position] = "desc"
                    view.findViewById<ImageView>(R.id.iv_time_sort)
                        .setImageResource(R.mipmap.icon_sort_desc)
                } else {
                    timeSortTypeList[position] = "asc"
                    view.findViewById<ImageView>(R.id.iv_time_sort)
                        .setImageResource(R.mipmap.icon_sort_asc)
                }
            }
            // Sorts the page's list in place and hands the same list back to its adapter.
            videoAdapters[position].setList(sortDataList(dataList[position],position))
            videoAdapters[position].notifyDataSetChanged()
        }

        return view
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return  view == `object`
    }


    /**
     * Replaces the groups without calling notifyDataSetChanged, so pages already built keep their
     * old lists.
     */
    fun setList(dataList:ArrayList<ArrayList<FileBean>>){
        this.dataList = dataList
    }

    /**
     * Sorts in place by fileCreationDate in the page's stored direction and returns the same list;
     * lists of zero or one item and any other sort key are left as they are.
     */
    private fun sortDataList(list: ArrayList<FileBean>, position: Int): ArrayList<FileBean> {
        when (sortTypeList[position]) {
            "time" -> {
                if (timeSortTypeList[position] == "desc") {
                    if (list.size > 1) list.sortByDescending { it.fileCreationDate }
                } else if (timeSortTypeList[position] == "asc") {
                    if (list.size > 1) list.sortBy { it.fileCreationDate }
                }
            }
        }
        return list
    }

    /**
     * Recomputes the page's select-all icon, hides the content when the page has no files, and
     * rebuilds the delete button's text and background from the pending list.
     */
    fun updateDeleteVideoInfo(context:Context,view:View,position:Int){
        val clickBt = view.findViewById<TextView>(R.id.tv_del_btn)
        val list = deleteVideoList[position]
        // Selected when the counts are equal, e.g. 3 of 3 ticked; an empty page with nothing
        // pending also counts as all selected.
        view.findViewById<ImageView>(R.id.iv_all_selected).isSelected = dataList[position].size == list.size
        if(dataList[position].size <= 0){
            view.findViewById<RelativeLayout>(R.id.rl_content).visibility = View.GONE
        }
        if(list.size <= 0){
            clickBt.text = "清理"
            clickBt.setBackgroundResource(R.drawable.shape_button_grey)
        }else{
            // Sums fileSize over pending files, e.g. 1,048,576 + 524,288 bytes = 1,572,864, which
            // Formatter renders in readable units after the label.
            var deleteVideoSize: Long = 0
            list.forEach {
                deleteVideoSize += it.fileSize
            }
            clickBt.text = "清理${Formatter.formatFileSize(context,deleteVideoSize)}"
            // The enabled background depends on the application package name, with a green stroke
            // as the fallback.
            when {
                context.packageName == "com.csxx.cleanmaster" -> {
                    clickBt.setBackgroundResource(R.drawable.gradient_agreement_btn)
                }
                context.packageName == "com.csxc.cleanhandset" -> {
                    clickBt.setBackgroundResource(R.drawable.shape_handset_clear)
                }
                context.packageName == "com.csxx.cleanup" -> {
                    clickBt.setBackgroundResource(R.drawable.shape_gradient_btn)
                }
                context.packageName == "com.jallenia.clean" -> {
                    clickBt.setBackgroundResource(R.drawable.shape_button_green)
                }
                else -> {
                    clickBt.setBackgroundResource(R.drawable.shape_green_stoke)
                }
            }
        }
    }
}
