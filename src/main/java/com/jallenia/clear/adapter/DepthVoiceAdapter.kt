/*
 * Shows date groups of audio-type files, each with a header (type title with file count, date,
 * select-all icon) and a nested list of file rows inflated into a LinearLayoutCompat on every
 * bind. Selection is kept on the beans themselves: ClearDateDepth.select for the group and
 * ClearFileDepth.select for each file. Every change to a file's flag is reported through
 * selectBack, whether it comes from the group toggle or the row's own icon. Toggling a group
 * pushes its flag to all its files and rebinds the row, and selecting a file can in turn mark its
 * group as selected.
 */
package com.jallenia.clear.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.documentfile.provider.DocumentFile
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.clear.bean.ClearDateDepth
import com.jallenia.clear.bean.ClearFileDepth
import com.jallenia.clear.util.ClearUtils
import java.io.File
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ConvertUtils

class DepthVoiceAdapter(listData: MutableList<ClearDateDepth>,private val selectBack:(data:ClearFileDepth,select:Boolean)->Unit):
    BaseQuickAdapter<ClearDateDepth, BaseViewHolder>(R.layout.item_depth_voice, listData){
    /**
     * Copies the group flag to every file in the list and calls selectBack for each one, including
     * files that already had that flag, so the callback can receive repeated values; a null list
     * only changes the icon.
     */
    private fun setSelectList(view: ImageView,dataList:ArrayList<ClearFileDepth>?,isSelect:Boolean){
        if (isSelect){
            view.setImageResource(R.mipmap.icon_auth_select)
        }else{
            view.setImageResource(R.mipmap.icon_auth_unselect)
        }
        dataList?.forEach {
            it.select = isSelect
            selectBack.invoke(it,it.select)
        }
    }
    override fun convert(holder: BaseViewHolder, item: ClearDateDepth) {
        val typeTitle = holder.itemView.findViewById<TextView>(R.id.tv_depth_type)
        val dateTitle = holder.itemView.findViewById<TextView>(R.id.tv_item_select_date)
        val selectAll = holder.itemView.findViewById<ImageView>(R.id.iv_item_select_all_ico)
        val selectButton = holder.itemView.findViewById<View>(R.id.but_item_select_all)
        val fileList = holder.itemView.findViewById<LinearLayoutCompat>(R.id.layout_file_flex)

        // The type name is used as a format string with the file count as its only argument; a
        // null list counts as 0.
        val  typeString = ClearUtils.getFileTypeName(item.key)
        val    dataSize: Int = item.dataList?.size ?: 0
        val value = String.format(typeString, dataSize)
        typeTitle.text = value

        dateTitle.text = TimeUtils.millis2String(item.date,"yyyy年MM月dd日")
        if (item.select){
            selectAll.setImageResource(R.mipmap.icon_auth_select)
        }else{
            selectAll.setImageResource(R.mipmap.icon_auth_unselect)
        }

        // Toggles the group, spreads the new flag to its files, then rebinds the row so each child
        // icon is redrawn from its bean; -1 means the item is no longer in the adapter's data, so
        // nothing is rebound.
        selectButton.setOnClickListener {
            item.select = !item.select
            setSelectList(selectAll,item.dataList,item.select)

            val itemPosition = getItemPosition(item)
            if (itemPosition != -1){
                notifyItemChanged(itemPosition)
            }
        }

        // A recycled holder still holds the previous item's file rows, so they are cleared before
        // this item's rows are added.
        fileList.removeAllViews()
        item.dataList?.forEachIndexed { _, depth ->
            val layoutContainer = LayoutInflater.from(context).inflate(R.layout.item_depth_item_voice, fileList, false)
            val voiceSelect = layoutContainer.findViewById<ImageView>(R.id.item_depth_select)
            val voiceTitle = layoutContainer.findViewById<TextView>(R.id.item_tv_depth_title)
            val voiceInfo = layoutContainer.findViewById<TextView>(R.id.item_tv_depth_info)
            val voiceSize = layoutContainer.findViewById<TextView>(R.id.item_tv_depth_size)

            // Sizes are shown with 0 decimal places in the unit that fits the byte count.
            voiceSize.text = ConvertUtils.byte2FitMemorySize(depth.fileSize, 0)

            var info = ""
            // Both branches build the same title and info; any other file type leaves the title at
            // the layout default and the info empty.
            when (depth.file) {
                is DocumentFile -> {
                    val file = depth.file as DocumentFile
                    if (file.exists()){
                        voiceTitle.text = file.name

                        val duration = depth.duration
                        var time = ""
                        // The duration is a string of milliseconds; a value that cannot be parsed
                        // is ignored, so time stays empty and only the album is shown.
                        try {
                            if (!TextUtils.isEmpty(duration)){
                                time = TimeUtils.millis2String(duration!!.toLong(),"HH:mm")
                            }
                        }catch (e:Exception) {

                        }

                        // The separator is added only when both parts are present, so a time of
                        // "03:20" and an album "A" give "03:20 | A", while an empty time gives
                        // just the album.
                        info = if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(depth.album)){
                            "$time | ${depth.album}"
                        }else{
                            "$time${depth.album}"
                        }
                    }
                }
                is File -> {
                    val file = depth.file as File
                    if (file.exists()){
                        voiceTitle.text = file.name

                        val duration = depth.duration
                        var time = ""
                        try {
                            if (!TextUtils.isEmpty(duration)){
                                time = TimeUtils.millis2String(duration!!.toLong(),"HH:mm")
                            }
                        }catch (e:Exception) {

                        }

                        info = if (!TextUtils.isEmpty(time) && !TextUtils.isEmpty(depth.album)){
                            "$time | ${depth.album}"
                        }else{
                            "$time${depth.album}"
                        }
                    }
                }
                else -> {

                }
            }
            voiceInfo.text = info

            if (depth.select){
                voiceSelect.setImageResource(R.mipmap.icon_auth_select)
            }else{
                voiceSelect.setImageResource(R.mipmap.icon_auth_unselect)
            }

            // Tapping anywhere on the file row opens the file; only the select icon toggles
            // selection.
            layoutContainer.setOnClickListener {
                ClearUtils.openFile(context,depth.file)
            }

            // Toggles this file and reports it first, so the callback sees each change even when
            // the group flag stays the same.
            voiceSelect.setOnClickListener {
                depth.select = !depth.select

                selectBack.invoke(depth,depth.select)

                if (depth.select){
                    voiceSelect.setImageResource(R.mipmap.icon_auth_select)


                    // All siblings are checked; if every one is selected the group is marked
                    // selected and the row is rebound to update the header icon.
                    var allIsSelect = true
                    item.dataList?.let {
                        it.forEach { depth ->
                            if (!depth.select){
                                allIsSelect = false
                                return@forEach
                            }
                        }

                        if (allIsSelect){
                            item.select = true

                            val itemPosition = getItemPosition(item)
                            if (itemPosition != -1){
                                notifyItemChanged(itemPosition)
                            }
                        }
                    }

                }else{
                    // Deselecting any file clears the group flag and sets the header icon
                    // directly, without a rebind.
                    item.select = false
                    selectAll.setImageResource(R.mipmap.icon_auth_unselect)

                    voiceSelect.setImageResource(R.mipmap.icon_auth_unselect)
                }
            }

            fileList.addView(layoutContainer)
        }
    }
}
