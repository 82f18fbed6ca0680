/*
 * Binds uninstall-list rows with app icon, label and selection state. The icon isn't stored in the
 * model; it is looked up by package name each time a row binds.
 */
package com.jallenia.clear.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.clear.model.UninstallAppModel
import com.jallenia.clear.util.ObservableManager

class UninstallAppAdapter(appLists: MutableList<UninstallAppModel>) :
    BaseQuickAdapter<UninstallAppModel, BaseViewHolder>(R.layout.item_uninstall_app_list, appLists) {
    override fun convert(holder: BaseViewHolder, item: UninstallAppModel) {
        val imageView = holder.itemView.findViewById<ImageView>(R.id.iv_icon)
        // When the ObservableManager singleton has no entry for the package, the safe call hands
        // Glide a null path, and no error image is set.
        Glide.with(imageView)
            .load(ObservableManager.getInstance().getApplicationInfoByPackageName(item.packageName)?.appIcoPath)
            .into(holder.itemView.findViewById(R.id.iv_icon))
        holder.setText(R.id.tv_name,item.label)
        holder.getView<ImageView>(R.id.iv_select).isSelected = item.isSelect
    }
}
