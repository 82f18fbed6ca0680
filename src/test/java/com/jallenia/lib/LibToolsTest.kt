/*
 * Drives the tool screens of com.jallenia.lib: phone-number lookup against a local API server, the
 * web page opener, the solar-to-lunar date dialog and the unit converter. views walks a view tree
 * to find widgets by class, and ask and convert build a screen and type into it. waitChange pumps
 * the main looper until a lookup answer is shown.
 */
package com.jallenia.lib

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import apiserver.ApiServer
import com.jallenia.clear.R
import com.jallenia.lib.activity.PhoneActivity
import com.jallenia.lib.activity.Solar2lunarActivity
import com.jallenia.lib.activity.UnitConvertActivity
import com.jallenia.lib.activity.WebUtilActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J33–J35 and the tools buttons (J18, J32): the tools of com.jallenia.lib. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LibToolsTest {

    /**
     * Depth first, each view before its children and the children in layout order. The order
     * matters where the result is destructured, as with the three number pickers.
     */
    private fun <T : View> views(v: View, type: Class<T>): List<T> =
        (if (type.isInstance(v)) listOf(type.cast(v)!!) else emptyList()) +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), type) } } ?: emptyList())

    private fun <A : Activity> ask(cls: Class<A>, input: Int, text: String, button: Int): A {
        // The server is started and its address stored in api.url before the activity is built.
        System.setProperty("api.url", ApiServer.start())
        val a = Robolectric.buildActivity(cls).setup().get()
        a.findViewById<EditText>(input).setText(text)
        a.findViewById<View>(button).performClick()
        return a
    }

    /** Lets the main looper run until [view] shows something other than [before]. */
    private fun waitChange(view: TextView, before: String) {
        // Up to 100 rounds of idling with 50 ms sleeps, about five seconds in all. On timeout it
        // returns quietly and the following assertion reports the failure.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (view.text.toString() != before) return
            Thread.sleep(50)
        }
    }

    private fun phone(number: String) = ask(PhoneActivity::class.java, R.id.et_other, number, R.id.tv_click)

    @Test
    fun phoneLookupShowsRegionAndCarrier() {
        // An eleven-digit number is looked up. The city view starts at its placeholder and changes
        // once the answer is shown.
        val a = phone("13800138000")
        val city = a.findViewById<TextView>(R.id.tv_city)
        waitChange(city, "----")
        assertEquals("北京-北京 : 中国移动", city.text.toString())
        assertEquals("13800138000", a.findViewById<TextView>(R.id.tv_ip).text.toString())
    }

    @Test
    fun phoneLookupRefusesBadNumber() {
        // Seven digits are refused at once with a toast, and the number view keeps its
        // placeholder.
        val a = phone("1380013")
        assertEquals("请确认是否输入正确手机号", ShadowToast.getTextOfLatestToast())
        assertEquals("__", a.findViewById<TextView>(R.id.tv_ip).text.toString())
    }

    @Test
    fun webUtilOpensThePageOfItsType() {
        val main = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The type passed to gotoActivity becomes the end of the loaded URL's path, here 4.
        WebUtilActivity.gotoActivity(main, 4)
        val a = Robolectric.buildActivity(WebUtilActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        val web = views(a.findViewById(R.id.ll_adpage), WebView::class.java).single()
        assertTrue(shadowOf(web).lastLoadedUrl.endsWith("/h5/4"))
    }

    @Test
    fun solarDateConvertsToLunar() {
        val a = Robolectric.buildActivity(Solar2lunarActivity::class.java).setup().get()
        a.findViewById<View>(R.id.ll_solar).performClick()
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        // The pickers are taken in tree order as year, month and day. The confirm view is found by
        // its label.
        val (y, m, d) = views(root, NumberPicker::class.java)
        y.value = 2024; m.value = 2; d.value = 10
        views(root, TextView::class.java).first { it.text == "确定" }.performClick()
        // Both the picked solar date and its lunar equivalent are shown.
        assertEquals("2024年2月10日", a.findViewById<TextView>(R.id.tv_sloar_data).text.toString())
        assertEquals("农历2024年1月1日", a.findViewById<TextView>(R.id.tv_lunar_data).text.toString())
    }

    private fun convert(type: String, from: Int, value: String): UnitConvertActivity {
        val a = Robolectric.buildActivity(UnitConvertActivity::class.java, Intent().putExtra("type", type)).setup().get()
        // Focus is taken before typing, so the text change is handled as input in that field.
        a.findViewById<EditText>(from).apply { requestFocus(); setText(value) }
        return a
    }

    private fun UnitConvertActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun unitConvertLength() {
        // These cases show the ratios: 3 in et_c gives 10 in et_cm, et_m is et_cm / 100, et_f is 3
        // × et_cm and et_l is 30 × et_cm. For example, 100000000 in et_cm gives 1000000, 30000000
        // and 300000000. ll_temp stays hidden for this type.
        val a = convert("长度转换", R.id.et_c, "3")
        assertEquals(View.GONE, a.findViewById<View>(R.id.ll_temp).visibility)
        assertEquals("10", a.text(R.id.et_cm))
        assertEquals("0.1", a.text(R.id.et_m))
        val c = convert("长度转换", R.id.et_cm, "100000000")
        assertEquals(listOf("1000000", "30000000", "300000000"), listOf(R.id.et_m, R.id.et_c, R.id.et_f).map { c.text(it) })
        assertEquals("30", convert("长度转换", R.id.et_cm, "1").text(R.id.et_l))
    }

    @Test
    fun unitConvertTemperature() {
        // et_hsd is et_ssd × 1.8 + 32 and et_ksd is et_ssd + 273.15. So 10 gives 50 and 283.15,
        // 25.7 gives 78.26, and 300 in et_ksd gives 26.85 and 80.33. ll_temp is shown only for
        // this type.
        val a = convert("温度转换", R.id.et_ssd, "10")
        assertEquals(View.VISIBLE, a.findViewById<View>(R.id.ll_temp).visibility)
        assertEquals("50", a.text(R.id.et_hsd))
        assertEquals("283.15", a.text(R.id.et_ksd))
        assertEquals("78.26", convert("温度转换", R.id.et_ssd, "25.7").text(R.id.et_hsd))
        val k = convert("温度转换", R.id.et_ksd, "300")
        assertEquals(listOf("26.85", "80.33"), listOf(k.text(R.id.et_ssd), k.text(R.id.et_hsd)))
        // 212 in et_hsd gives 80.00 in et_lsds, and 491.67 in et_lsd gives 0.00, each with two
        // decimals.
        assertEquals("80.00", convert("温度转换", R.id.et_hsd, "212").text(R.id.et_lsds))
        assertEquals("0.00", convert("温度转换", R.id.et_lsd, "491.67").text(R.id.et_ssd))
    }

    @Test
    fun unitConvertTime() {
        // et_time_wm is 1000000 × et_time_s and et_time_pm is 1000000000 × et_time_s. So
        // 1500000000 in et_time_pm gives 1.5, and 1500 in et_time_hm.
        val a = convert("时间转换", R.id.et_time_s, "1")
        assertEquals("1000000", a.text(R.id.et_time_wm))
        assertEquals("1000000000", a.text(R.id.et_time_pm))
        val n = convert("时间转换", R.id.et_time_pm, "1500000000")
        assertEquals(listOf("1.5", "1500"), listOf(n.text(R.id.et_time_s), n.text(R.id.et_time_hm)))
        // The type extra also becomes the title bar text.
        assertEquals("时间转换", a.findViewById<View>(R.id.title_bar).findViewById<TextView>(R.id.tv_title).text.toString())
    }
}

