/*
 * Draws first-level nodes of the notification tree under view type 0, showing the app icon, name
 * and size. The status icon is selected when the node has at least one child. Second-level nodes
 * use view type 1 in the companion provider.
 */
package com.jallenia.clear.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.clear.model.NotificationFirstModel
import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider

/**
 * 一级标题提供
 */
class NotificationFirstProvider: BaseNodeProvider() {
    override val itemViewType: Int
        get() = 0

    override val layoutId: Int
        get() = R.layout.item_notification_first

    override fun convert(
        helper: BaseViewHolder,
        item: BaseNode
    ) {
        // The cast assumes only NotificationFirstModel nodes reach this provider, and any other
        // node type throws.
        val notificationFirstModel = item as NotificationFirstModel
        helper.setImageDrawable(R.id.iv_app_icon,notificationFirstModel.icon)
        helper.setText(R.id.tv_app_name, notificationFirstModel.name)
        helper.setText(R.id.tv_size, notificationFirstModel.size)
        // childList must be non-null. The icon is selected exactly when the child count is above
        // zero.
        helper.itemView.findViewById<ImageView>(R.id.iv_status).isSelected = notificationFirstModel.childList!!.size > 0
    }
}
