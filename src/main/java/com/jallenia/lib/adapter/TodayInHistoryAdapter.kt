/*
 * Fills each row with the item's title and the titles of its records, one per line; an item with
 * no records shows empty content.
 */
package com.jallenia.lib.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.data.bean.TodayInHistoryData
import com.jallenia.clear.R

/**
 * 历史上的今天：标题与当天的各条记录
 */
class TodayInHistoryAdapter(layoutResId: Int, data: MutableList<TodayInHistoryData>) :
    BaseQuickAdapter<TodayInHistoryData, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: TodayInHistoryData) {
        holder.setText(R.id.tv_history_title, item.title)
            .setText(R.id.tv_history_content, item.data.joinToString("\n") { it.title })
    }
}
