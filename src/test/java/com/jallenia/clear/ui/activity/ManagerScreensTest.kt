/*
 * Checks the document, APK, uninstall, battery whitelist, about and feedback screens on the
 * TestPhone device. File screens read what indexPhone put into the shared lists, and their deletes
 * are checked both on disk and in the adapter data. The two tabbed screens share one helper that
 * checks tab and pager stay in step. The rest drive a single tap and read the resulting text,
 * toast, list or started intent.
 */
package com.jallenia.clear.ui.activity

import android.os.PowerManager
import android.text.format.Formatter
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.clear.Constant
import com.jallenia.clear.adapter.BatteryOptimizeAdapter
import com.jallenia.clear.adapter.DocumentAdapter
import com.jallenia.clear.constant.WebUriConstant
import com.jallenia.clear.core.TestPhone
import com.jallenia.clear.core.app
import com.jallenia.clear.core.confirmDialog
import com.jallenia.clear.core.indexPhone
import com.jallenia.clear.core.installApp
import com.jallenia.clear.core.row
import com.jallenia.clear.core.sdFile
import com.jallenia.clear.core.toast
import com.jallenia.clear.core.waitFor
import com.jallenia.clear.ui.fragment.InstalledApkListFragment
import com.jallenia.clear.ui.fragment.RarelyAppListFragment
import com.jallenia.clear.util.ObservableManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J23 documents, J24 APK clean, J25 app uninstall, J28 battery whitelist, J30 about and feedback. */
@RunWith(RobolectricTestRunner::class)
class ManagerScreensTest {
    @get:Rule
    val phone = TestPhone()

    /**
     * Checks the link both ways: selecting tab 1 moves the pager, and setting the pager back to 0
     * reselects tab 0. Both screens must have exactly two tabs.
     */
    private fun tabsFollowPager(tabs: TabLayout, vp: ViewPager2) {
        assertEquals(2, tabs.tabCount)
        tabs.getTabAt(1)!!.select()
        assertEquals(1, vp.currentItem)
        vp.currentItem = 0
        assertEquals(0, tabs.selectedTabPosition)
    }

    @Test
    fun documentsDeleteTheSelectionOfATab() {
        // Two Word files of 1000 and 2000 bytes show in the default tab, and the PDF does not.
        val docs = listOf(sdFile("Download/a.docx", 1000), sdFile("Download/b.doc", 2000))
        val pdf = sdFile("Download/c.pdf")
        indexPhone(docs + pdf)
        val a = Robolectric.buildActivity(DocumentActivity::class.java).setup().get()
        val b = a.mDataBinding
        fun shown() = (b.rvItem.adapter as DocumentAdapter).data.map { it.filePath }.toSet()
        assertEquals(docs.map { it.path }.toSet(), shown())
        // Select all shows the bottom bar and labels the button with the 3000-byte total formatted
        // by Formatter.
        b.ivAllSelected.performClick()
        assertEquals(View.VISIBLE, b.llBottom.visibility)
        assertEquals("删除" + Formatter.formatFileSize(a, 3000), b.tvDeleteBtn.text)
        b.tvDeleteBtn.performClick()
        confirmDialog()
        // Only the selected files are deleted, so the PDF on the other tab survives. Switching to
        // the PDF tab shows it with the bar hidden, since nothing there is selected.
        assertTrue(docs.none { it.exists() } && pdf.exists())
        assertTrue(shown().isEmpty())
        b.llPdfBtn.performClick()
        assertEquals(setOf(pdf.path), shown())
        assertEquals(View.GONE, b.llBottom.visibility)
    }

    @Test
    fun apkCleanerTabsFollowPages() {
        val a = Robolectric.buildActivity(ApkCleanerActivity::class.java).setup().get()
        // Page fragments are added asynchronously, so the helper runs only once one exists.
        waitFor { a.supportFragmentManager.fragments.any { it is InstalledApkListFragment } }
        tabsFollowPager(a.mDataBinding.tabTitle, a.mDataBinding.vp)
    }

    @Test
    fun appUninstallTabsFollowPages() {
        val a = Robolectric.buildActivity(AppUninstallActivity::class.java).setup().get()
        waitFor { a.supportFragmentManager.fragments.any { it is RarelyAppListFragment } }
        tabsFollowPager(a.mDataBinding.tabTitle, a.mDataBinding.vpList)
    }

    @Test
    fun batteryWhitelistMovesAppsBetweenLists() {
        installApp("com.example.a")
        installApp("com.example.b")
        // Marking only com.example.a as ignoring battery optimizations splits the two apps: a goes
        // to the rcvClose list and b to rcvOpen.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations("com.example.a", true)
        val m = ObservableManager.instance
        m.startObservable(app)
        // The app index must hold both packages before the screen reads it.
        waitFor { m.getFileDataList(Constant.APP_KEY).map { it.apkPackageName }.toSet() == setOf("com.example.a", "com.example.b") }
        val b = Robolectric.buildActivity(BatteryOptimizeAppListActivity::class.java).setup().get().mDataBinding
        val close = b.rcvClose.adapter as BatteryOptimizeAdapter
        val open = b.rcvOpen.adapter as BatteryOptimizeAdapter
        assertEquals(listOf("com.example.a"), close.data.map { it.packageName })
        assertEquals(listOf("com.example.b"), open.data.map { it.packageName })
        // Tapping a's row moves it to the front of the open list with isClose false and leaves the
        // close list empty.
        b.rcvClose.row(0).performClick()
        assertTrue(close.data.isEmpty())
        assertEquals(listOf("com.example.a", "com.example.b"), open.data.map { it.packageName })
        assertFalse(open.data[0].isClose)
    }

    @Test
    fun aboutShowsVersionAndOpensPolicy() {
        val a = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        // The version is expected to be 1.0.1. The channel line prefixes it with V and appends
        // AppInfo.channel.
        assertEquals("1.0.1", a.mDataBinding.tvVersion.text)
        assertEquals("V1.0.1 ${AppInfo.channel}", a.mDataBinding.tvVersionChannel.text)
        a.mDataBinding.llPolicy.performClick()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(WebUriConstant.URI_POLICY, web.getStringExtra("url"))
    }

    @Test
    fun feedbackRefusesEmptyText() {
        val a = Robolectric.buildActivity(FeedBackActivity::class.java).setup().get()
        // An empty submit only shows a toast and keeps the screen open. Any text shows a second
        // toast and finishes the screen.
        a.mDataBinding.rlSubmit.performClick()
        assertEquals("还没有填写哦", toast())
        assertFalse(a.isFinishing)
        a.mDataBinding.et.setText("清理很快")
        a.mDataBinding.rlSubmit.performClick()
        assertEquals("感谢您的反馈", toast())
        assertTrue(a.isFinishing)
    }
}
