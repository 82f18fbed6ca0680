/*
 * Renders one card per album. Glide loads the cover into iv_icon, and text fields show the album
 * name, the picture count with the 个 suffix, and the total size. A nested four-column grid
 * previews the pictures through AlbumPictureAdapter. The grid's layout manager and adapter are
 * replaced on every bind, so a recycled card never keeps another album's preview.
 */
package com.jallenia.clear.adapter

import androidx.constraintlayout.utils.widget.ImageFilterView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.clear.bean.FileBean
import com.jallenia.clear.model.AlbumModel
import com.jallenia.clear.config.CustomDecoration
import com.blankj.utilcode.util.ConvertUtils

class AlbumAdapter(dataList : MutableList<AlbumModel>) :BaseQuickAdapter<AlbumModel, BaseViewHolder>(R.layout.item_album, dataList){
    override fun convert(holder: BaseViewHolder, item: AlbumModel) {
        Glide.with(holder.getView<ImageFilterView>(R.id.iv_icon)).load(item.albumIcon).into(holder.getView<ImageFilterView>(R.id.iv_icon))
        holder.setText(R.id.tv_name,item.albumName)
        holder.setText(R.id.tv_size,item.imageList.size.toString()+"个")
        // albumTotalSize is in bytes and is shown in a unit that fits, with two decimals; for
        // example, 1536 bytes shows as 1.50KB.
        holder.setText(R.id.tv_album_size, ConvertUtils.byte2FitMemorySize(item.albumTotalSize,2))
        holder.getView<RecyclerView>(R.id.rcv).layoutManager = GridLayoutManager(holder.itemView.context,4)
        // Five or more images are cut to the first four, which fill exactly one row of the 4-span
        // grid. A list of four or fewer images is passed in whole, so exactly four still goes
        // through the else branch.
        if (item.imageList.size>=5){
            val newList = mutableListOf<FileBean>()
            newList.add(item.imageList[0])
            newList.add(item.imageList[1])
            newList.add(item.imageList[2])
            newList.add(item.imageList[3])
            holder.getView<RecyclerView>(R.id.rcv).adapter = AlbumPictureAdapter(newList)
        }else{
            holder.getView<RecyclerView>(R.id.rcv).adapter = AlbumPictureAdapter(item.imageList)
        }
        // 复用的 item 只添加一次间距装饰
        if (holder.getView<RecyclerView>(R.id.rcv).itemDecorationCount == 0) {
            holder.getView<RecyclerView>(R.id.rcv).addItemDecoration(
                CustomDecoration(
                    15,0,15,0))
        }
    }

}
