/*
 * Builds an empty-state view in code, an image above a text in a vertical LinearLayout centred by
 * a RelativeLayout, and hands it to a BaseQuickAdapter.
 */
package com.jallenia.clear.util

import android.content.Context
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jallenia.clear.R

object EmptyLayoutUtils {
    fun setEmptyLayout(
        context: Context,
        adapter: BaseQuickAdapter<*, *>,
        parentViewGroupGravity: Int? = Gravity.CENTER,
        imageViewResources: Int? = R.mipmap.img_empty,
        textViewText: String? = "没有发现相关内容哦~",
    ) {
        // A null gravity or image argument throws at the !! here; only the text may be null.
        val relativeLayout = RelativeLayout(context).apply {
            gravity = parentViewGroupGravity!!
        }
        val imageView = ImageView(context).apply {
            setImageResource(imageViewResources!!)

        }
        val textView = TextView(context).apply {
            text = textViewText
            gravity = Gravity.CENTER
            layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT
            ).apply {
                // The 20 sp value, converted to pixels, separates the text from the image.
                topMargin = PxUtils.spToPx(20, context)
            }
        }


        val viewGroup = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        viewGroup.addView(imageView)
        viewGroup.addView(textView)


        relativeLayout.addView(viewGroup)

        // The adapter shows this view in place of items while its data is empty.
        adapter.setEmptyView(relativeLayout)
    }

}
