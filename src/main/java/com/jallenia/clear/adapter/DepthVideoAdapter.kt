/*
 * Gives videos the same two-level selection as the image list: rows grouped by date, each with a
 * select-all icon, and a FlexboxLayout of square tiles inflated from the video tile layout. Row
 * taps and tile taps both report every changed file through selectBack, and row taps rebind the
 * row through notifyItemChanged so that convert redraws the tiles from their flags. There is no
 * GIF branch: each File, or each DocumentFile's uri, goes through one plain Glide load.
 */
package com.jallenia.clear.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.documentfile.provider.DocumentFile
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.App
import com.jallenia.clear.R
import com.jallenia.clear.bean.ClearDateDepth
import com.jallenia.clear.bean.ClearFileDepth
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.PxUtils
import com.google.android.flexbox.FlexboxLayout
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.TimeUtils
import java.io.File

class DepthVideoAdapter(
    listData: MutableList<ClearDateDepth>,
    private val selectBack: (ClearFileDepth, Boolean) -> Unit
) :
    BaseQuickAdapter<ClearDateDepth, BaseViewHolder>(R.layout.item_depth_image, listData) {
    /**
     * A quarter of the screen width after 44 dp is removed, truncated by integer division and
     * fixed at construction.
     */
    private val imageSize = (ScreenUtils.getScreenWidth() - PxUtils.dpToPx(44, App.globalContext)) / 4
    /**
     * Applied as request defaults on each tile load: placeholder, error image, rounded corners,
     * square size override and full disk caching.
     */
    private val options: RequestOptions = RequestOptions()
        .error(R.mipmap.img_empty)
        .placeholder(R.mipmap.ic_slimming_img)
        .transform(RoundedCorners(PxUtils.dpToPx(5, App.globalContext)))
        .override(imageSize, imageSize)
        .diskCacheStrategy(DiskCacheStrategy.ALL)

    // Sets the group icon and applies the selection to every file, reporting each one
    private fun setSelectList(view: ImageView, list: ArrayList<ClearFileDepth>?, select: Boolean) {
        if (select) {
            view.setImageResource(R.mipmap.icon_auth_select)
        } else {
            view.setImageResource(R.mipmap.icon_auth_unselect)
        }
        // Each file is reported, even when its flag already equalled select.
        list?.forEach { depth ->
            depth.select = select
            selectBack(depth, depth.select)
        }
    }

    override fun convert(holder: BaseViewHolder, item: ClearDateDepth) {
        val typeTitle = holder.itemView.findViewById<TextView>(R.id.tv_depth_type)
        val dateTitle = holder.itemView.findViewById<TextView>(R.id.tv_item_select_date)
        val ico = holder.itemView.findViewById<ImageView>(R.id.iv_item_select_all_ico)
        val but = holder.itemView.findViewById<View>(R.id.but_item_select_all)

        val flexibleView = holder.itemView.findViewById<FlexboxLayout>(R.id.layout_file_flex)

        // The count is 0 when dataList is null.
        typeTitle.text = String.format(
            ClearUtils.getFileTypeName(item.key),
            item.dataList?.size ?: 0
        )
        dateTitle.text = TimeUtils.millis2String(item.date, "yyyy年MM月dd日")
        if (item.select) {
            ico.setImageResource(R.mipmap.icon_auth_select)
        } else {
            ico.setImageResource(R.mipmap.icon_auth_unselect)
        }
        // Flips the row and cascades it to all files, then rebinds only if the item is still found
        // (index not -1).
        but.setOnClickListener(View.OnClickListener {
            item.select = !item.select
            setSelectList(ico, item.dataList, item.select)
            val index = getItemPosition(item)
            if (index != -1) {
                notifyItemChanged(index)
            }
        })

        // Clears tiles left from a recycled binding; without this they would accumulate on every
        // rebind.
        flexibleView.removeAllViews()
        item.dataList?.forEach { itemFile ->
            val view: View = LayoutInflater.from(context).inflate(
                R.layout.item_depth_item_video,
                flexibleView,
                false
            )

            // These params exist because the tile was inflated against flexibleView; they are set
            // to the square size.
            val layoutParams = view.layoutParams
            layoutParams.height = imageSize
            layoutParams.width = imageSize
            view.layoutParams = layoutParams

            val iv = view.findViewById<ImageView>(R.id.item_depth_image)
            val imageSelect = view.findViewById<ImageView>(R.id.item_depth_select)
            if (itemFile.select) {
                imageSelect.setImageResource(R.mipmap.icon_auth_select)
            } else {
                imageSelect.setImageResource(R.mipmap.icon_auth_unselect)
            }
            iv.setOnClickListener {
                ClearUtils.openFile(context, itemFile.file)
            }
            // Deselecting one file always unsets the group and redraws its icon directly, without
            // a rebind. Selecting rebinds the row only when no unselected file remains.
            imageSelect.setOnClickListener {
                itemFile.select = !itemFile.select
                selectBack(itemFile, itemFile.select)
                if (itemFile.select) {
                    imageSelect.setImageResource(R.mipmap.icon_auth_select)
                    if (item.dataList != null) {
                        // The whole group becomes selected once every file in it is
                        if (item.dataList!!.find { !it.select } == null) {
                            item.select = true
                            val index = getItemPosition(item)
                            if (index != -1) {
                                notifyItemChanged(index)
                            }
                        }
                    }
                } else {
                    item.select = false
                    ico.setImageResource(R.mipmap.icon_auth_unselect)
                    imageSelect.setImageResource(R.mipmap.icon_auth_unselect)
                }
            }

            // A value that is neither a File nor a DocumentFile gets no load.
            val file = itemFile.file
            if (file is File) {
                Glide.with(context)
                    .applyDefaultRequestOptions(options)
                    .load(file)
                    .into(iv)
            } else if (file is DocumentFile) {
                Glide.with(context)
                    .applyDefaultRequestOptions(options)
                    .load(file.uri)
                    .into(iv)
            }

            flexibleView.addView(view)
        }

    }

}
