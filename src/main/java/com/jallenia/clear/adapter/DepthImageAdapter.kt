/*
 * Binds date-grouped image files into rows of square thumbnails with selection at two levels: each
 * row (ClearDateDepth) has a select-all icon, and each file tile (ClearFileDepth) has its own
 * check icon. convert rebuilds a row's FlexboxLayout from item.dataList on every bind and loads
 * each thumbnail through Glide with one shared set of options. Every change to a file's select
 * flag is reported to selectBack, whether it comes from a tile tap or from the row toggle, and the
 * row flag follows the files.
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

class DepthImageAdapter(
    listData: MutableList<ClearDateDepth>,
    private val selectBack: (ClearFileDepth, Boolean) -> Unit
) :
    BaseQuickAdapter<ClearDateDepth, BaseViewHolder>(R.layout.item_depth_image, listData) {
    /**
     * Tile edge in pixels is the screen width less 44 dp, split four ways with integer division.
     * For example, if 44 dp is 132 px on a 1080 px screen, the edge is (1080 - 132) / 4 = 237. It
     * is computed once, when the adapter is built.
     */
    private val imageSize = (ScreenUtils.getScreenWidth() - PxUtils.dpToPx(44, App.globalContext)) / 4
    /**
     * Used as default options on every tile request: a placeholder while loading, an error image
     * on failure, 5 dp corners, decoding at the square tile size, and disk caching of both source
     * and transformed data.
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
        // A null list only changes the icon. Every file is reported, even one whose flag already
        // matched.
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

        // The type name is the format pattern and the file count fills it; a null dataList shows
        // 0.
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
        // Flips the row, pushes the new state to every file, then rebinds the row so each tile
        // redraws from its flag. getItemPosition returns -1 once the item has left the list, and
        // then no rebind is asked for.
        but.setOnClickListener {
            item.select = !item.select
            setSelectList(ico, item.dataList, item.select)
            val index = getItemPosition(item)
            if (index != -1) {
                notifyItemChanged(index)
            }
        }

        // Row views are recycled, so tiles from an earlier binding must be cleared or they would
        // pile up.
        flexibleView.removeAllViews()
        // Inflating against flexibleView without attaching gives each tile layout params, which
        // are then forced square before the tile is added by hand.
        item.dataList?.forEach { itemFile ->
            val view: View = LayoutInflater.from(context).inflate(
                R.layout.item_depth_item_image,
                flexibleView,
                false
            )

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
            // Reports the new state before touching icons. Selecting may complete the group and
            // rebind the row. Deselecting always clears the group flag and redraws its icon in
            // place, with no rebind.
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

            // Only File and DocumentFile values start a Glide load; any other value leaves the
            // thumbnail unloaded.
            val file = itemFile.file
            if (file is File) {
                // A name containing "gif" anywhere is decoded as an animated GIF.
                if (file.name.contains("gif")) {
                    Glide.with(context)
                        .applyDefaultRequestOptions(options)
                        .asGif()
                        .load(file)
                        .into(iv)
                } else {
                    Glide.with(context)
                        .applyDefaultRequestOptions(options)
                        .load(file)
                        .into(iv)
                }
            } else if (file is DocumentFile) {
                // A null DocumentFile name fails the == true test and takes the plain load.
                if (file.name?.contains("gif") == true) {
                    Glide.with(context)
                        .applyDefaultRequestOptions(options)
                        .asGif()
                        .load(file.uri)
                        .into(iv)
                } else {
                    Glide.with(context)
                        .applyDefaultRequestOptions(options)
                        .load(file.uri)
                        .into(iv)
                }
            }

            flexibleView.addView(view)
        }

    }

}
