/*
 * Drives the home screen's cards, lists, carousel and user tab under Robolectric. It checks which
 * screen each tap starts, what result text that screen carries and which function-finished events
 * are posted. The class registers itself with EventBus before each test, so onFinished gathers
 * every FunctionFinishedEvent type into finished in the order posted. Started activities are taken
 * one at a time through started(), so each tap that starts a screen is followed by exactly one
 * started() call; otherwise the next check would read an earlier start.
 */
package com.jallenia.clear.ui.fragment

import android.Manifest
import android.app.NotificationManager
import android.provider.Settings
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.blankj.utilcode.util.ConvertUtils
import com.jallenia.base.util.MMKVUtil
import com.jallenia.clear.R
import com.jallenia.clear.core.FreeingActivityManager
import com.jallenia.clear.core.TestPhone
import com.jallenia.clear.core.app
import com.jallenia.clear.core.appsListed
import com.jallenia.clear.core.host
import com.jallenia.clear.core.idle
import com.jallenia.clear.core.indexPhone
import com.jallenia.clear.core.row
import com.jallenia.clear.core.sdFile
import com.jallenia.clear.core.startMain
import com.jallenia.clear.core.waitFor
import com.jallenia.clear.event.ClearSizeEvent
import com.jallenia.clear.event.FunctionFinishedEvent
import com.jallenia.clear.ui.activity.AboutUsActivity
import com.jallenia.clear.ui.activity.BatteryOptimizeAppListActivity
import com.jallenia.clear.ui.activity.FeedBackActivity
import com.jallenia.clear.ui.activity.MainDepthClearActivity
import com.jallenia.clear.ui.activity.NotificationManagerActivity
import com.jallenia.clear.ui.activity.PolicySettingActivity
import com.jallenia.clear.ui.activity.SlimmingDownActivity
import com.jallenia.clear.ui.activity.TrashDetailActivity
import com.jallenia.lib.activity.TranslateActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/** J8 junk card, J9/J10 speed-up and virus scan from home, J16's tile, J18 home lists, J29 user tab. */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {
    /**
     * Set at construction, before the rule or any test body runs. Choreographer frames on every
     * screen in the class then move only as idle() advances the Robolectric clock, so scan
     * animations cannot finish between steps.
     */
    init { ShadowChoreographer.setPaused(true) }
    /**
     * Function types in arrival order. Each test compares the whole list, for example listOf(0),
     * which also shows that one finish posts exactly one event.
     */
    private val finished = ArrayList<Int>()

    /**
     * Called by EventBus on the posting thread once listen() has registered this instance.
     */
    @Subscribe
    fun onFinished(e: FunctionFinishedEvent) {
        finished += e.functionType
    }

    @get:Rule
    val phone = TestPhone()

    @Before
    fun listen() = EventBus.getDefault().register(this)

    /**
     * Polls with peek, which leaves the start in place, until some start is recorded. It then
     * removes that start with nextStartedActivity, so the next call sees the following one.
     */
    private fun started(): android.content.Intent {
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /**
     * single() fails unless the started main screen holds exactly one MainFragment.
     */
    private fun home() = startMain().supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()

    @Test
    fun junkCardScansSumThenCleanDeletesFilesAndShowsResult() {
        // The two files hold 1000 and 2000 bytes, so the finished scan must report 3000 bytes in
        // all.
        val junk = listOf(sdFile("a/cache/x.dat", 1000), sdFile("b.log", 2000))
        indexPhone(junk)
        val b = host(MainTopTypeFragment.newInstance(17)).mDataBinding
        idle(300)
        // The first tap starts a scan and the second stops it, which returns the label to its idle
        // text. The third tap starts the scan that the test lets run.
        b.rlClick.performClick()
        b.rlClick.performClick()
        assertEquals("快速扫描", b.rlClick.text.toString())
        b.rlClick.performClick()
        assertEquals("停止扫描", b.rlClick.text.toString())
        // 5200 ms lets the scan run to its end, and the same button turns into the clean button.
        idle(5200)
        assertEquals("一键清理", b.rlClick.text.toString())
        // The marquee's first row shows the summed size with one decimal: 1000 + 2000 = 3000
        // bytes.
        assertEquals(ConvertUtils.byte2FitMemorySize(3000, 1), b.xvMarquee.getChildAt(0).findViewById<TextView>(R.id.tv_memory).text.toString())
        b.vMainTop4.performClick()
        assertEquals(TrashDetailActivity::class.java.name, started().component!!.className)
        // The clean tap deletes both indexed files and starts the result screen, and the only
        // finished event is type 0.
        b.rlClick.performClick()
        val r = started()
        assertTrue(junk.none { it.exists() })
        assertEquals("垃圾清理完成~", r.getStringExtra("resultResult"))
        assertEquals(listOf(0), finished)
    }

    @Test
    @Config(shadows = [FreeingActivityManager::class])
    fun speedCardShowsFreedMemory() {
        // With the FreeingActivityManager shadow, the result must carry the freed-share text and
        // exactly one type 1 event must arrive.
        appsListed()
        host(MainTopTypeFragment.newInstance(18)).mDataBinding.rlClick.performClick()
        assertEquals("共清理20.0%", started().getStringExtra("resultResult"))
        assertEquals(listOf(1), finished)
    }

    @Test
    @Config(shadows = [FreeingActivityManager::class])
    fun speedButtonWaitsForTheKillsBeforeShowingFreedMemory() {
        // Same outcome through the home button. started() waits, so the start may come after the
        // click returns.
        appsListed()
        home().mDataBinding.llSecondSpeed2.performClick()
        assertEquals("共清理20.0%", started().getStringExtra("resultResult"))
        assertEquals(listOf(1), finished)
    }

    @Test
    fun virusCardScansThenShowsResult() {
        // With write-storage permission granted, the tap is expected to reach the result screen
        // with no further input.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        host(MainTopTypeFragment.newInstance(19)).mDataBinding.rlClick.performClick()
        assertEquals("暂无发现可疑文件，您的手机很健康！", started().getStringExtra("resultResult"))
        assertEquals(listOf(2), finished)
    }

    @Test
    fun homeListsAndButtonsOpenTheirScreens() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val f = home()
        val b = f.mDataBinding
        // Names are checked in order because later rows are addressed by index.
        assertEquals(listOf("QQ专清", "微信专清", "短视频专清", "深度清理", "图片清理", "通知栏清理"), f.mClearList.map { it.name })
        assertEquals(listOf("卡慢优化", "安全检测"), f.mSafeList.map { it.name })
        assertEquals(listOf("手机瘦身", "手机降温", "软件卸载", "安装包清理"), f.mOtherList.map { it.name })
        assertTrue(b.tvLeftSpace.text.endsWith("立即清理"))
        // Each tap is paired with one started() call, so starts are consumed in step.
        b.rcvClear.row(3).performClick()
        assertEquals(MainDepthClearActivity::class.java.name, started().component!!.className)
        b.rcvOther.row(0).performClick()
        assertEquals(SlimmingDownActivity::class.java.name, started().component!!.className)
        b.rcvSafe.row(0).performClick()
        assertEquals("已完成本次清理", started().getStringExtra("resultResult"))
        b.llSecondSafe.performClick()
        assertEquals("暂无发现可疑文件，您的手机很健康！", started().getStringExtra("resultResult"))
        b.butType1.performClick()
        // 0 is the value read when the extra is missing, so a start without the type extra fails
        // this check.
        assertEquals(4, started().getIntExtra("type", 0))
        b.butType3.performClick()
        assertEquals(TranslateActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun notificationTileWithListenerAccessOpensNotificationCleaner() {
        // Writing the app's listener component into the secure setting makes listener access
        // appear granted, and tile 5 then opens the notification cleaner.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "${app.packageName}/.service.NotificationServices")
        home().mDataBinding.rcvClear.row(5).performClick()
        assertEquals(NotificationManagerActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun carouselAdvancesOnFinishedFunction() {
        val vp = home().mDataBinding.vpMain
        // A type 1 finish moves the pager to item 2 after a delay that idle(1100) covers. A type 4
        // finish moves it to item 0.
        EventBus.getDefault().post(FunctionFinishedEvent(1))
        idle(1100)
        assertEquals(2, vp.currentItem)
        EventBus.getDefault().post(FunctionFinishedEvent(4))
        idle(1100)
        assertEquals(0, vp.currentItem)
    }

    @Test
    fun junkSizesSumInHeaderAndStayOnTilesAfterRebind() {
        val f = home()
        val mb = 1024L * 1024
        // The header keeps only the latest size per type. Type 1 goes from 30 MB to 10 MB, so the
        // total is 10 + 50 = 60 MB, not 90 MB.
        EventBus.getDefault().post(ClearSizeEvent(1, 30 * mb))
        EventBus.getDefault().post(ClearSizeEvent(2, 50 * mb))
        EventBus.getDefault().post(ClearSizeEvent(1, 10 * mb))
        assertEquals(String.format(app.getString(R.string.main_txt), ConvertUtils.byte2FitMemorySize(60 * mb, 2)), f.mDataBinding.tvSecondClear.text.toString())
        // A full rebind followed by a short idle checks that row 0 rebuilds its tip from the
        // stored sizes, showing type 1's latest 10 MB.
        f.mClearAdapter.notifyDataSetChanged()
        idle(100)
        val qq = f.mDataBinding.rcvClear.row(0).findViewById<TextView>(R.id.tv_tips).text.toString()
        assertEquals(ConvertUtils.byte2FitMemorySize(10 * mb) + "垃圾", qq)
    }

    @Test
    fun userTabGridOpensScreensAndSwitchesToggleNotification() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val a = startMain()
        val u = a.supportFragmentManager.fragments.filterIsInstance<UserFragment>().single()
        // Rows 0 to 3 are tapped in order, and each start is consumed right away.
        val screens = (0..3).map {
            u.mDataBinding.rcvUser.row(it).performClick()
            started().component!!.className
        }
        assertEquals(listOf(BatteryOptimizeAppListActivity::class, FeedBackActivity::class, AboutUsActivity::class, PolicySettingActivity::class)
            .map { it.java.name }, screens)
        // Shadow of the system NotificationManager, used to look up notification id 11.
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        val sw = u.mDataBinding.root.findViewById<SwitchCompat>(R.id.sw_select)
        // Checking sw_select saves notificationEnabled and posts notification 11. Unchecking it
        // cancels that notification.
        sw.isChecked = true
        assertTrue(MMKVUtil.get("notificationEnabled", false))
        assertTrue(nm.getNotification(11) != null)
        sw.isChecked = false
        assertEquals(null, nm.getNotification(11))
        // Turning on sw_select2 saves notificationUserEnabled and clears notificationEnabled. The
        // read defaults to true, so the check passes only if false was actually saved.
        u.mDataBinding.root.findViewById<SwitchCompat>(R.id.sw_select2).isChecked = true
        assertTrue(MMKVUtil.get("notificationUserEnabled", false))
        assertFalse(MMKVUtil.get("notificationEnabled", true))
    }
}
