/*
 * Rows for clean-up categories with an icon, a title and a size. A size above zero is shown in
 * highlight colour, and zero or less is replaced by "未发现".
 */
package com.jallenia.clear.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.clear.bean.QQClearBean
import com.blankj.utilcode.util.ConvertUtils

class QQDepthClearAdapter(dataList: MutableList<QQClearBean>) : BaseQuickAdapter<QQClearBean, BaseViewHolder>(
    R.layout.item_usable_clear_layout, dataList
) {

    override fun convert(helper: BaseViewHolder, item: QQClearBean) {
        helper.setImageResource(R.id.item_iv_ico, item.imageId)
        helper.setText(R.id.item_tv_title, item.title)
        helper.setText(R.id.tv_select_size, ConvertUtils.byte2FitMemorySize(item.fileSize, 1))
        // Only the positive branch sets a colour. The non-positive branch overwrites the formatted
        // size text set just above.
        if (item.fileSize > 0L) {
            helper.setTextColor(R.id.tv_select_size, Color.parseColor("#FC802D"))
        }else{
            helper.setText(R.id.tv_select_size, "未发现")
        }
    }
}
