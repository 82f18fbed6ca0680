/*
 * Binds each QQClearBean to a row showing its icon, title and size. A row with files shows its
 * size, rounded to two decimals, in an accent color, while an empty entry shows "未发现" in place of
 * the size.
 */
package com.jallenia.clear.adapter

import android.graphics.Color

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.clear.bean.QQClearBean
import com.blankj.utilcode.util.ConvertUtils

class WxDepthClearAdapter(list: MutableList<QQClearBean>) : BaseQuickAdapter<QQClearBean, BaseViewHolder>(R.layout.item_usable_clear_layout,list) {

    override fun convert(holder: BaseViewHolder, item: QQClearBean) {
        item.apply {
            holder.setImageResource(R.id.item_iv_ico,imageId)
            holder.setText(R.id.item_tv_title,title)
            holder.setText(R.id.tv_select_size,ConvertUtils.byte2FitMemorySize(fileSize,2))
            // A size of zero overwrites the formatted text set just above.
            if(fileSize > 0){
                holder.setTextColor(R.id.tv_select_size,Color.parseColor("#FC802D"))
            }else{
                holder.setText(R.id.tv_select_size,"未发现")
            }
        }
    }
}
