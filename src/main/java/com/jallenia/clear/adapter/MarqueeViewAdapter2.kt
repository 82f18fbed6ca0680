/*
 * Binds MarqueeModel entries into marquee item views inflated from item_marquee, setting texts and
 * toggling the percent, second-row and icon views for each entry. The memory TextView of the view
 * bound at position 0 is kept in a field and returned by getOneTextView, so callers can change
 * that text after binding. getOneTextView returns null until position 0 has been bound at least
 * once.
 */
package com.jallenia.clear.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jallenia.clear.R
import com.jallenia.clear.model.MarqueeModel
import com.stx.xmarqueeview.XMarqueeView
import com.stx.xmarqueeview.XMarqueeViewAdapter

class MarqueeViewAdapter2(val context: Context, data: List<MarqueeModel>) :
        XMarqueeViewAdapter<MarqueeModel>(data) {
    /**
     * Written only when position 0 is bound, so it always points at the most recent view bound for
     * the first entry.
     */
    private var mTvMemory: TextView? = null
    override fun onBindView(parent: View?, view: View, position: Int) {
        val bean = mDatas[position]
        val mTvMemory = view.findViewById<TextView>(R.id.tv_memory)
        if (position == 0) {
            this.mTvMemory = mTvMemory
        }
        val tvPercent = view.findViewById<TextView>(R.id.tv_percent)
        val tvName = view.findViewById<TextView>(R.id.tv_name)
        val llSecond = view.findViewById<LinearLayout>(R.id.ll_second)
        val ivIcon = view.findViewById<ImageView>(R.id.iv_icon)

        // 只显示单行文字时隐藏百分比
        if (bean?.isSingleText == true) tvPercent.visibility = View.GONE
        // 颜色 白色文字
        if (bean?.textColorFlag == true) {
            mTvMemory.setTextColor(Color.WHITE)
            tvName.setTextColor(Color.WHITE)
        }
        if (bean?.isRotate == true) {
            llSecond.visibility = View.VISIBLE
            ivIcon.visibility = View.GONE
            mTvMemory.text = bean.rotatedTips
            tvName.text = bean.name
        } else {
            llSecond.visibility = View.GONE
            ivIcon.visibility = View.VISIBLE
            // In this branch the entry must not be null, because `!!` throws on a null entry.
            ivIcon.setImageResource(bean!!.icon)
            tvName.text = bean.name
        }
        // INVISIBLE hides the percent text but keeps its space. A non-empty percentText below
        // still makes it visible again, so percentText wins over both this flag and the
        // single-text GONE above.
        if (!bean?.percentTextFlag!!) {
            tvPercent.visibility = View.INVISIBLE
        }
        if (!TextUtils.isEmpty(bean.percentText)) {
            tvPercent.visibility = View.VISIBLE
            tvPercent.text = bean.percentText
        }
    }

    override fun onCreateView(parent: XMarqueeView?): View {
        // Inflated with no parent, so the marquee view decides the layout params when it attaches
        // the item.
        return LayoutInflater.from(context).inflate(R.layout.item_marquee, null)
    }

    fun getOneTextView(): TextView? {
        return mTvMemory
    }
}
