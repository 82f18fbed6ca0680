/*
 * Binds similar-picture rows: each row loads the model's iconPath with Glide into appIcon and
 * copies isSelect onto iv_select's selected state, so a selection change appears once the row is
 * bound again.
 */
package com.jallenia.clear.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.App
import com.jallenia.clear.R
import com.jallenia.clear.model.SimilarPictureItemModel
import com.jallenia.clear.util.PxUtils

class SimilarPictureItemAdapter(list: MutableList<SimilarPictureItemModel>) :
    BaseQuickAdapter<SimilarPictureItemModel, BaseViewHolder>(R.layout.item_app_icon,list){
    override fun convert(holder: BaseViewHolder, item: SimilarPictureItemModel) {
        // Glide keeps only the last of the chained scale transforms, so the image is
        // center-cropped into a 70 by 75 dp target. A failed load shows img_empty, and RESOURCE
        // caches the decoded, resized result on disk.
        val requestOptions = RequestOptions()
            .error(R.mipmap.img_empty)
            .override(
                PxUtils.dpToPx(70, App.globalContext),
                PxUtils.dpToPx(75, App.globalContext))
            .centerInside()
            .fitCenter()
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

        val imageView = holder.itemView.findViewById<ImageView>(R.id.appIcon)
        Glide.with(imageView)
            .applyDefaultRequestOptions(requestOptions)
            .load(item.iconPath)
            .into(imageView)
        holder.itemView.findViewById<ImageView>(R.id.iv_select).isSelected = item.isSelect
    }
}
