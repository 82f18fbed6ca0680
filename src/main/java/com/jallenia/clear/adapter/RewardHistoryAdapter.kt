/*
 * Shows reward history rows, using rewardType as an image resource id, the source as title, the
 * time as subtitle and the amount with a 元 suffix.
 */
package com.jallenia.clear.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.clear.model.RewardHistoryModel

class RewardHistoryAdapter(dataList: MutableList<RewardHistoryModel>) : BaseQuickAdapter<RewardHistoryModel,
        BaseViewHolder>(
    R.layout.item_reward_history, dataList
) {

    override fun convert(helper: BaseViewHolder, item: RewardHistoryModel) {
        helper.setImageResource(R.id.item_iv_ico,item.rewardType)
        helper.setText(R.id.item_tv_title, item.rewardFrom)
        helper.setText(R.id.item_tv_second_title, item.rewardWhen)
        // For example, a rewardMoney of 0.5 is shown as "0.5元".
        helper.setText(R.id.tv_select_size, "${item.rewardMoney}元")
    }
}
