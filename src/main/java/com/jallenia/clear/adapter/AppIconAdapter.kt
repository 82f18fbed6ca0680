/*
 * Binds each AppIconModel to an item_app_icon cell: it hides the selection marker and uses Glide
 * to load the model's iconPath into appIcon. It uses the same layout as AdapterKillBackgroundApp,
 * but loads from a path instead of a drawable.
 */
package com.jallenia.clear.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.clear.model.AppIconModel

class AppIconAdapter(list: MutableList<AppIconModel>):BaseQuickAdapter<AppIconModel, BaseViewHolder>(R.layout.item_app_icon, list){
    override fun convert(holder: BaseViewHolder, item: AppIconModel) {
        holder.setVisible(R.id.iv_select , false)
        Glide.with(holder.getView<ImageView>(R.id.appIcon)).load(item.iconPath).into(holder.getView<ImageView>(R.id.appIcon))
    }

}
