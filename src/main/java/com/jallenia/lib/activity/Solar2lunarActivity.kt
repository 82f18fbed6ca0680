package com.jallenia.lib.activity

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
import unnamed.rw0
import unnamed.x72
import unnamed.y72

/**
 * 阳历阴历转换
 */
class Solar2lunarActivity : BaseActivity<BaseViewModel<*>, ActivitySolar2lunarBinding>() {

    /**
     * 时间选择弹窗
     */
    private var timePickerView: y72? = null

    /**
     * 初始化时间选择器
     */
    private fun initTimePicker() {
        //Dialog 模式下，在底部弹出
        val startDate = Calendar.getInstance()
        // Only the year is replaced, so the rest is still the current date and time. On a 15
        // March, startDate is 15 March 1990 and endDate is 15 March 2050.
        startDate[Calendar.YEAR] = 1990

        val endDate = Calendar.getInstance()
        endDate[Calendar.YEAR] = 2050
        //时间选择器
        timePickerView = x72(
            this
        ) { date: Date, v: View ->
            val year = toFormatStringYear(date).toInt()
            val month = toFormatStringMonth(date).toInt()
            val day = toFormatStringDay(date).toInt()
            // The date goes to rw0.b as plain year, month and day numbers from the formatted
            // strings.
            val lunarDate = rw0.b(rw0.b(year, month, day))

            // The numbers are unpadded, so 5 March 2024 shows as 2024年3月5日.
            mDataBinding.tvSloarData.text = "${year}年${month}月${day}日"
            mDataBinding.tvLunarData.text = "农历${lunarDate.a}年${lunarDate.b}月${lunarDate.c}日"
        }
            .m { date: Date? -> LogUtil.i("pvTime", "onTimeSelectChanged") }
            .r(booleanArrayOf(true, true, true, false, false, false))
            .d(true)
            .a { v: View? -> LogUtil.i("pvTime", "onCancelClickListener") }
            .h(4)
            .i(3f)
            .q("")
            .p(15)
            .k(14)
            .f(16)
            .n(resources.getColor(com.jallenia.ad.R.color.white))
            .e(resources.getColor(R.color.color_898989))
            .l(resources.getColor(com.jallenia.ad.R.color.black))
            .o(resources.getColor(com.jallenia.ad.R.color.black))
            .c(true)
            .j(startDate, endDate)
            .g(endDate)
            .b()

        // Runs only if j() returns non-null. The view from k() gets full width, bottom gravity and
        // no side margins. The window gets a slide animation, bottom gravity and a 0.3 dim.
        timePickerView?.j()?.run {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            timePickerView?.k()?.layoutParams = params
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
        mDataBinding.llSolar.clickDelay {
            // The current time is passed to D on every click before w() is called.
            timePickerView?.D(Calendar.getInstance())
            timePickerView?.w()
        }
        // The click handler only uses safe calls, so while timePickerView is null a click does
        // nothing.
        initTimePicker()
    }
}
