package com.jallenia.lib.util

import android.text.InputFilter
import android.text.Spanned

/**
 * 自定义 InputFilter类——限制 EditText内容输入范围
 */
class InputFilterMinMax(
    private var min: Float,
    private var max: Float
) : InputFilter {

    private fun isInRange(
        bound1: Float,
        bound2: Float,
        value: Float
    ): Boolean {
        // Bounds are accepted in either order, so a min greater than max still works.
        return if (bound2 > bound1) value in bound1..bound2 else value in bound2..bound1
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        try {
            if (source == "." && dest.toString().isEmpty()) {
                return "0."
            }
            // The text as it would read: source put in place of dest's selection, at the cursor.
            val text = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
            if (text.contains(".")) {
                val index: Int = text.indexOf(".")
                val fractionLength: Int = text.substring(index)
                    .length
                // The length includes the dot, so over 5 means more than four decimals.
                if (fractionLength > 5) {  //最多输入4位小数
                    return ""
                }
            }
            // Unparsable text, such as a lone minus sign, throws and is rejected below.
            val input = text.toFloat()
            // A value between 0 and the lower bound is still being typed: more digits can bring it into range.
            if (isInRange(min, max, input) || isInRange(0f, minOf(min, max), input)) {
                return null
            }
        } catch (ignored: Exception) {
        }
        return ""
    }
}
