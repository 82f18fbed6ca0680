// Stand-in for JumpingBeans: appends dots to a TextView and makes them jump one after another.
package net.frakbot.jumpingbeans

import android.animation.ValueAnimator
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.view.animation.LinearInterpolator
import android.widget.TextView
import kotlin.math.PI
import kotlin.math.sin

class JumpingBeans private constructor(private val textView: TextView, private val text: CharSequence, private val animator: ValueAnimator) {

    /** Stops the animation and puts back the text as it was before the dots. */
    fun stopJumping() {
        animator.cancel()
        textView.text = text
    }

    private class Bean : CharacterStyle() {
        var shift = 0

        override fun updateDrawState(tp: TextPaint) {
            tp.baselineShift += shift
        }
    }

    class Builder internal constructor(private val textView: TextView) {
        private var dots = ""
        private var loopDuration = 1300

        fun appendJumpingDots() = apply { dots = "..." }

        fun setLoopDuration(loopDuration: Int) = apply { this.loopDuration = loopDuration }

        fun build(): JumpingBeans {
            val text = textView.text
            val jumping = SpannableStringBuilder(text).append(dots)
            val beans = dots.indices.map { Bean().also { b -> jumping.setSpan(b, text.length + it, text.length + it + 1, 0) } }
            textView.text = jumping
            // Each dot rises and falls in its own slice of the loop, then rests.
            val animator = ValueAnimator.ofFloat(0f, 1f).setDuration(loopDuration.toLong())
            animator.repeatCount = ValueAnimator.INFINITE
            animator.interpolator = LinearInterpolator()
            animator.addUpdateListener { a ->
                beans.forEachIndexed { i, b ->
                    val t = a.animatedFraction * (beans.size + 1) - i
                    b.shift = if (t in 0f..1f) -(sin(PI * t) * textView.textSize / 4).toInt() else 0
                }
                textView.invalidate()
            }
            animator.start()
            return JumpingBeans(textView, text, animator)
        }
    }

    companion object {
        @JvmStatic
        fun with(textView: TextView) = Builder(textView)
    }
}
