/*
 * Drives a two-level node list built from BaseNode items. NotificationFirstModel nodes are drawn
 * by a full-span provider and NotificationSecondModel nodes by a normal provider. getItemType
 * tells the adapter which provider handles each position.
 */
package com.jallenia.clear.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.jallenia.clear.model.NotificationFirstModel
import com.jallenia.clear.model.NotificationSecondModel
import com.chad.library.adapter.base.entity.node.BaseNode

class AdapterNotification(datas: MutableList<BaseNode>) : BaseNodeAdapter(datas) {
    var datas= datas;
    init {
        addFullSpanNodeProvider(NotificationFirstProvider())
        addNodeProvider(NotificationSecondProvider())
    }

    /**
     * Maps a NotificationFirstModel to 0, a NotificationSecondModel to 1 and any other node to -1.
     * BaseNodeAdapter picks a provider by this number, so it must match the item type each
     * provider declares.
     */
    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        val node = data[position];
        return when(node){
            is NotificationFirstModel ->0
            is NotificationSecondModel ->1
            else->-1
        }
    }

}
