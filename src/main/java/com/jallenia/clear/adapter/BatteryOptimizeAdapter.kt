/*
 * Binds each BatteryOptimizeModel to an optimisation row. Glide loads the model's iconPath, the
 * name goes into tv_name, and the isClose flag drives the selected state of the sw_optimize image.
 */
package com.jallenia.clear.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.clear.model.BatteryOptimizeModel

/**
 * 耗电加速列表
 */
class BatteryOptimizeAdapter(list : MutableList<BatteryOptimizeModel>): BaseQuickAdapter<BatteryOptimizeModel, BaseViewHolder>(R.layout.item_app_optimize, list) {
    override fun convert(holder: BaseViewHolder, item: BatteryOptimizeModel) {
        Glide.with(holder.getView<ImageView>(R.id.iv_icon)).load(item.iconPath).into(holder.getView<ImageView>(R.id.iv_icon))
        holder.setText(R.id.tv_name,item.name)
        holder.getView<ImageView>(R.id.sw_optimize).isSelected = item.isClose
    }
}
