/*
 * Binds trash-detail file rows: an icon from appIcoPath through Glide, the file name, a
 * human-readable size and the selection state from isSelect.
 */
package com.jallenia.clear.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.clear.bean.FileBean
import com.blankj.utilcode.util.ConvertUtils

class TrashDetailAdapter(appLists: MutableList<FileBean>) :
    BaseQuickAdapter<FileBean, BaseViewHolder>(R.layout.item_trash_detail, appLists) {
    override fun convert(holder: BaseViewHolder, item: FileBean) {
        val imageView = holder.getView<ImageView>(R.id.iv_icon)
        // If the icon path can't be loaded, the generic ic_other_apk_delete image is shown
        // instead.
        Glide.with(imageView)
            .load(item.appIcoPath)
            .error(R.mipmap.ic_other_apk_delete)
            .into(imageView)
        holder.setText(R.id.tv_name, item.fileName)
        // byte2FitMemorySize picks the unit that fits the byte count, so 2048 shows as a KB value.
        holder.setText(R.id.tv_size, ConvertUtils.byte2FitMemorySize(item.fileSize))
        holder.itemView.findViewById<ImageView>(R.id.iv_select).isSelected = item.isSelect
    }
}
