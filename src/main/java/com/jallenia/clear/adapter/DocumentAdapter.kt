/*
 * Binds FileBean rows with icon, shortened name, formatted size and path, and passes selection
 * toggles and row taps to an optional listener set after construction.
 */
package com.jallenia.clear.adapter

import android.text.format.Formatter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.clear.bean.FileBean
import com.jallenia.clear.util.FileUtil
import java.util.concurrent.CopyOnWriteArrayList

class DocumentAdapter(listData: CopyOnWriteArrayList<FileBean>?) : BaseQuickAdapter<FileBean, BaseViewHolder>(R.layout.item_document, listData) {

    /**
     * onSelected fires after the bean's isSelect has been flipped, and onClick fires for taps on
     * the row body.
     */
    interface OnClickListener {
        fun onSelected(item: FileBean)
        fun onClick(item:FileBean)
    }

    /**
     * Stays null until setListener is called, and until then taps update state silently.
     */
    private var listener:OnClickListener?=null

    fun setListener(listener: OnClickListener){
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: FileBean) {
        holder.getView<ImageView>(R.id.iv_icon).setImageResource(FileUtil.getFileIconByPath(item.fileName))
        holder.getView<TextView>(R.id.tv_name).text = item.fileName
        // Names longer than 8 characters show the first 7 followed by "...", so a 9-character name
        // becomes 7 characters plus the dots; an 8-character name is shown whole.
        if (item.fileName.length>8){
            holder.getView<TextView>(R.id.tv_name).text = "${item.fileName.substring(0,7)}..."
        }
        holder.getView<TextView>(R.id.tv_size).text = Formatter.formatFileSize(context,item.fileSize)
        // The tv_time view shows the file path, not a time.
        holder.getView<TextView>(R.id.tv_time).text = item.filePath
        holder.getView<ImageView>(R.id.iv_select).isSelected = item.isSelect

        // The bean and the icon are updated together, so the view state matches the data without a
        // rebind.
        holder.getView<ImageView>(R.id.iv_select).setOnClickListener {
            item.isSelect = !item.isSelect
            it.isSelected = item.isSelect
            listener?.onSelected(item)
        }

        holder.getView<LinearLayout>(R.id.ll_item).setOnClickListener {
            listener?.onClick(item)
        }
    }
}
