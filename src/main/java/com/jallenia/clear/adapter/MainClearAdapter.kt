/*
 * Binds cache-cleaning rows and keeps a reference to each row's tips TextView on its model.
 */
package com.jallenia.clear.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.clear.model.MainClearModel

class MainClearAdapter(dataList:MutableList<MainClearModel>):BaseQuickAdapter<MainClearModel,BaseViewHolder>(R.layout.item_cache,dataList) {
    override fun convert(holder: BaseViewHolder, item: MainClearModel) {
        holder.setImageResource(R.id.iv_icon, item.icon)
        holder.setText(R.id.tv_name,item.name)
        holder.setText(R.id.tv_tips,item.tips)
        // Other code can update the tips text through this reference; it belongs to whichever
        // holder last bound this item.
        item.tvView = holder.getView<TextView>(R.id.tv_tips)
    }
}
