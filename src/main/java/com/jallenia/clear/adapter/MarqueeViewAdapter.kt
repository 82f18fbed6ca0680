/*
 * Supplies marquee rows whose visibility, colours and text come from flags on each MarqueeModel.
 */
package com.jallenia.clear.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jallenia.clear.R
import com.jallenia.clear.model.MarqueeModel
import com.stx.xmarqueeview.XMarqueeView
import com.stx.xmarqueeview.XMarqueeViewAdapter

/**
 * Binds by position into mList, the base class's data, so setData changes what is shown.
 */
class MarqueeViewAdapter(context: Context, mutableList: List<MarqueeModel>) :XMarqueeViewAdapter<MarqueeModel>(mutableList){
    /**
     * Kept because onCreateView needs a context for inflation.
     */
    val mContext :Context = context
    /**
     * Reads mDatas on each access, so it always reflects the list the base class currently holds.
     */
    val mList get() = mDatas
    /**
     * Only some views are changed per flag; a view that no flag touches keeps its layout state.
     */
    override fun onBindView(parent: View?, itemView: View?, position: Int) {
        if (mList[position].isSingleText){
            itemView?.findViewById<TextView>(R.id.tv_percent)?.visibility = View.GONE
        }
        // Compared with true so a null flag counts as false.
        if (mList[position].textColorFlag == true){
            itemView?.findViewById<TextView>(R.id.tv_memory)?.setTextColor(Color.WHITE)
            itemView?.findViewById<TextView>(R.id.tv_name)?.setTextColor(Color.WHITE)
        }

        // Rotated rows show the second line with rotatedTips and hide the icon; other rows show
        // the icon and hide that line.
        if (mList[position].isRotate){
            itemView?.findViewById<LinearLayout>(R.id.ll_second)?.visibility = View.VISIBLE
            itemView?.findViewById<ImageView>(R.id.iv_icon)?.visibility = View.GONE
            itemView?.findViewById<TextView>(R.id.tv_memory)?.text = mList[position].rotatedTips
            itemView?.findViewById<TextView>(R.id.tv_name)?.text = mList[position].name
        }else{
            itemView?.findViewById<LinearLayout>(R.id.ll_second)?.visibility = View.GONE
            itemView?.findViewById<ImageView>(R.id.iv_icon)?.visibility = View.VISIBLE
            itemView?.findViewById<ImageView>(R.id.iv_icon)?.setImageResource(mList[position].icon)
            itemView?.findViewById<TextView>(R.id.tv_name)?.text = mList[position].name
        }

        // percentTextFlag must be non-null, or this line throws; INVISIBLE keeps the percent
        // view's space, unlike GONE for single-text rows.
        if (!mList[position].percentTextFlag!!){
            itemView?.findViewById<TextView>(R.id.tv_percent)?.visibility = View.INVISIBLE
        }

    }

    override fun onCreateView(parent: XMarqueeView): View {
        // Inflated with no parent, so the root's layout attributes from the XML are not applied.
        return LayoutInflater.from(mContext).inflate(R.layout.item_marquee, null)
    }
}
