// Stand-in for Android-PickerView: a year/month/day picker made of NumberPickers, in a dialog,
// that reports the picked date on submit.
package com.bigkoo.pickerview.view

import android.app.Dialog
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import java.util.Calendar
import java.util.Date

class TimePickerView(private val options: TimePickerBuilder) {
    private val context = options.context
    private val year = picker("年")
    private val month = picker("月")
    private val day = picker("日")
    val dialogContainerLayout = FrameLayout(context)
    /**
     * Always created here; the library's picker builds its dialog only after isDialog(true) and
     * otherwise gives null.
     */
    val dialog: Dialog? = Dialog(context)

    init {
        val bar = LinearLayout(context).apply { setBackgroundColor(options.titleBgColor) }
        bar.addView(text("取消", options.subCalSize, options.cancelColor) { options.cancelListener?.onClick(it); dismiss() })
        bar.addView(text(options.title, options.titleSize, options.titleColor, null), LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
        bar.addView(text("确定", options.subCalSize, options.submitColor) { options.listener.onTimeSelect(date(), it); dismiss() })
        val wheels = LinearLayout(context).apply { gravity = Gravity.CENTER; setBackgroundColor(options.titleBgColor) }
        // Only the first three type flags are read; the library also builds hour, minute and
        // second wheels for the other three.
        listOf(year, month, day).forEachIndexed { i, p ->
            p.visibility = if (options.type[i]) View.VISIBLE else View.GONE
            wheels.addView(p)
        }
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        root.addView(bar, MATCH_PARENT, WRAP_CONTENT)
        root.addView(wheels, MATCH_PARENT, WRAP_CONTENT)
        dialogContainerLayout.addView(root)
        year.minValue = options.start?.get(Calendar.YEAR) ?: 1900
        year.maxValue = options.end?.get(Calendar.YEAR) ?: 2100
        setDate(options.date ?: Calendar.getInstance())
        dialog?.setContentView(dialogContainerLayout)
        dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
    }

    private fun picker(unit: String) = NumberPicker(context).apply {
        setFormatter { "$it$unit" }
        wrapSelectorWheel = false
        if (Build.VERSION.SDK_INT >= 29) textSize = sp(options.contentSize)
        setOnValueChangedListener { _, _, _ ->
            limit()
            options.changeListener?.onTimeSelectChanged(date())
        }
    }

    private fun text(s: String, size: Int, color: Int, click: View.OnClickListener?) = TextView(context).apply {
        text = s
        gravity = Gravity.CENTER
        setTextColor(color)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        val pad = sp(12).toInt()
        setPadding(pad, pad, pad, pad)
        setOnClickListener(click)
    }

    private fun sp(sp: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), context.resources.displayMetrics)

    /** Keeps month and day inside the range and the month's length. */
    private fun limit() {
        val s = options.start
        val e = options.end
        val atStart = s != null && year.value == s[Calendar.YEAR]
        val atEnd = e != null && year.value == e[Calendar.YEAR]
        month.minValue = if (atStart) s!![Calendar.MONTH] + 1 else 1
        month.maxValue = if (atEnd) e!![Calendar.MONTH] + 1 else 12
        val c = Calendar.getInstance().apply { clear(); set(year.value, month.value - 1, 1) }
        day.minValue = if (atStart && month.value == s!![Calendar.MONTH] + 1) s[Calendar.DAY_OF_MONTH] else 1
        day.maxValue = if (atEnd && month.value == e!![Calendar.MONTH] + 1) e[Calendar.DAY_OF_MONTH] else c.getActualMaximum(Calendar.DAY_OF_MONTH)
    }

    private fun date(): Date = Calendar.getInstance().apply { clear(); set(year.value, month.value - 1, day.value) }.time

    fun setDate(date: Calendar) {
        year.value = date[Calendar.YEAR]
        limit()
        month.value = date[Calendar.MONTH] + 1
        limit()
        day.value = date[Calendar.DAY_OF_MONTH]
    }

    /**
     * Always shows the dialog; the library, when not in dialog mode, adds the picker to the
     * activity's decor view instead.
     */
    fun show() = dialog!!.show()

    private fun dismiss() = dialog!!.dismiss()
}
