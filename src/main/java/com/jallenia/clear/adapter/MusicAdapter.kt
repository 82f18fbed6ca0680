/*
 * Lists audio FileBean items, showing the file name, "duration | album", the formatted size and a
 * select toggle. Selection is stored on each FileBean, so a rebind shows the current state. The
 * listener set through setListener is told about toggles and row taps, and without one a tap on
 * the toggle only flips the selection.
 */
package com.jallenia.clear.adapter

import android.text.TextUtils
import android.text.format.Formatter
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.clear.bean.FileBean
import com.jallenia.clear.util.FileUtil
import java.util.concurrent.CopyOnWriteArrayList

class MusicAdapter(listData: CopyOnWriteArrayList<FileBean>?) :
        BaseQuickAdapter<FileBean, BaseViewHolder>(R.layout.item_music, listData) {

    private var listener: OnClickListener? = null

    fun setListener(listener: OnClickListener) {
        this.listener = listener
    }

    override fun convert(holder: BaseViewHolder, item: FileBean) {
        holder.getView<TextView>(R.id.tv_music_name).text = item.fileName
        // Falls back to "未知" when the duration is empty or does not parse as a Long. For example
        // "12.5" throws, and the empty catch keeps the fallback.
        var duration = "未知"
        try {
            duration = if (!TextUtils.isEmpty(item.mp3Duration)) {
                FileUtil.numberToPlayDuration(item.mp3Duration!!.toLong())
            } else {
                "未知"
            }
        } catch (e: Exception) {
        }
        holder.getView<TextView>(R.id.tv_music_album_duration).text =
            duration + " | " + item.mp3AlbumName
        // Uses the adapter's context to turn the byte count into a localized size string.
        holder.getView<TextView>(R.id.tv_music_size).text =
            Formatter.formatFileSize(context, item.fileSize)
        holder.getView<ImageView>(R.id.iv_select).isSelected = item.isSelect
        // The item's flag is flipped first and then copied to the view, so the model and the
        // checkbox agree before the listener reads the item.
        holder.getView<ImageView>(R.id.iv_select).setOnClickListener {
            item.isSelect = !item.isSelect
            it.isSelected = item.isSelect
            listener?.onSelected(item)
        }
        holder.getView<LinearLayout>(R.id.ll_item).setOnClickListener {
            listener?.onClick(item)
        }
    }

    interface OnClickListener {
        fun onClick(item: FileBean)
        fun onSelected(item: FileBean)
    }
}
