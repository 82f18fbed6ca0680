/*
 * A looping linear animator sweeps a fraction from 0 to 1 every 1.5 s. Each update stores the
 * fraction and redraws, and onDraw turns it into the radius and alpha of two rings.
 */
package com.jallenia.clear.view.weight

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator

/**
 * Rings that grow out of the view's centre and fade, drawn behind a start button while its
 * animation runs.
 */
class RippleView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var fraction = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 1500
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            fraction = it.animatedValue as Float
            invalidate()
        }
    }

    fun startAnimation() {
        // The check keeps a repeated call from restarting the cycle at zero.
        if (!animator.isStarted) animator.start()
    }

    fun stopAnimation() {
        animator.cancel()
        // After cancel the animator is no longer started, so the redraw that follows draws
        // nothing.
        fraction = 0f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        animator.cancel()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        if (!animator.isStarted) return
        val max = minOf(width, height) / 2f
        // Two rings half a cycle apart.
        for (f in floatArrayOf(fraction, (fraction + 0.5f) % 1f)) {
            // Example in a 200 px view: at f = 0.5 the alpha is 60 and the radius 80; at f = 0
            // they are 120 and 60.
            paint.alpha = ((1 - f) * 120).toInt()
            canvas.drawCircle(width / 2f, height / 2f, max * (0.6f + 0.4f * f), paint)
        }
    }
}
