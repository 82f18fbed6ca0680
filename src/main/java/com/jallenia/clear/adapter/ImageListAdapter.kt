/*
 * Loads each image path into a thumbnail with Glide and shows a selection marker from the model.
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
import com.jallenia.clear.model.ImageListModel
import com.jallenia.clear.util.PxUtils

class ImageListAdapter(dataList: MutableList<ImageListModel>) :
    BaseQuickAdapter<ImageListModel, BaseViewHolder>(R.layout.item_image, dataList) {
    /**
     * Built once per adapter and shared by all rows; the target size is 70 by 75 dp converted to
     * pixels, failed loads show img_empty, and the disk cache keeps the transformed result.
     */
    private val options = RequestOptions()
        .error(R.mipmap.img_empty)
        .override(
            PxUtils.dpToPx(70, App.globalContext),
            PxUtils.dpToPx(75, App.globalContext)
        )
        .centerInside()
        .fitCenter()
        .centerCrop()
        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)

    override fun convert(holder: BaseViewHolder, item: ImageListModel) {
        val imageView  = holder.itemView.findViewById<ImageView>(R.id.iv_image)
        // Tying the request to the ImageView cancels any earlier load into a recycled view before
        // this one starts.
        Glide.with(imageView).load(item.imagePath).apply(options).into(imageView)
        holder.itemView.findViewById<ImageView>(R.id.iv_select).isSelected = item.isSelect
    }
}
