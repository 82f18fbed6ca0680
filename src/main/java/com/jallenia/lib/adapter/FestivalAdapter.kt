/*
 * Fills three text views per UpcomingFestivals row: the name, a date joined from the stored month
 * and day strings, and a countdown.
 */
package com.jallenia.lib.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.lib.model.UpcomingFestivals

/**
 * 即将到来的节日列表
 */
class FestivalAdapter(layoutResId: Int, data: MutableList<UpcomingFestivals>) :
    BaseQuickAdapter<UpcomingFestivals, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: UpcomingFestivals) {
        // differDay is compared as text, so only exactly "0" shows 今天, and for example "3" shows
        // 3天后.
        holder.setText(R.id.tv_festival_name, item.festival)
            .setText(R.id.tv_festival_date, "${item.month}月${item.dayOfMonth}日")
            .setText(R.id.tv_festival_day, if (item.differDay == "0") "今天" else "${item.differDay}天后")
    }
}
