/*
 * Shows groups of similar pictures, each row holding a nested four-column grid driven by
 * SimilarPictureItemAdapter. Selection lives on the models: isSelect on each picture and
 * isSelected on each group. Toggling a picture rescans its group and tells PictureSimilarActivity
 * whether the group is now fully selected. selectAll and cancelSelectAll set every picture in one
 * group, while getSelectedList and getSelectedFilePathList collect the selection for callers.
 */
package com.jallenia.clear.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.clear.model.SimilarPictureItemModel
import com.jallenia.clear.model.SimilarPictureModel
import com.jallenia.clear.ui.activity.PictureSimilarActivity
import com.jallenia.clear.util.ClearUtils
import java.io.File
import java.util.ArrayList
import java.util.LinkedHashMap

class SimilarPictureAdapter(list: MutableList<SimilarPictureModel>, private val parentActivity: PictureSimilarActivity) :
    BaseQuickAdapter<SimilarPictureModel, BaseViewHolder>(R.layout.item_similar_picture, list) {

    override fun convert(holder: BaseViewHolder, item: SimilarPictureModel) {
        holder.setText(R.id.tv_time,item.pictureTime)
        holder.setText(R.id.tv_select_all,item.isSelectedText)
        holder.itemView.findViewById<ImageView>(R.id.iv_select).isSelected = item.isSelected

        val rvPic = holder.itemView.findViewById<RecyclerView>(R.id.rcv_picture)
        // A new inner adapter and click listener are built on every bind, each closing over that
        // bind's group item.
        val pictureAdapter = SimilarPictureItemAdapter(item.mList)
        rvPic.setAdapter(pictureAdapter)
        pictureAdapter.addChildClickViewIds(R.id.appIcon, R.id.iv_select)
        pictureAdapter.setOnItemChildClickListener { _, view, pos ->
            if (view.id == R.id.iv_select) {
                // Flips one picture, redraws only that cell, then scans the whole group. The
                // activity hears either all-selected or cancel-all-selected after every toggle.
                item.mList[pos].isSelect = !item.mList[pos].isSelect
                pictureAdapter.notifyItemChanged(pos)
                var isAllSelect = true
                item.mList.forEach {
                    if (!it.isSelect) isAllSelect = false
                }
                if (isAllSelect) {
                    parentActivity.notifyAllSelected(item)
                } else {
                    parentActivity.notifyCancelAllSelected(item)
                }
            } else {
                // 预览图片
                val file = File(item.mList[pos].iconPath)
                // Any other registered child view (appIcon) opens the picture file at iconPath for
                // preview.
                ClearUtils.openFile(context, file)
            }
        }
        rvPic.setLayoutManager(GridLayoutManager(holder.itemView.context, 4))
    }

    /**
     * position must be a valid index into data. notifyItemChanged runs once per picture for the
     * same row, and an empty group triggers no refresh.
     */
    fun selectAll(position: Int) {
        data[position].mList.forEach {
            it.isSelect = true
            notifyItemChanged(position)
        }
    }

    fun cancelSelectAll(position: Int) {
        data[position].mList.forEach {
            it.isSelect = false
            notifyItemChanged(position)
        }
    }

    /**
     * Builds a map from group index to the indices of its selected pictures and drops groups with
     * none. For example, pictures 1 and 3 picked in group 0 and none in group 1 give {0=[1, 3]}.
     * indexOf returns the first equal entry, so equal entries share the earlier index.
     */
    fun getSelectedList(): Map<Int, List<Int>> {
        val linkedHashMap: MutableMap<Int, MutableList<Int>> = LinkedHashMap<Int, MutableList<Int>>()
        for (item in this.data) {
            if (linkedHashMap.containsKey(data.indexOf(item))) {
                for (picture in item.mList) {
                    if (picture.isSelect) {
                        (linkedHashMap[data.indexOf(item)])?.add(item.mList.indexOf(picture))
                    }
                }
            } else {
                linkedHashMap.put(data.indexOf(item), ArrayList())
                for (picture in item.mList) {
                    if (picture.isSelect) {
                        (linkedHashMap[data.indexOf(item)])?.add(item.mList.indexOf(picture))
                    }
                }
            }
        }
        // Keeps insertion order, so groups come out in list order with empty selections removed.
        val hashMap = LinkedHashMap<Int, List<Int>>()
        for ((key, value) in linkedHashMap) {
            if (!value.isEmpty()) {
                hashMap.put(key, value)
            }
        }
        return hashMap
    }

    /**
     * A group flagged isSelected adds all of its pictures whatever their own flags. Otherwise only
     * the pictures with isSelect set are added.
     */
    fun getSelectedFilePathList(): List<SimilarPictureItemModel> {
        val list = ArrayList<SimilarPictureItemModel>()
        data.forEach {
            if (it.isSelected) {
                list.addAll(it.mList)
            } else {
                it.mList.forEach { item ->
                    if (item.isSelect) {
                        list.add(item)
                    }
                }
            }
        }
        return list
    }
}
