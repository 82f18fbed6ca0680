/*
 * Binds video file rows with a thumbnail, name, formatted size and select toggle, and reports taps
 * to an optional OnClickListener. The select icon flips the item's isSelect in place; the row body
 * only forwards the item.
 */
package com.jallenia.clear.adapter

import android.text.format.Formatter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.util.LogUtil
import com.jallenia.clear.R
import com.jallenia.clear.bean.FileBean
import com.jallenia.clear.util.FileUtil
import java.util.ArrayList

class VideoAdapter(listData: ArrayList<FileBean>) :
    BaseQuickAdapter<FileBean, BaseViewHolder>(R.layout.item_video, listData) {
    fun setListener(listener: OnClickListener) {
        this.listener = listener
    }

    private var listener: OnClickListener? = null
    interface OnClickListener {
        fun onSelected(fileBean: FileBean)
        fun onClick(fileBean: FileBean)
    }

    override fun convert(holder: BaseViewHolder, item: FileBean) {
        LogUtil.e("xcy-videoName=${item.fileName}, videoId=${item.videoId}")
        // The thumbnail is fetched from the video id directly during each bind, with no caching
        // here.
        holder.getView<ImageView>(R.id.iv_icon)
            .setImageBitmap(FileUtil.getVideoThumbnail(item.videoId))
        holder.getView<TextView>(R.id.tv_name).text = item.fileName
        holder.getView<TextView>(R.id.tv_size).text = Formatter.formatFileSize(context, item.fileSize)
        holder.getView<ImageView>(R.id.iv_select).isSelected = item.isSelect

        holder.getView<ImageView>(R.id.iv_select).setOnClickListener {
            // The flip updates both the model and the tapped view without notifying the adapter.
            // For example, an unselected item becomes selected, and onSelected receives it with
            // isSelect already true.
            item.isSelect = !item.isSelect
            it.isSelected = item.isSelect
            listener?.onSelected(item)
        }
        holder.getView<LinearLayout>(R.id.ll_item).setOnClickListener {
            listener?.onClick(item)
        }
    }
}
