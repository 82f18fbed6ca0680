/*
 * Binds a FileBean to an image tile. Glide loads filePath into iv_image as a rounded,
 * centre-cropped image of about 70dp, and the selection marker is hidden.
 */
package com.jallenia.clear.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.App
import com.jallenia.clear.R
import com.jallenia.clear.bean.FileBean
import com.jallenia.clear.util.PxUtils

class AlbumPictureAdapter(dataList : MutableList<FileBean>) :BaseQuickAdapter<FileBean, BaseViewHolder>(R.layout.item_image, dataList) {
    override fun convert(holder: BaseViewHolder, item: FileBean) {
        // Options are rebuilt on each bind. The override asks for 70dp converted to pixels in both
        // directions. The final transform applies CenterCrop followed by RoundedCorners with a
        // 50-pixel radius. A failed load shows img_empty, and DiskCacheStrategy.RESOURCE caches
        // the decoded, transformed result rather than the source file.
        val optionsAlbum = RequestOptions
            .bitmapTransform(RoundedCorners(50))
            .error(R.mipmap.img_empty)
            .override(
                PxUtils.dpToPx(70, App.globalContext),
                PxUtils.dpToPx(70, App.globalContext)
            )
            .centerInside()
            .fitCenter()
            .transform(CenterCrop(), RoundedCorners(50))
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE);


        Glide.with(holder.getView<ImageView>(R.id.iv_image)).load(item.filePath).apply(optionsAlbum).into(holder.getView<ImageView>(R.id.iv_image))
        holder.setVisible(R.id.iv_select,false)
    }
}
