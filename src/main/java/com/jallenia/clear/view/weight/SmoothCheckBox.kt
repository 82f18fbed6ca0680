/*
 * One fraction drives all drawing. The grey ring always shows, and any value above zero adds a
 * green disc of radius r times the fraction plus the white tick. setChecked, which a tap calls
 * with animation, stores the state and tells the listener at once, then sets the fraction to 0 or
 * 1 or animates it there over 300 ms.
 */
package com.jallenia.clear.view.weight

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View

/**
 * A round check box: a grey ring when unchecked, a green disc with a white tick when checked. A
 * tap toggles it with a short animation.
 */
class SmoothCheckBox(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    /**
     * onCheckedChanged fires on every setChecked call, even when the value stays the same;
     * onCheckedAnimatorEnd fires only after animated changes.
     */
    interface OnCheckedChangeListener {
        fun onCheckedChanged(checkBox: SmoothCheckBox, isChecked: Boolean)

        fun onCheckedAnimatorEnd()
    }

    var isChecked = false
        private set
    private var listener: OnCheckedChangeListener? = null
    private var fraction = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        setOnClickListener { setChecked(!isChecked, true) }
    }

    fun setOnCheckedChangeListener(listener: OnCheckedChangeListener) {
        this.listener = listener
    }

    /** With animate, onCheckedAnimatorEnd follows once the change is drawn. */
    fun setChecked(checked: Boolean, animate: Boolean) {
        // State and listener come first, so the listener sees the new value while the drawing
        // still shows the old one.
        isChecked = checked
        listener?.onCheckedChanged(this, checked)
        val end = if (checked) 1f else 0f
        if (!animate) {
            fraction = end
            invalidate()
            return
        }
        // Starting from the current fraction lets a tap during an animation turn back from where
        // the drawing is.
        ValueAnimator.ofFloat(fraction, end).setDuration(300).apply {
            addUpdateListener {
                fraction = it.animatedValue as Float
                invalidate()
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    listener?.onCheckedAnimatorEnd()
                }
            })
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        val r = minOf(width, height) / 2f
        val cx = width / 2f
        val cy = height / 2f
        // Example: a 60 px box gives r = 30, a 5 px stroke and a ring at radius 25, so the stroke
        // stays inside the view.
        paint.strokeWidth = r / 6
        paint.style = Paint.Style.STROKE
        paint.color = Color.LTGRAY
        canvas.drawCircle(cx, cy, r - paint.strokeWidth, paint)
        if (fraction == 0f) return
        paint.style = Paint.Style.FILL
        paint.color = Color.parseColor("#4BD16B")
        canvas.drawCircle(cx, cy, r * fraction, paint)
        paint.style = Paint.Style.STROKE
        paint.color = Color.WHITE
        val tick = Path().apply {
            moveTo(cx - r / 2, cy)
            lineTo(cx - r / 8, cy + r / 3)
            lineTo(cx + r / 2, cy - r / 3)
        }
        canvas.drawPath(tick, paint)
    }
}
