/*
 * Binds settings rows like the function list but with a layout the caller chooses. Every row's
 * switch drives one MMKV flag, notificationEnabled, which turns a notification on or off.
 */
package com.jallenia.clear.adapter

import android.app.NotificationManager
import android.content.Context
import androidx.appcompat.widget.SwitchCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.base.util.MMKVUtil
import com.jallenia.clear.AppInitializer
import com.jallenia.clear.R
import com.jallenia.clear.model.UserFunctionModel

class UserSettingsAdapter(layoutResId: Int, appLists: MutableList<UserFunctionModel>) :
    BaseQuickAdapter<UserFunctionModel, BaseViewHolder>(layoutResId, appLists) {
    override fun convert(holder: BaseViewHolder, item: UserFunctionModel) {
        holder.setImageResource(R.id.iv_icon, item.ic)
        holder.setText(R.id.tv_name, item.functionName)
        holder.setVisible(R.id.sw_select, item.isSwitch)
        holder.setVisible(R.id.iv_select, !item.isSwitch)
        // The icon is hidden with GONE only when the running app's package name equals the one
        // checked here.
        holder.setGone(R.id.iv_icon,context.packageName == "com.csxx.cleanmaster")
        holder.itemView.findViewById<SwitchCompat>(R.id.sw_select)
            .isChecked = MMKVUtil.get<Boolean>("notificationEnabled", false)
        holder.itemView.findViewById<SwitchCompat>(R.id.sw_select)
            .setOnCheckedChangeListener { buttonView, isChecked ->
                MMKVUtil.save("notificationEnabled", isChecked)
                // Turning the switch on saves the flag and posts the notification through
                // AppInitializer. Turning it off saves false and removes notification id 11 from
                // the tray.
                if (isChecked){
                    AppInitializer().showNotification(holder.itemView.context)
                }else{
                    (holder.itemView.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(11)
                }
            }
    }
}
