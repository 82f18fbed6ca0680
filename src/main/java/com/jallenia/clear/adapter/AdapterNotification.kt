package com.jallenia.clear.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.jallenia.clear.model.NotificationFirstModel
import com.jallenia.clear.model.NotificationSecondModel
import unnamed.AdapterNode

class AdapterNotification(datas: MutableList<AdapterNode>) : BaseNodeAdapter(datas) {
    var datas= datas;
    init {
        // First-level nodes take a full row when the list uses a grid layout. Second-level nodes
        // take one cell.
        addFullSpanNodeProvider(NotificationFirstProvider())
        addNodeProvider(NotificationSecondProvider())
    }

    /**
     * NotificationFirstModel maps to type 0 and NotificationSecondModel to 1. Any other node
     * yields -1.
     */
    override fun getItemType(data: List<AdapterNode>, position: Int): Int {
        val node = data[position];
        return when(node){
            is NotificationFirstModel ->0
            is NotificationSecondModel ->1
            else->-1
        }
    }

}
