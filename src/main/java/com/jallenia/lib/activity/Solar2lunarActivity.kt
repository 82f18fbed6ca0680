/*
 * Converts a solar date picked by the user into a lunar date and shows both. initView wires the
 * back button and the solar row, then builds the picker dialog. The picker shows only year, month
 * and day columns and allows dates from 1990 to 2050. Its confirm callback splits the chosen Date
 * into numbers, converts them with Solar.fromYmd, and writes both texts. The dialog is restyled
 * after build() so it slides up from the bottom at full width.
 */
package com.jallenia.lib.activity

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.jallenia.base.base.BaseActivity
import com.jallenia.base.base.BaseViewModel
import com.jallenia.base.util.LogUtil
import com.jallenia.base.util.clickDelay
import com.jallenia.clear.R
import com.jallenia.clear.databinding.ActivitySolar2lunarBinding
import com.jallenia.lib.util.toFormatStringDay
import com.jallenia.lib.util.toFormatStringMonth
import com.jallenia.lib.util.toFormatStringYear
import java.util.Calendar
import java.util.Date
import com.nlf.calendar.Solar

/**
 * 阳历阴历转换
 */
class Solar2lunarActivity : BaseActivity<BaseViewModel<*>, ActivitySolar2lunarBinding>() {

    /**
     * 时间选择弹窗
     */
    private var timePickerView: TimePickerView? = null

    /**
     * 初始化时间选择器
     */
    private fun initTimePicker() {
        //Dialog 模式下，在底部弹出
        val startDate = Calendar.getInstance()
        // Only the year is changed, so month, day and time come from now. The range therefore
        // starts on today's calendar date in 1990.
        startDate[Calendar.YEAR] = 1990

        val endDate = Calendar.getInstance()
        // The end of the range is today's calendar date in 2050. It is also the initial selection,
        // but each click resets the selection to now.
        endDate[Calendar.YEAR] = 2050
        //时间选择器
        timePickerView = TimePickerBuilder(
            this
        ) { date: Date, v: View ->
            val year = toFormatStringYear(date).toInt()
            val month = toFormatStringMonth(date).toInt()
            val day = toFormatStringDay(date).toInt()
            // The date goes to Solar.fromYmd as plain year, month and day numbers from the
            // formatted strings. A leap month comes back negative.
            val lunarDate = Solar.fromYmd(year, month, day).lunar

            // The parts are ints, so any leading zero from the formatted strings is dropped here.
            mDataBinding.tvSloarData.text = "${year}年${month}月${day}日"
            // abs drops the sign, so a leap month prints the same as the ordinary month with that
            // number, with no leap mark.
            mDataBinding.tvLunarData.text = "农历${lunarDate.year}年${Math.abs(lunarDate.month)}月${lunarDate.day}日"
        }
            .setTimeSelectChangeListener { date: Date? -> LogUtil.i("pvTime", "onTimeSelectChanged") }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isDialog(true)
            .addOnCancelClickListener { v: View? -> LogUtil.i("pvTime", "onCancelClickListener") }
            .setItemVisibleCount(4)
            .setLineSpacingMultiplier(3f)
            .setTitleText("")
            .setTitleSize(15)
            .setSubCalSize(14)
            .setContentTextSize(16)
            .setTitleBgColor(resources.getColor(com.jallenia.ad.R.color.white))
            .setCancelColor(resources.getColor(R.color.color_898989))
            .setSubmitColor(resources.getColor(com.jallenia.ad.R.color.black))
            .setTitleColor(resources.getColor(com.jallenia.ad.R.color.black))
            .isAlphaGradient(true)
            .setRangDate(startDate, endDate)
            .setDate(endDate)
            .build()

        // Runs only if dialog is non-null. The dialog container layout gets full width, bottom gravity and
        // no side margins. The window gets a slide animation, bottom gravity and a 0.3 dim.
        timePickerView?.dialog?.run {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            // Replacing the container's params makes the picker fill the dialog's width and sit at
            // its bottom.
            timePickerView?.dialogContainerLayout?.layoutParams = params
            // The window can be null, and let skips the styling in that case.
            window?.let {
                it.setWindowAnimations(R.style.picker_view_slide_anim)//修改动画样式
                it.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                it.setDimAmount(0.3f)
            }
        }
    }


    override fun getLayoutId() = R.layout.activity_solar2lunar

    override fun initDataObserver() {

    }

    override fun initView() {
        mDataBinding.ivBack.clickDelay {
            finish()
        }
        // This listener is registered before initTimePicker runs, but it reads the field at click
        // time, so it uses the built picker. Safe calls make a click do nothing if the picker is
        // null.
        mDataBinding.llSolar.clickDelay {
            // The current time is passed to setDate on every click before show() is called.
            timePickerView?.setDate(Calendar.getInstance())
            timePickerView?.show()
        }
        // Builds the picker once per activity. Later clicks reuse this same instance.
        initTimePicker()
    }
}
