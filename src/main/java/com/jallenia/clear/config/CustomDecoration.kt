/*
 * Gives every RecyclerView item the same fixed pixel offsets on each side, taken from the
 * constructor, each defaulting to 0.
 */
package com.jallenia.clear.config

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * 简单的item布局分割线
 */
class CustomDecoration(
    top:Int = 0,
    bottom:Int = 0,
    left:Int = 0,
    right:Int = 0,
) : RecyclerView.ItemDecoration() {

    val topOffset: Int = top
    val bottomOffset: Int = bottom
    val leftOffset: Int = left
    val rightOffset: Int = right

    /**
     * Overwrites whatever the base class set, and first and last items get no special case. With
     * top=4 and bottom=4, neighbouring items end up 8px apart.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = leftOffset
        outRect.right = rightOffset
        outRect.top = topOffset
        outRect.bottom = bottomOffset
    }

}
