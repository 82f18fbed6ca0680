/*
 * Hosts UserFragment in an activity that reports another build's package name, backed by a local
 * API server. It checks what that build's tab shows: festival rows, today-in-history records or
 * the traffic restriction page. One more test checks the novel service start-up and its launch of
 * MainActivity.
 */
package com.jallenia.clear

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import apiserver.ApiServer
import com.jallenia.clear.core.TestPhone
import com.jallenia.clear.core.app
import com.jallenia.clear.core.host
import com.jallenia.clear.core.row
import com.jallenia.clear.core.waitFor
import com.jallenia.clear.novel.NovelServiceImpl
import com.jallenia.clear.ui.fragment.UserFragment
import com.jallenia.clear.ui.main.MainActivity
import com.jallenia.lib.adapter.FestivalAdapter
import com.jallenia.lib.adapter.TodayInHistoryAdapter
import com.jallenia.lib.fragment.TrafficRestrictionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** A screen of one of the app's other builds: its context answers that build's package name. */
class OtherBuildActivity : AppCompatActivity() {
    /**
     * Without a pkg extra, the real package name is returned.
     */
    override fun getPackageName(): String = intent?.getStringExtra("pkg") ?: super.getPackageName()
}

/** J37: the novel service, and the lib adapters and fragment the user tab shows in the other builds. */
@RunWith(RobolectricTestRunner::class)
class ContentPiecesTest {
    @get:Rule
    val phone = TestPhone()

    private fun userTab(pkg: String): UserFragment {
        // Points api.url at a freshly started local server before the tab is built.
        System.setProperty("api.url", ApiServer.start())
        // setup() takes the activity to resumed, already answering with the requested package
        // name.
        val on = Robolectric.buildActivity(OtherBuildActivity::class.java, Intent().putExtra("pkg", pkg)).setup().get()
        return host(UserFragment.newInstance(), on)
    }

    @Test
    fun novelServiceStartsBothSdksAndOpensTheMainScreen() {
        var ready = -1
        // Expects init to call back before it returns, with isNovelInit already 1 by then.
        NovelServiceImpl.instance.init(app) { ready = NovelServiceImpl.isNovelInit }
        assertEquals(1, ready)
        NovelServiceImpl.instance.startDPSdk(app)
        assertEquals(1, NovelServiceImpl.isDPSInit)
        val a = Robolectric.buildActivity(Activity::class.java).setup().get()
        NovelServiceImpl.instance.openNovelActivity(a)
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    @Test
    fun masterBuildListsTheComingFestivals() {
        val b = userTab("com.csxx.cleanmaster").mDataBinding
        waitFor { b.llDays.visibility == View.VISIBLE }
        // The first adapter item is the reference that the first row's texts are checked against.
        val first = (b.rcvDays.adapter as FestivalAdapter).data[0]
        val row = b.rcvDays.row(0)
        fun text(id: Int) = row.findViewById<TextView>(id).text.toString()
        // data holds an ISO date, from which the expected date text and countdown are rebuilt; a
        // festival three days away should show 3天后.
        val day = LocalDate.parse(first.data)
        assertEquals(first.festival, text(R.id.tv_festival_name))
        assertEquals("${day.monthValue}月${day.dayOfMonth}日", text(R.id.tv_festival_date))
        val left = ChronoUnit.DAYS.between(LocalDate.now(), day)
        assertEquals(if (left == 0L) "今天" else "${left}天后", text(R.id.tv_festival_day))
    }

    @Test
    fun cleanupBuildShowsTodayInHistory() {
        val b = userTab("com.csxx.cleanup").mDataBinding
        waitFor { b.llDays.visibility == View.VISIBLE }
        // single() also asserts that the list holds exactly one item.
        val events = (b.rcvDays.adapter as TodayInHistoryAdapter).data.single().data
        val row = b.rcvDays.row(0)
        val today = LocalDate.now()
        assertEquals("${today.monthValue}月${today.dayOfMonth}日", row.findViewById<TextView>(R.id.tv_history_title).text.toString())
        // There must be more than one record, and each title must start with its year followed by
        // 年.
        assertTrue(events.size > 1 && events.all { it.title.startsWith(it.year + "年") })
        // The content splits back into the record titles in order, matching the adapter's newline
        // join.
        assertEquals(events.map { it.title }, row.findViewById<TextView>(R.id.tv_history_content).text.split("\n"))
    }

    @Test
    fun keysBuildShowsTheTrafficRestrictionPage() {
        val f = userTab("com.jallenia.cleankeys")
        val box = f.mDataBinding.root.findViewById<View>(R.id.fl_restrication)
        // The condition holds once the TrafficRestrictionFragment found in fl_restrication has its
        // view attached directly to that container.
        waitFor { (f.childFragmentManager.findFragmentById(R.id.fl_restrication) as? TrafficRestrictionFragment)?.view?.parent == box }
    }
}
