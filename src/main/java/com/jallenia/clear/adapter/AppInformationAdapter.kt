/*
 * Lists app entries with their icon, name and size. The icon path is not stored on the model; each
 * bind looks it up from the ObservableManager singleton using the package name.
 */
package com.jallenia.clear.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.clear.model.AppInformationModel
import com.jallenia.clear.util.ObservableManager
import com.blankj.utilcode.util.ConvertUtils

class AppInformationAdapter(appLists: MutableList<AppInformationModel>) :
    BaseQuickAdapter<AppInformationModel, BaseViewHolder>(R.layout.item_app_infomation, appLists) {
    override fun convert(holder: BaseViewHolder, item: AppInformationModel) {
        // When the lookup finds no application info for the package, the safe call yields null,
        // and that null is what Glide is asked to load.
        Glide.with(holder.getView<ImageView>(R.id.iv_icon)).load(
            ObservableManager.getInstance().getApplicationInfoByPackageName(item.appPackageName)?.appIcoPath).into(holder.getView<ImageView>(R.id.iv_icon))
        holder.setText(R.id.tv_name,item.appName)
        holder.setText(R.id.tv_size, ConvertUtils.byte2FitMemorySize(item.appSize,2))
    }
}
