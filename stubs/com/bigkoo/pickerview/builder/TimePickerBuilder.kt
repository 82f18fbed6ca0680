// Stand-in for Android-PickerView: collects the options of a year/month/day picker.
package com.bigkoo.pickerview.builder

import android.content.Context
import android.graphics.Color
import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import java.util.Calendar

class TimePickerBuilder(internal val context: Context, internal val listener: OnTimeSelectListener) {
    internal var changeListener: OnTimeSelectChangeListener? = null
    internal var cancelListener: View.OnClickListener? = null
    internal var type = booleanArrayOf(true, true, true, false, false, false)
    internal var title = ""
    internal var titleSize = 18
    internal var subCalSize = 17
    internal var contentSize = 18
    internal var titleBgColor = Color.WHITE
    internal var cancelColor = Color.BLUE
    internal var submitColor = Color.BLUE
    internal var titleColor = Color.BLACK
    internal var start: Calendar? = null
    internal var end: Calendar? = null
    internal var date: Calendar? = null

    fun setTimeSelectChangeListener(listener: OnTimeSelectChangeListener) = apply { changeListener = listener }
    fun addOnCancelClickListener(listener: View.OnClickListener) = apply { cancelListener = listener }
    fun setType(type: BooleanArray) = apply { this.type = type }
    /**
     * Ignores its argument and returns the builder; the library records the flag and shows the
     * picker in a dialog only when it is true.
     */
    fun isDialog(isDialog: Boolean) = this
    fun setTitleText(title: String) = apply { this.title = title }
    fun setTitleSize(sp: Int) = apply { titleSize = sp }
    fun setSubCalSize(sp: Int) = apply { subCalSize = sp }
    fun setContentTextSize(sp: Int) = apply { contentSize = sp }
    fun setTitleBgColor(color: Int) = apply { titleBgColor = color }
    fun setCancelColor(color: Int) = apply { cancelColor = color }
    fun setSubmitColor(color: Int) = apply { submitColor = color }
    fun setTitleColor(color: Int) = apply { titleColor = color }
    fun setRangDate(start: Calendar, end: Calendar) = apply { this.start = start; this.end = end }
    fun setDate(date: Calendar) = apply { this.date = date }

    // The platform NumberPicker sets its own row count, spacing and fading, so these take no effect.
    fun setItemVisibleCount(count: Int) = this
    fun setLineSpacingMultiplier(multiplier: Float) = this
    fun isAlphaGradient(alphaGradient: Boolean) = this

    fun build() = TimePickerView(this)
}
