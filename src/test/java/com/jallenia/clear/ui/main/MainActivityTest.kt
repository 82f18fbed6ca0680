/*
 * Checks the main screen's shell: its two tabs and bottom navigation, the pulsing sign button,
 * cold starts from notification keys, and the loading and permission dialogs from DialogUtils.
 * Most tests start MainActivity through startMain. The pulse test builds it directly so it can
 * drive pause, resume and destroy itself and sample the button's scale between idles.
 */
package com.jallenia.clear.ui.main

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.base.util.MMKVUtil
import com.jallenia.clear.R
import com.jallenia.clear.core.TestPhone
import com.jallenia.clear.core.app
import com.jallenia.clear.core.idle
import com.jallenia.clear.core.indexPhone
import com.jallenia.clear.core.setMemory
import com.jallenia.clear.core.startMain
import com.jallenia.clear.core.waitFor
import com.jallenia.clear.event.AppStatusChangedEvent
import com.jallenia.clear.ui.activity.MainDepthClearActivity
import com.jallenia.clear.ui.activity.MainVideoClearActivity
import com.jallenia.clear.ui.activity.QQClearActivity
import com.jallenia.clear.ui.activity.WXClearActivity
import com.jallenia.clear.ui.fragment.MainFragment
import com.jallenia.clear.ui.fragment.UserFragment
import com.jallenia.clear.util.helper.DialogUtils
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

/** J1 home shell, J3 notification keys on a cold start, J7 lazy tabs hearing the app's return, the file scan's end, the loading and permission dialogs. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val phone = TestPhone()

    @Test
    fun twoTabsSwitchByBottomNavigationAndHearAppStatus() {
        val a = startMain()
        val b = a.mDataBinding
        val tabs = a.supportFragmentManager.fragments
        val home = tabs.filterIsInstance<MainFragment>().single()
        val user = tabs.filterIsInstance<UserFragment>().single()
        // Menu item test_1 maps to pager item 0 and test_2 to item 1. Setting selectedItemId moves
        // the pager at once.
        assertEquals(2, b.mainPager.adapter!!.itemCount)
        assertEquals(listOf(R.id.test_1, R.id.test_2), (0 until b.bottomNavigation.menu.size()).map { b.bottomNavigation.menu.getItem(it).itemId })
        b.bottomNavigation.selectedItemId = R.id.test_2
        assertEquals(1, b.mainPager.currentItem)
        b.bottomNavigation.selectedItemId = R.id.test_1
        assertEquals(0, b.mainPager.currentItem)
        // Both tabs exist and are EventBus subscribers right after start, whichever one is
        // showing.
        assertTrue(EventBus.getDefault().hasSubscriberForEvent(AppStatusChangedEvent::class.java))
        assertTrue(EventBus.getDefault().isRegistered(home) && EventBus.getDefault().isRegistered(user))
    }

    @Test
    fun signButtonPulsesUntilTheHomeScreenCloses() {
        // With frames paused, the scale changes only as idle advances the clock. The saved flags
        // and setMemory(40) set the state in which the button is expected to pulse.
        ShadowChoreographer.setPaused(true)
        MMKVUtil.save("isAgreePolicy", true)
        MMKVUtil.save("isOneSign_KEY", true)
        setMemory(40)
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The pulse is sampled after a pause and resume cycle.
        c.pause().resume()
        val rl = c.get().mDataBinding.rl
        // Five samples are taken 30 ms apart. More than one distinct scaleX means the button is
        // animating; after destroy, all five must match.
        assertTrue((1..5).map { idle(30); rl.scaleX }.distinct().size > 1)
        c.pause().stop().destroy()
        assertEquals(1, (1..5).map { idle(30); rl.scaleX }.distinct().size)
    }

    @Test
    fun notificationKeyOnColdStartOpensItsCleaner() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Keys 1 to 4 each cold-start a new main screen, and its first start is read at once. The
        // expected list pairs the keys with cleaner screens in key order.
        val screens = (1..4).map {
            startMain(Intent(app, MainActivity::class.java).putExtra("NotificationIntent_KEY", it))
            shadowOf(app).nextStartedActivity.component!!.className
        }
        assertEquals(listOf(WXClearActivity::class, MainVideoClearActivity::class, QQClearActivity::class, MainDepthClearActivity::class)
            .map { it.java.name }, screens)
    }

    @Test
    fun finishedFileScanClosesTheLoadingDialog() {
        indexPhone()
        val fm = startMain().supportFragmentManager
        DialogUtils.getLoadingDialogNoDismiss(fm, "tag_loading")
        // DialogFragment commits run asynchronously, so pending transactions are executed before
        // the tag lookup.
        fm.executePendingTransactions()
        assertTrue(fm.findFragmentByTag("tag_loading") != null)
        // Notifying the external-files URI sets off the file scan, and its end removes the loading
        // dialog.
        app.contentResolver.notifyChange(Uri.parse("content://media/external/file"), null)
        waitFor { fm.findFragmentByTag("tag_loading") == null }
    }

    @Test
    fun timedLoadingDialogClosesWhileTheScreenIsAway() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val fm = screen.get().supportFragmentManager
        DialogUtils.getLoadingDialog(fm, "tag_recommend")
        fm.executePendingTransactions()
        // The 2100 ms pass while the screen is stopped, so the timed dismissal must not need a
        // visible screen. After resuming, no dialog remains.
        screen.pause().stop()
        idle(2100)
        screen.start().resume()
        assertEquals(null, fm.findFragmentByTag("tag_recommend"))
    }

    @Test
    fun fileAccessDialogsAskForAllFilesAccess() {
        // An external directory is registered before either dialog is shown.
        ShadowEnvironment.addExternalDir("sd")
        val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var granted = 0
        // Each dialog's agree button runs its callback once, so the two dialogs bring the count to
        // 2.
        DialogUtils.getPermissionDialog(false, "文件管理权限", a, { granted++ })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buAgree).performClick()
        DialogUtils.getRequestPermissionDialog(a, "文件管理权限", { granted++ })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buAgree).performClick()
        assertEquals(2, granted)
    }
}
