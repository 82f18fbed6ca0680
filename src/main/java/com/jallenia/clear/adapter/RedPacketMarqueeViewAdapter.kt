/*
 * Marquee adapter for red-packet entries. Each item_red_packet_marquee view gets its name and time
 * text, plus a head image that Glide loads with rounded corners and img_empty on error. Entries
 * are read from mList, the same list handed to the base adapter.
 */
package com.jallenia.clear.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jallenia.clear.R
import com.jallenia.clear.model.RedPacketMarqueeModel
import com.stx.xmarqueeview.XMarqueeView
import com.stx.xmarqueeview.XMarqueeViewAdapter

class RedPacketMarqueeViewAdapter(val mContext: Context, val mList: List<RedPacketMarqueeModel>) :
    XMarqueeViewAdapter<RedPacketMarqueeModel>(mList) {
    override fun onBindView(parent: View?, view: View?, position: Int) {
        view?.findViewById<TextView>(R.id.iv_tips)?.text = mList[position].name
        view?.findViewById<TextView>(R.id.iv_time)?.text = mList[position].time
        // A 360-pixel corner radius rounds any head image up to 720 pixels wide into a circle.
        val pickOptions = RequestOptions.bitmapTransform(RoundedCorners(360)).error(R.mipmap.img_empty)
        Glide.with(mContext)
            .load(mList[position].icon)
            .apply(pickOptions)
            .into(view?.findViewById<ImageView>(R.id.iv_head)!!)
    }

    override fun onCreateView(parent: XMarqueeView?): View {
        return LayoutInflater.from(mContext).inflate(R.layout.item_red_packet_marquee, null)
    }
}
