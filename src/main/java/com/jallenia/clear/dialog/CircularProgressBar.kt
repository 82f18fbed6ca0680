/*
 * Paints two arcs on each draw: a grey full circle and a green sweep proportional to progress.
 * Setting progress clamps it and requests a redraw. setProgress with a duration animates through
 * that same setter, so every frame is clamped and redrawn.
 */
package com.jallenia.clear.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A ring filled clockwise from the top by progress percent (0..100).
 */
class CircularProgressBar(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    var progress = 0
        set(value) {
            // For example, 150 is stored as 100 and -5 as 0, so the sweep never exceeds a full
            // turn.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    /** Moves to progress over duration ms. */
    fun setProgress(progress: Int, duration: Long) {
        ValueAnimator.ofInt(this.progress, progress).setDuration(duration).apply {
            // Each frame goes through the clamping setter, so animating toward 120 stops visually
            // at 100.
            addUpdateListener { this@CircularProgressBar.progress = it.animatedValue as Int }
        }.start()
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is a twelfth of the smaller side, for example 12 px for a 144 px view.
        // Insetting the arc by half the stroke keeps it inside the view bounds.
        paint.strokeWidth = minOf(width, height) / 12f
        val inset = paint.strokeWidth / 2
        paint.color = Color.parseColor("#E5E5E5")
        canvas.drawArc(inset, inset, width - inset, height - inset, 0f, 360f, false, paint)
        paint.color = Color.parseColor("#4BD16B")
        // -90 degrees is the top, and each percent is 3.6 degrees, so a progress of 25 draws a 90
        // degree quarter.
        canvas.drawArc(inset, inset, width - inset, height - inset, -90f, progress * 3.6f, false, paint)
    }
}
