/*
 * Hosts each phone-function page on its own and checks its scan, clean and result flow, the events
 * it posts and how a book page reacts to load errors. Before every test the class registers with
 * EventBus to gather finished function types, then calls appsListed.
 */
package com.jallenia.clear.ui.fragment

import android.Manifest
import android.app.ActivityManager
import com.jallenia.clear.Constant
import com.jallenia.clear.core.FreeingActivityManager
import com.jallenia.clear.core.TestPhone
import com.jallenia.clear.core.app
import com.jallenia.clear.core.appsListed
import com.jallenia.clear.core.host
import com.jallenia.clear.core.idle
import com.jallenia.clear.core.indexPhone
import com.jallenia.clear.core.sdFile
import com.jallenia.clear.core.waitFor
import com.jallenia.clear.event.FunctionFinishedEvent
import com.jallenia.clear.event.MainFragmentError
import com.jallenia.clear.model.AppIconModel
import com.jallenia.clear.ui.activity.ResultActivity
import com.jallenia.clear.util.ObservableManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J8 trash page, J9 speed-up, J10 virus scan, J37 book page. */
@RunWith(RobolectricTestRunner::class)
class PhonePagesTest {
    /**
     * Function types from FunctionFinishedEvent in order. Each flow below must add exactly one.
     */
    val finished = ArrayList<Int>()

    @Subscribe
    fun onFinished(e: FunctionFinishedEvent) {
        finished += e.functionType
    }

    @get:Rule
    val phone = TestPhone()

    @Before
    fun listApps() {
        // The rule has already set up the phone by now, since rules wrap @Before. Registering
        // here, before any page is hosted, means no page event is missed.
        EventBus.getDefault().register(this)
        appsListed()
    }

    @Test
    @Config(shadows = [FreeingActivityManager::class])
    fun speedUpKillsBackgroundAppsAndShowsFreedMemory() {
        val f = host(PhoneSpeedUpFragment())
        f.mDataBinding.rlClick.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val r = shadowOf(app).nextStartedActivity
        assertEquals(ResultActivity::class.java.name, r.component!!.className)
        assertEquals("共清理20.0%", r.getStringExtra("resultResult"))
        // The ActivityManager shadow must hold com.example.a as its background package, and the
        // list must hold only type 1.
        assertEquals("com.example.a", shadowOf(f.requireActivity().getSystemService(ActivityManager::class.java)).backgroundPackage)
        assertEquals(listOf(1), finished)
    }

    @Test
    fun virusScanRunsOverTheAppIconsThenShowsResult() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        host(PhoneSafeFragment()).mDataBinding.rlClick.performClick()
        // Read right after the tap; !! fails the test if the page set no animation bean.
        val anim = ObservableManager.instance.getTempGotoAnimationBean()!!
        assertEquals("正在扫描手机病毒....", anim.tips)
        assertFalse(anim.isTop)
        // One AppIconModel per listed app, built from its icon path. The list comparison also
        // checks the order.
        val icons = ObservableManager.instance.getFileDataList(Constant.APP_KEY).map { AppIconModel(it.appIcoPath) }
        assertEquals(icons, anim.mDataList)
        // Read without waiting, so the result screen must already be started when the click
        // returns.
        val r = shadowOf(app).nextStartedActivity
        assertEquals(ResultActivity::class.java.name, r.component!!.className)
        assertEquals("杀毒完成", r.getStringExtra("resultTitle"))
        assertEquals("手机杀毒", r.getStringExtra("resultDisableName"))
        assertEquals(listOf(2), finished)
    }

    @Test
    fun trashPageScansCleansAndStopsTheNextScan() {
        indexPhone(listOf(sdFile("a/cache/x.dat", 1000), sdFile("b.log", 2000)))
        val b = host(PhoneTrashClearFragment()).mDataBinding
        // The first scan runs to its end within 5200 ms. The clean tap then starts the result
        // screen and resets the label to the scan text.
        b.rlClick.performClick()
        idle(5200)
        assertEquals("一键清理", b.tvClick.text.toString())
        b.rlClick.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("快速扫描", b.tvClick.text.toString())
        // A new scan is started and tapped again 500 ms in, which stops it and shows the clean
        // label.
        b.rlClick.performClick()
        idle(500)
        b.rlClick.performClick()
        assertEquals("一键清理", b.tvClick.text.toString())
        // The static flag is raised only while the new page is created and lowered right after, so
        // it does not carry into later tests. The page created under it shows 2 marquee rows.
        MainFragment.isAlreadyCleared = true
        val cleared = host(PhoneTrashClearFragment()).mDataBinding
        MainFragment.isAlreadyCleared = false
        idle()
        assertEquals(2, cleared.xvMarquee.childCount)
    }

    @Test
    fun bookPageShowsOnlyTheFailureOfItsOwnType() {
        // Pages of types 3 and 4 listen at the same time. An error of type 3 changes only the
        // first page's text.
        val own = host(BookFragment.newInstance(3))
        val other = host(BookFragment.newInstance(4))
        EventBus.getDefault().post(MainFragmentError(3))
        assertEquals("加载失败,-_-", own.mDataBinding.tvLoadeTxt.text.toString())
        assertEquals("加载中...", other.mDataBinding.tvLoadeTxt.text.toString())
    }
}
