/*
 * Binds slimming-down function rows, showing each model's icon, name and size, and hands the bound
 * size view back to the model.
 */
package com.jallenia.clear.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.clear.model.SlimmingDownModel

class SlimmingDownAdapter(appLists: MutableList<SlimmingDownModel>) :
    BaseQuickAdapter<SlimmingDownModel, BaseViewHolder>(R.layout.item_slimming_down,appLists) {
    override fun convert(
        holder: BaseViewHolder,
        item: SlimmingDownModel
    ) {
        holder.setImageResource(R.id.iv_icon,item.icon)
        holder.setText(R.id.tv_name,item.functionName)
       // A size of zero shows as "--" instead of 0; any other value shows as the bare integer, so
       // 512 displays as 512 with no unit.
       if (item.size == 0){
           holder.setText(R.id.tv_size,"--")
       }else{
           holder.setText(R.id.tv_size,item.size.toString())
       }
       // Kept so a size event can write into the bound row later.
       item.tvSize = holder.getView(R.id.tv_size)
    }
}
