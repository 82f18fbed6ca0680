/*
 * Lists follow-up functions with a name, tips, button text and icon. The button keeps its compound
 * drawables only when the item has an ad and SQAdManager reports that ads are shown.
 */
package com.jallenia.clear.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.ad.SQAdManager
import com.jallenia.clear.R
import com.jallenia.clear.model.ResultFunctionModel

class ResultFunctionAdapter(dataList: MutableList<ResultFunctionModel>) : BaseQuickAdapter<ResultFunctionModel, BaseViewHolder>(
    R.layout.item_result_function, dataList
) {

    override fun convert(holder: BaseViewHolder, item: ResultFunctionModel) {
        holder.setText(R.id.tv_name,item.functionName)
        holder.setText(R.id.tv_size,item.functionTips)
        holder.setText(R.id.btn_uninstall,item.functionButtonTips)
        holder.setImageResource(R.id.iv_icon,item.functionIcon)
        // Both must hold to keep the drawables. For example, isHasAd true with isShowAd false
        // still clears them.
        if (!item.isHasAd || !SQAdManager.isShowAd()) {
            val button = holder.itemView.findViewById<TextView>(R.id.btn_uninstall)
            button.setCompoundDrawables(null,null,null,null)
            button.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null)
        }
    }
}
