/*
 * Exercises the photo-album, APK-cleaner and app-uninstall screens against files and apps set up
 * on the test phone. Album pictures are seeded through PhotoAlbumActivity's static list, while APK
 * and app lists come from an ObservableManager scan. hold and scanLeavesListToMainThread work as a
 * pair: the first stalls a page's background scan on a replaced list, and the second releases it
 * and checks that the page's own list stays unchanged until the main looper runs. This proves that
 * list changes reach the adapter only through the main thread.
 */
package com.jallenia.clear.ui.fragment

import android.Manifest
import android.app.Activity
import android.app.usage.UsageStatsManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.jallenia.clear.Constant
import com.jallenia.clear.R
import com.jallenia.clear.adapter.AlbumAdapter
import com.jallenia.clear.bean.FileBean
import com.jallenia.clear.core.MediaProvider
import com.jallenia.clear.core.TestPhone
import com.jallenia.clear.core.app
import com.jallenia.clear.core.confirmDialog
import com.jallenia.clear.core.installApp
import com.jallenia.clear.core.page
import com.jallenia.clear.core.row
import com.jallenia.clear.core.sdFile
import com.jallenia.clear.core.toast
import com.jallenia.clear.core.waitFor
import com.jallenia.clear.ui.activity.ApkCleanerActivity
import com.jallenia.clear.ui.activity.AppUninstallActivity
import com.jallenia.clear.ui.activity.ImageListActivity
import com.jallenia.clear.ui.activity.PhotoAlbumActivity
import com.jallenia.clear.util.ObservableManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUsageStatsManager.UsageStatsBuilder
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

/** J20 photo albums, J24 APK clean, J25 app uninstall. */
@RunWith(RobolectricTestRunner::class)
class ListPagesTest {
    @get:Rule
    val phone = TestPhone()

    /** The pictures as the album screen's preload leaves them. */
    private fun pictures(vararg files: File) {
        // Replaces a static list that the album screen reads, so it is called before
        // PhotoAlbumActivity is built. An empty call yields an empty list.
        PhotoAlbumActivity.systemQueryImages = CopyOnWriteArrayList(files.map { f ->
            FileBean().apply { filePath = f.path; fileName = f.name; fileSize = f.length(); fileCreationDate = f.lastModified() }
        })
    }

    @Test
    fun albumPagesOpenTheirAlbumAndTakeOnlyTheirDeletions() {
        val shot = sdFile("Pictures/Screenshots/s.png", 50)
        val old = sdFile("Download/IMG_2019.jpg", 70)
        val cam = sdFile("DCIM/c.jpg", 100)
        pictures(shot, old, cam)
        val a = Robolectric.buildActivity(PhotoAlbumActivity::class.java).setup().get()
        val rec = a.page<RecommendedCleaningAlbumFragment>()
        // The album pages fill from background work, so their lists are awaited rather than read
        // at once.
        waitFor { rec.mList.size == 2 }
        assertEquals(listOf("ScreenShots", "旧照片"), rec.mList.map { it.albumName })
        // With smooth scroll off, the switch completes immediately.
        a.mDataBinding.vpList.setCurrentItem(1, false)
        val other = a.page<OtherAlbumFragment>()
        waitFor { other.mList.size == 2 }
        assertEquals(listOf("相册", "其他"), other.mList.map { it.albumName })
        assertEquals(listOf(cam.path), other.mList[0].imageList.map { it.filePath })
        a.mDataBinding.vpList.setCurrentItem(0, false)

        rec.mDataBinding.rcvUninstall.row(0).performClick()
        // No wait is used, so the row tap must record the start synchronously. Position 0 names
        // the first recommended album.
        val open = shadowOf(app).nextStartedActivity
        assertEquals(0, open.getIntExtra("position", -1))
        // ImageListActivity is built from that very intent, so it opens the same album.
        val list = Robolectric.buildActivity(ImageListActivity::class.java, open).setup().get()
        waitFor { list.mFileList.size == 1 }
        // One picture is selected and deleted, and this path asks for a single confirmation.
        list.mDataBinding.llContent.performClick()
        list.mDataBinding.btnDelete.performClick()
        confirmDialog()
        assertFalse(shot.exists())
        // The deletion empties the recommended album and zeroes its size, while the other page's
        // albums keep their counts of 1 and 2.
        assertEquals(0, rec.mList[0].imageList.size)
        assertEquals(0L, rec.mList[0].albumTotalSize)
        assertEquals(listOf(1, 2), other.mList.map { it.imageList.size })
    }

    @Test
    fun otherAlbumsWithoutPicturesShowEmptyState() {
        pictures()
        val a = Robolectric.buildActivity(PhotoAlbumActivity::class.java).setup().get()
        a.mDataBinding.vpList.setCurrentItem(1, false)
        val rcv = a.page<OtherAlbumFragment>().mDataBinding.rcvUninstall
        waitFor { (rcv.adapter as AlbumAdapter).hasEmptyView() }
    }

    /** Holds a page's background scan at the list under key until the returned gate opens. */
    private fun hold(key: String): CountDownLatch {
        // Only threads without a Looper block on the gate. The Robolectric main thread has one, so
        // the page and its adapter iterate freely while a background scan stops at its first
        // iterator() call.
        val gate = CountDownLatch(1)
        val m = ObservableManager.instance
        // The copy is made when hold is called, and updateDataMap must be non-null or !! throws.
        m.updateDataMap!![key] = object : CopyOnWriteArrayList<FileBean>(m.getFileDataList(key)) {
            override fun iterator() = super.iterator().also { if (Looper.myLooper() == null) gate.await() }
        }
        return gate
    }

    /** The held scan runs on while the main thread waits: the list the page's adapter shows stays as it is. */
    private fun scanLeavesListToMainThread(gate: CountDownLatch, size: () -> Int) {
        // The main looper is not idled during the 500 ms real sleep. Any change the released scan
        // makes must wait for the main thread, so a changed size means the scan wrote the page's
        // list from its own thread.
        val before = size()
        gate.countDown()
        Thread.sleep(500)
        assertEquals(before, size())
    }

    private fun indexApks(vararg apks: File) {
        // Permission is granted and MediaProvider holds the given files before the scan starts.
        // The wait needs both the APK count to match and at least one app listed.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        MediaProvider.install()
        MediaProvider.files += apks
        val m = ObservableManager.instance
        m.startObservable(app)
        waitFor { m.getFileDataList(Constant.APK_KEY).size == apks.size && m.getFileDataList(Constant.APP_KEY).isNotEmpty() }
    }

    @Test
    fun installedApkIsDeletedOnlyAfterBothConfirms() {
        val apk = sdFile("Download/a.apk", 300)
        // The archive info gives the APK the package of the app installed below, which puts it on
        // the installed-APK page.
        shadowOf(app.packageManager).setPackageArchiveInfo(apk.path, PackageInfo().apply {
            packageName = "com.example.a"
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.a" }
        })
        installApp("com.example.a")
        indexApks(apk)
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE) // no rescan replaces the held list
        // hold copies the indexed list, so it must come after indexApks. The page built next scans
        // over the held copy.
        val scan = hold(Constant.APK_KEY)
        val f = Robolectric.buildActivity(ApkCleanerActivity::class.java).setup().get().page<InstalledApkListFragment>()
        val b = f.mDataBinding
        scanLeavesListToMainThread(scan) { f.mList.size }
        waitFor { b.tvSelectedList.text == "已选: 0/1" }
        b.ivSelectAll.performClick()
        assertEquals("已选: 1/1", b.tvSelectedList.text)
        // Clearing needs two confirmations. After the first the file still exists and no toast is
        // shown; after the second the file is deleted with a success toast.
        b.btnClear.performClick()
        confirmDialog()
        assertTrue(apk.exists())
        assertNull(toast())
        confirmDialog()
        assertFalse(apk.exists())
        assertEquals("删除成功", toast())
        // With nothing left selected, another tap only shows the select-at-least-one toast.
        b.btnClear.performClick()
        assertEquals("请至少选中一项哦~", toast())
    }

    @Test
    fun notInstalledApkOpensTheInstallerAndIsDeleted() {
        // b.apk has no archive info matching an installed app, so it lands on the uninstalled page
        // at pager item 1.
        installApp("com.example.a")
        val apk = sdFile("Download/b.apk", 300)
        indexApks(apk)
        val a = Robolectric.buildActivity(ApkCleanerActivity::class.java).setup().get()
        a.mDataBinding.vp.setCurrentItem(1, false)
        val b = a.page<UninstalledApkListFragment>().mDataBinding
        waitFor { b.tvSelectedList.text == "已选: 0/1" }
        // Tapping the name and confirming starts a view intent with the APK MIME type. Selecting
        // the row and clearing then needs one confirmation and leaves the counter at 0/0.
        b.rcvUninstall.row(0).findViewById<View>(R.id.tv_apk_name).performClick()
        confirmDialog()
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        b.rcvUninstall.row(0).findViewById<View>(R.id.iv_select).performClick()
        b.btnClear.performClick()
        confirmDialog()
        assertFalse(apk.exists())
        assertEquals("已选: 0/0", b.tvSelectedList.text)
    }

    @Test
    fun appListsSplitAppsByUseSinceBootAndUninstall() {
        val usage = shadowOf(app.getSystemService(UsageStatsManager::class.java))
        // One app is visible for 5000 ms and the other never, each with stats starting at
        // timestamp 0.
        listOf("com.example.used" to 5000L, "com.example.idle" to 0L).forEach { (pkg, visible) ->
            installApp(pkg)
            // mTotalTimeVisible is set directly on the built UsageStats.
            usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, UsageStatsBuilder.newBuilder().setPackageName(pkg)
                .setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE / 2).build().apply { mTotalTimeVisible = visible })
        }
        ObservableManager.instance.startObservable(app)
        waitFor { ObservableManager.instance.getFileDataList(Constant.APP_KEY).size == 2 }
        // The first hold covers the rarely-used page built next.
        val rarelyScan = hold(Constant.APP_KEY)
        val a = Robolectric.buildActivity(AppUninstallActivity::class.java).setup().get()
        val rarely = a.page<RarelyAppListFragment>()
        scanLeavesListToMainThread(rarelyScan) { rarely.mList.size }
        waitFor { rarely.mDataBinding.rcvUninstall.row(0).findViewById<View>(R.id.btn_uninstall) != null }
        // Only the never-visible app counts as rarely used.
        assertEquals("com.example.idle", rarely.mList.single().appPackageName)
        rarely.mDataBinding.rcvUninstall.row(0).findViewById<View>(R.id.btn_uninstall).performClick()
        confirmDialog()
        // Uninstall goes through startActivityForResult. Feeding back RESULT_OK removes the row
        // and shows the success toast.
        val uninstall = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.action)
        shadowOf(a).receiveResult(uninstall, Activity.RESULT_OK, null)
        assertTrue(rarely.mList.isEmpty())
        assertEquals("卸载成功", toast())

        // A fresh hold is placed before the second page exists, so that page's scan is checked the
        // same way.
        val commonScan = hold(Constant.APP_KEY)
        a.mDataBinding.vpList.setCurrentItem(1, false)
        val common = a.page<CommonAppListFragment>()
        scanLeavesListToMainThread(commonScan) { common.mList.size }
        waitFor { common.mDataBinding.tvTips.text.startsWith("已安装") }
        assertEquals("com.example.used", common.mList.single().appPackageName)
        // The tip names one app, with its size of 10 bytes formatted to two decimals.
        assertEquals("已安装1款软件,占用存储空间${ConvertUtils.byte2FitMemorySize(10, 2)}", common.mDataBinding.tvTips.text)
    }
}
