package com.jallenia.clear.model

import android.graphics.drawable.Drawable
import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * An app group of the notification list; its notifications are the child nodes.
 */
class NotificationFirstModel(
    val packageName: String,
    val icon: Drawable,
    val name: String,
    val size: String,
    val childList: List<BaseNode>?
) : BaseNode() {
    override val childNode: MutableList<BaseNode>? get() = childList?.toMutableList()
}
