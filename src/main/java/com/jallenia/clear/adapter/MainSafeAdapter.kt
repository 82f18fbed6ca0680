package com.jallenia.clear.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jallenia.clear.R
import com.jallenia.clear.model.MainSafeModel

class MainSafeAdapter(dataList:MutableList<MainSafeModel>):BaseQuickAdapter<MainSafeModel,BaseViewHolder>(R.layout.item_phone_function,dataList) {
    override fun convert(holder: BaseViewHolder, item: MainSafeModel) {
        holder.setImageResource(R.id.iv_icon, item.icon)
        holder.setText(R.id.tv_title,item.name)
        holder.setText(R.id.tv_tips,item.tips)
        holder.setText(R.id.tv_function,item.buttonText)

        // The red tip colour applies only under this package name and only to these two exact tip
        // strings. Other tips get the layout colour back, as a recycled row may have been red.
        if (context.packageName == "com.csxx.cleanmaster"){
            if (item.tips == "释放更多空间" || item.tips == "缓解手机发烫"){
                holder.setTextColor(R.id.tv_tips,Color.parseColor("#FF4A58"))
            } else {
                holder.setTextColor(R.id.tv_tips,Color.parseColor("#999999"))
            }
        }
    }
}
