/*
 * Lists apps by package name. Each bind looks the package up through the shared ObservableManager
 * instance to get the icon path, which Glide loads, and the display name.
 */
package com.jallenia.clear.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.clear.model.PermissionAppModel
import com.jallenia.clear.util.ObservableManager

class PermissionAppAdapter(list: MutableList<PermissionAppModel>) : BaseQuickAdapter<PermissionAppModel,
        BaseViewHolder>(R.layout.item_app_list, list) {
    override fun convert(holder: BaseViewHolder, item: PermissionAppModel) {
        // The lookup is made twice per bind, once for the icon and once for the name. When it
        // finds nothing, a null path and a null name are passed on.
        Glide.with(holder.itemView.findViewById<ImageView>(R.id.iv_icon)).
        load(ObservableManager.getInstance().getApplicationInfoByPackageName(item.packageName)?.appIcoPath).
        into(holder.itemView.findViewById<ImageView>(R.id.iv_icon))
        holder.setText(
            R.id.tv_name,
            ObservableManager.getInstance()
                .getApplicationInfoByPackageName(item.packageName)?.apkName
        )
    }
}
