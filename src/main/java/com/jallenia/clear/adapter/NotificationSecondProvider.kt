/*
 * Draws second-level notification nodes under view type 1, filling the title, tips and time text
 * from a NotificationSecondModel.
 */
package com.jallenia.clear.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.clear.model.NotificationSecondModel
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider

/**
 * 二级标题提供
 */
class NotificationSecondProvider:BaseNodeProvider()  {
    /**
     * Must differ from the first-level provider's type 0 so that each node kind gets its own
     * layout.
     */
    override val itemViewType: Int
        get() = 1
    override val layoutId: Int
        get() = R.layout.item_notification_second

    override fun convert(
        helper: BaseViewHolder,
        item: BaseNode
    ) {
        val second = item as NotificationSecondModel
        helper.setText(R.id.tv_title, second.title)
        helper.setText(R.id.tv_tips, second.tips)
        helper.setText(R.id.tv_time, second.time)
    }
}
