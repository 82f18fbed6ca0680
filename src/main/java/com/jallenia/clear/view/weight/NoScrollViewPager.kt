/*
 * ViewPager whose swiping can be switched off; setCanScrollFlag toggles it at any time, and it
 * starts enabled.
 */
package com.jallenia.clear.view.weight

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NoScrollViewPager(context: Context, attributes: AttributeSet) : ViewPager(context, attributes) {

    private var canScrollFlag = true

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Returning false here and in onTouchEvent means the pager neither steals nor handles
        // drags, so the page cannot be swiped.
        return if (!canScrollFlag) false else super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (!canScrollFlag) false else super.onTouchEvent(ev)
    }

    fun setCanScrollFlag(canScrollFlag: Boolean) {
        this.canScrollFlag = canScrollFlag
    }
}
