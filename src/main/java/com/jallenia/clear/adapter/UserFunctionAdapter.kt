/*
 * Binds user-page function rows: icon, name, a switch or a select image chosen by isSwitch, and a
 * background chosen by row position. Rows with a non-null msg hide both controls; the others tie
 * the switch to the MMKV flag notificationUserEnabled.
 */
package com.jallenia.clear.adapter

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SwitchCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.util.MMKVUtil
import com.jallenia.clear.R
import com.jallenia.clear.model.UserFunctionModel

class UserFunctionAdapter(appLists: MutableList<UserFunctionModel>) :
    BaseQuickAdapter<UserFunctionModel, BaseViewHolder>(R.layout.item_user_function, appLists) {
    override fun convert(holder: BaseViewHolder, item: UserFunctionModel) {
        holder.setImageResource(R.id.iv_icon, item.ic)
        holder.setText(R.id.tv_name, item.functionName)
        holder.setVisible(R.id.sw_select, item.isSwitch)
        holder.setVisible(R.id.iv_select, !item.isSwitch)
        // This runs after the visibility calls above, so a row with a msg ends with both controls
        // GONE whatever isSwitch says.
        if (item.msg != null) {
            holder.itemView.findViewById<SwitchCompat>(R.id.sw_select).visibility =
                View.GONE
            holder.itemView.findViewById<ImageView>(R.id.iv_select).visibility =
                View.GONE
        } else {
            // The stored flag defaults to false when it was never saved, and each toggle writes
            // the new value straight back under the same key.
            holder.itemView.findViewById<SwitchCompat>(R.id.sw_select).isChecked =
                MMKVUtil.get<Boolean>("notificationUserEnabled", false)
            holder.itemView.findViewById<SwitchCompat>(R.id.sw_select)
                .setOnCheckedChangeListener { buttonView, isChecked ->
                    MMKVUtil.save("notificationUserEnabled", isChecked)

                }
        }
        // Only positions 0 to 3 get a background here; later rows keep whatever background their
        // view already has.
        when (holder.position) {
            0 -> {
                holder.setBackgroundResource(R.id.ll_user_item,R.mipmap.ic_user_item1)
            }
            1 -> {
                holder.setBackgroundResource(R.id.ll_user_item,R.mipmap.ic_user_item2)
            }
            2 -> {
                holder.setBackgroundResource(R.id.ll_user_item,R.mipmap.ic_user_item3)
            }
            3 -> {
                holder.setBackgroundResource(R.id.ll_user_item,R.mipmap.ic_user_item4)
            }
        }
    }
}
