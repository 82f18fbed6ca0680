// Stand-in for BubbleLayout: a FrameLayout drawn as a white rounded bubble with an arrow on its left.
package com.daasuu.bl

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout

class BubbleLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val dp = resources.displayMetrics.density
    private val arrow = 8 * dp
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val path = Path()

    init {
        setWillNotDraw(false)
        setPadding(paddingLeft + arrow.toInt(), paddingTop, paddingRight, paddingBottom)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        path.reset()
        path.addRoundRect(RectF(arrow, 0f, w.toFloat(), h.toFloat()), 8 * dp, 8 * dp, Path.Direction.CW)
        path.moveTo(arrow, 12 * dp)
        path.lineTo(0f, 12 * dp + arrow)
        path.lineTo(arrow, 12 * dp + 2 * arrow)
        path.close()
    }

    override fun onDraw(canvas: Canvas) = canvas.drawPath(path, paint)
}
