package com.jallenia.clear.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CustomDecoration(
    val t: Int = 0,
    val b: Int = 0,
    val l: Int = 0,
    val r: Int = 0
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // super zeroes outRect, so these offsets must be set after it. Every item gets the same
        // offsets, so neighbours are separated by b + t vertically and r + l horizontally.
        super.getItemOffsets(outRect, view, parent, state)
        outRect.left = l
        outRect.right = r
        outRect.top = t
        outRect.bottom = b
    }

}
