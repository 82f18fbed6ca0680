/*
 * Binds file rows showing icon, name, source, size and a selection marker read from the model.
 */
package com.jallenia.clear.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.clear.model.FileInformationModel

class FileInformationAdapter(appLists: MutableList<FileInformationModel>) :
    BaseQuickAdapter<FileInformationModel,BaseViewHolder>(R.layout.item_file_infomation,appLists){
    override fun convert(holder: BaseViewHolder, item: FileInformationModel) {
        holder.setImageResource(R.id.iv_icon, item.icon)
        holder.setText(R.id.tv_name,item.fileName)
        holder.setText(R.id.tv_from,item.fileFrom)
        holder.setText(R.id.tv_size,item.fileSize)
        // The selected state drives the icon, so a recycled row always reflects the current bean.
        holder.itemView.findViewById<ImageView>(R.id.iv_selector).isSelected = item.isSelect
    }
}
