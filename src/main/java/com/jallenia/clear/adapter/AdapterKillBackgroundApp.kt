/*
 * Binds each KillAppAnimatorModel to an item_app_icon cell for a RecyclerView: convert puts the
 * model's icon drawable into appIcon and hides the selection marker, so cells cannot show a
 * selected state.
 */
package com.jallenia.clear.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.clear.model.KillAppAnimatorModel

class AdapterKillBackgroundApp(list: MutableList<KillAppAnimatorModel>) :
    BaseQuickAdapter<KillAppAnimatorModel, BaseViewHolder>(R.layout.item_app_icon, list) {
    override fun convert(holder: BaseViewHolder, item: KillAppAnimatorModel) {
        holder.setImageDrawable(
            R.id.appIcon,
            item.icon
        )
        holder.setVisible(R.id.iv_select , false)
    }

}
