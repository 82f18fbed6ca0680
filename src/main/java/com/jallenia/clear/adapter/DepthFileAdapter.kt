/*
 * Shows files grouped by date. Each ClearDateDepth row has a header with the type name, file
 * count, date and a select-all toggle, plus one inflated child view for each ClearFileDepth in its
 * dataList. Selection lives on the models, in the group's select flag and in each file's select
 * flag. Each time the adapter changes a file's flag, it reports this through selectBack. Child
 * views are rebuilt on every bind, and toggles call notifyItemChanged so the group is redrawn from
 * model state.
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
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ConvertUtils
import java.io.File

/**
 * selectBack gets the file and its new flag. A child toggle fires it once. The select-all toggle
 * fires it for every file in the group, including files whose flag already had that value.
 */
class DepthFileAdapter(listData: MutableList<ClearDateDepth>, private val selectBack:(ClearFileDepth, Boolean) -> Unit): BaseQuickAdapter<ClearDateDepth, BaseViewHolder>(R.layout.item_depth_voice, listData) {
    /**
     * 设置文件对应类型的图标
     * @param view 类型图标
     * @param fileName 文件名称
     * */
    private fun setFileTypeIco(view: ImageView, fileName: String) {
        // when(true) runs the first branch whose condition holds. Suffix matching is
        // case-sensitive, so a file named report.PDF falls through to ic_otah_null.
        when (true) {
            (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) -> {
                view.setImageResource(R.mipmap.icon_xls)
            }

            (fileName.endsWith(".doc") || fileName.endsWith(".docx")) -> {
                view.setImageResource(R.mipmap.icon_word)
            }

            (fileName.endsWith(".ppt") || fileName.endsWith(".pptx")) -> {
                view.setImageResource(R.mipmap.icon_ppt)
            }

            fileName.endsWith(".pdf") -> {
                view.setImageResource(R.mipmap.icon_pdf)
            }

            fileName.endsWith(".txt") -> {
                view.setImageResource(R.mipmap.icon_txt)
            }

            fileName.endsWith(".mp3") -> {
                view.setImageResource(R.mipmap.icon_music)
            }

            (fileName.endsWith(".zip") || fileName.endsWith(".tar")) -> {
                view.setImageResource(R.mipmap.ic_zip)
            }

            else -> view.setImageResource(R.mipmap.ic_otah_null)
        }
    }

    /**
     * 设置选中的列表
     * @param select 设置全选、全部取消
     * @param view 当前ico
     * @param list 选中图标列表
     * */
    private fun setSelectList(view: ImageView, list: ArrayList<ClearFileDepth>?, select: Boolean) {
        // The header icon is set first, then the flag is written to each file. A null list changes
        // only the icon and fires no callbacks.
        if (select) {
            view.setImageResource(R.mipmap.icon_auth_select)
        } else {
            view.setImageResource(R.mipmap.icon_auth_unselect)
        }
        list?.forEach {
            it.select = select
            //全选状态通知
            selectBack.invoke(it , it.select)
        }
    }

    /**
     * Runs on every bind of a group row, including after notifyItemChanged, so all header and
     * child state is read again from the models.
     */
    override fun convert(holder: BaseViewHolder, dataBean: ClearDateDepth) {

        val mTextDepthTypeName = holder.getView<TextView>(R.id.tv_depth_type)
        val mTextDepthSelectDate =
            holder.getView<TextView>(R.id.tv_item_select_date)
        val mIvSelectAllIco =
            holder.getView<ImageView>(R.id.iv_item_select_all_ico)
        val mLayoutSelectAll = holder.getView<View>(R.id.but_item_select_all)
        val layoutItem = holder.getView<LinearLayoutCompat>(R.id.layout_file_flex)

        val typeName = ClearUtils.getFileTypeName(dataBean.key)
        // The string from ClearUtils.getFileTypeName is used as a format pattern, with the file
        // count as its argument; a null dataList counts as 0.
        mTextDepthTypeName.text = String.format(typeName, dataBean.dataList?.size ?: 0)
        // date is read as epoch milliseconds and formatted as a Chinese year, month and day
        // string.
        mTextDepthSelectDate.text = TimeUtils.millis2String(dataBean.date, "yyyy年MM月dd日")

        if(dataBean.select){
            mIvSelectAllIco.setImageResource(R.mipmap.icon_auth_select)
        }else{
            mIvSelectAllIco.setImageResource(R.mipmap.icon_auth_unselect)
        }
        //日期全选选择监听,更新全部item选择
        mLayoutSelectAll.setOnClickListener {
            // Flips the group flag, pushes the new value onto every child through setSelectList,
            // then rebinds the row so each child icon matches.
            dataBean.select = !dataBean.select
            //区分全选未选
            setSelectList(mIvSelectAllIco, dataBean.dataList, dataBean.select)
            //通知item更新
            val index = getItemPosition(dataBean)
            if (index != -1) {
                notifyItemChanged(index)
            }
        }
        //清理layout
        layoutItem.removeAllViews()
        // layoutItem is reused when the row is recycled, so it is emptied first; otherwise
        // children from earlier binds would pile up. Each file then gets a freshly inflated child,
        // created without being attached and then appended. These nested views are not recycled.
        dataBean.dataList?.forEach { depth ->
            val itemView = LayoutInflater.from(context).inflate(
                R.layout.item_depth_item_voice, layoutItem, false
            )
            val imageSelect = itemView.findViewById<ImageView>(R.id.item_depth_select)
            val itemIvIco: ImageView = itemView.findViewById<ImageView>(R.id.item_depth_iv_type)
            val textItemTitle: TextView =
                itemView.findViewById<TextView>(R.id.item_tv_depth_title)
            val textItemInfo =
                itemView.findViewById<TextView>(R.id.item_tv_depth_info)
            textItemInfo.visibility = View.VISIBLE
            val textItemSize =
                itemView.findViewById<TextView>(R.id.item_tv_depth_size)
            // Size has no decimals; for example, 1536 bytes shows as 2KB.
            textItemSize.text = ConvertUtils.byte2FitMemorySize(depth.fileSize, 0)
            // depth.file may be a java.io.File or a DocumentFile. For any other type, or for a
            // file that no longer exists, the title, type icon and info text keep the layout's
            // defaults, while the size and selection icon are still set.
            when (val file = depth.file) {
                is File -> {
                    if (file.exists()) {
                        //适配自定义文件
                        val fileName = file.name
                        textItemTitle.text = fileName
                        setFileTypeIco(itemIvIco, fileName)
                        val fileDir = file.parentFile
                        textItemInfo.text = String.format("来自/%s", fileDir?.name)
                    }
                }

                is DocumentFile -> {
                    //适配系统文件
                    if (file.exists()) {
                        // A null or empty DocumentFile name is shown as 未知. That text matches no
                        // suffix, so the type icon falls to ic_otah_null.
                        val fileName = if (TextUtils.isEmpty(file.name)) "未知" else file.name
                        textItemTitle.text = fileName
                        setFileTypeIco(itemIvIco, fileName.toString())
                        val parentFile = file.parentFile
                        // The info line is hidden when the parent has no name, which the
                        // java.io.File branch does not do.
                        if (!TextUtils.isEmpty(parentFile?.name)) {
                            textItemInfo.visibility = View.VISIBLE
                            textItemInfo.text =
                                String.format("来自/%s", file.parentFile?.name)
                        } else {
                            textItemInfo.visibility = View.GONE
                        }
                    }
                }
            }
            //设置item 选中状态
            if (depth.select) {
                imageSelect.setImageResource(R.mipmap.icon_auth_select)
            } else {
                imageSelect.setImageResource(R.mipmap.icon_auth_unselect)
            }
            //点击item打开文件
            itemView.setOnClickListener {
                // Tapping the row body opens the file. The select icon has its own listener, so
                // tapping it only toggles selection.
                ClearUtils.openFile(context, depth.file)
            }
            //item选中监听
            imageSelect.setOnClickListener {
                //取反选择监听并通知当前选中
                depth.select = !depth.select
                // The owner is told about the change before the group flag is updated.
                selectBack.invoke(depth, depth.select)
                //选择所有的
                if (depth.select) {
                    imageSelect.setImageResource(R.mipmap.icon_auth_select)
                    //检查当前所有是否都被选中
                    val check = dataBean.dataList?.all {
                        it.select
                    } ?: return@setOnClickListener

                    if (check) {
                        //全部选中后改变 “全部选择状态”
                        dataBean.select = true
                        //通知更新当前文件夹中的所有item选中状态
                        val index = getItemPosition(dataBean)
                        if (index != -1) {
                            notifyItemChanged(index)
                        }
                    }
                } else {
                    // Deselecting any single file clears the group flag and sets both icons
                    // directly. The row is not rebound, and no callbacks fire for the other files.
                    dataBean.select = false
                    mIvSelectAllIco.setImageResource(R.mipmap.icon_auth_unselect)
                    imageSelect.setImageResource(R.mipmap.icon_auth_unselect)
                }
            }
            layoutItem.addView(itemView)
        }
    }
}
