/*
 * Binds each ApkModel to a row showing a fixed APK icon and the model's name. The model's
 * isSelected flag is copied onto iv_select's selected state, so the row only changes after the
 * flag is updated and the item is rebound.
 */
package com.jallenia.clear.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.clear.model.ApkModel

class ApkListAdapter(dataList: MutableList<ApkModel>): BaseQuickAdapter<ApkModel, BaseViewHolder>(
    R.layout.item_apk_list,dataList){
    override fun convert(holder: BaseViewHolder, item: ApkModel) {
        holder.setImageResource(R.id.iv_apk, R.mipmap.ic_apk)
        holder.setText(R.id.tv_apk_name,item.apkName)
        holder.getView<ImageView>(R.id.iv_select).isSelected = item.isSelected
    }
}
