package com.jallenia.clear.model

import com.chad.library.adapter.base.entity.node.BaseNode

/**
 * One recorded notification: title, text, posting app and time.
 */
class NotificationSecondModel(
    val title: String,
    val tips: String,
    val packageName: String,
    val time: String
) : BaseNode() {
    override val childNode: MutableList<BaseNode>? get() = null
}
