/*
 * Lists permissions, each row showing the permission description and how many apps are in its
 * appList.
 */
package com.jallenia.clear.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.clear.model.PermissionModel

/**
 * 权限列表适配器
 */
class PermissionAdapter(list:MutableList<PermissionModel>) : BaseQuickAdapter<PermissionModel, BaseViewHolder>(
    R.layout.item_permission_list,list
) {

    override fun convert(holder: BaseViewHolder, item: PermissionModel) {
        holder.setText(R.id.tv_permission_name,item.permissionDescribe)
        // The count is turned into a String so it is shown as text and not read as a string
        // resource id.
        holder.setText(R.id.tv_permission_app_num,item.appList.size.toString())
    }
}
