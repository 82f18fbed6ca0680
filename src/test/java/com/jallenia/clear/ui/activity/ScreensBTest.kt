/*
 * Exercises screens that scan the test phone and act on what they find: QQClearActivity and its
 * depth view, similar pictures, notification cleaning, albums, music, cooling, permissions and
 * privacy settings. Files are created with sdFile or dataFiles and indexed through
 * ObservableManager. The screens read and update its shared lists, so several tests assert on
 * those lists after a delete. Each test builds its activity with Robolectric and uses waitFor for
 * background work. It reads started intents from the shadow application or activity and, where a
 * screen hands data on, from ObservableManager or the intent extras.
 */
package com.jallenia.clear.ui.activity

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.ConvertUtils
import com.jallenia.base.util.MMKVUtil
import com.jallenia.clear.AppInitializer
import com.jallenia.clear.Constant
import com.jallenia.clear.R
import com.jallenia.clear.adapter.MusicAdapter
import com.jallenia.clear.adapter.SimilarPictureAdapter
import com.jallenia.clear.bean.FileBean
import com.jallenia.clear.core.MediaProvider
import com.jallenia.clear.core.TestPhone
import com.jallenia.clear.core.app
import com.jallenia.clear.core.confirmDialog
import com.jallenia.clear.core.dataFiles
import com.jallenia.clear.core.indexPhone
import com.jallenia.clear.core.installApp
import com.jallenia.clear.core.row
import com.jallenia.clear.core.sdFile
import com.jallenia.clear.core.waitFor
import com.jallenia.clear.event.DeletePositionEvent
import com.jallenia.clear.model.AlbumModel
import com.jallenia.clear.model.NotificationFirstModel
import com.jallenia.clear.model.NotificationSecondModel
import com.jallenia.clear.model.PermissionModel
import com.jallenia.clear.service.NotificationServices
import com.jallenia.clear.ui.fragment.RecommendedCleaningAlbumFragment
import com.jallenia.clear.util.AppPermissionUtils
import com.jallenia.clear.util.ObservableManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch

/** J13 QQ clean, J14 similar pictures, J16 notification clean, J20 albums, J22 music, J26 cooling, J27 permissions, J30 privacy. */
@RunWith(RobolectricTestRunner::class)
class ScreensBTest {
    @get:Rule
    val phone = TestPhone()

    /** An installed app whose icon and label load. */
    private fun phoneApp(pkg: String) {
        // Installs the package and gives it an icon, so the package manager returns a drawable and
        // rows that show app icons can bind.
        installApp(pkg)
        shadowOf(app.packageManager).setApplicationIcon(pkg, ColorDrawable(Color.BLUE))
    }

    /**
     * Reads and removes the next activity started from the application context.
     */
    private fun next() = shadowOf(app).nextStartedActivity

    /** Puts QQ's files in the granted Android/data tree. */
    private fun qqFiles(vararg paths: Pair<String, Long>): List<File> {
        // Registers an external directory before dataFiles writes the given relative paths and
        // sizes into that package's data tree.
        ShadowEnvironment.addExternalDir("sd")
        return dataFiles("com.tencent.mobileqq", *paths)
    }

    private fun indexApps(vararg pkgs: String) {
        val m = ObservableManager.instance
        // Starts the shared scan and waits until every requested package is in the app list. Other
        // apps may be present as well.
        m.startObservable(app)
        waitFor { m.getFileDataList(Constant.APP_KEY).map { it.apkPackageName }.containsAll(pkgs.toList()) }
    }

    @Test
    fun qqCleanDeletesTheScannedJunk() {
        // Junk of 3000 + 2000 = 5000 bytes is expected to be selected, while the 4000-byte short
        // video is left out. The size text is 5000 formatted with no decimals, and the start label
        // embeds 5KB.
        val junk = qqFiles("cache/a.tmp" to 3000, "Tencent/MobileQQ/head/h.png" to 2000)
        val video = qqFiles("Tencent/MobileQQ/shortvideo/v.mp4" to 4000)[0]
        val a = Robolectric.buildActivity(QQClearActivity::class.java).setup().get()
        val b = a.mDataBinding
        waitFor { b.tvSelectSize.text == ConvertUtils.byte2FitMemorySize(5000, 0) }
        assertEquals(a.getString(R.string.qq_clear_body_4, "5KB"), b.tvStartClear.text)
        b.butStartClearRipple.performClick()
        // The dialog tagged qqclearc marks the end of cleaning. By then the junk is gone, the
        // video remains and the size text is empty.
        waitFor { a.supportFragmentManager.findFragmentByTag("qqclearc") != null }
        assertTrue(junk.none { it.exists() } && video.exists())
        assertEquals("", b.tvSelectSize.text)
    }

    @Test
    fun qqDeepCleanOpensTheDepthScreenWithEveryFoundFile() {
        // Of the three files only the video and the photo count, 4000 + 1000 = 5000 bytes shown
        // with two decimals. The 3000-byte cache file is outside the total. The video row alone
        // shows 4000 with one decimal.
        qqFiles("Tencent/MobileQQ/shortvideo/v.mp4" to 4000, "Tencent/MobileQQ/photo/p.jpg" to 1000, "cache/a.tmp" to 3000)
        val a = Robolectric.buildActivity(QQClearDepthActivity::class.java).setup().get()
        val b = a.mDataBinding
        waitFor { b.ivBgAb.visibility == View.GONE }
        assertEquals(ConvertUtils.byte2FitMemorySize(5000, 2), "${b.tvClearSize.text}${b.tvClearUnit.text}")
        val row = b.layoutClearUsableItem.findViewWithTag<View>("QQ_MP4_KEY")
        assertEquals(ConvertUtils.byte2FitMemorySize(4000, 1), row.findViewById<TextView>(R.id.tv_select_size).text)
        // Tapping a row starts DepthClearActivity for result. The data is handed over through
        // ObservableManager.tempGotoData: page 1, the video and chat-image keys, each entry of
        // type 1.
        row.performClick()
        waitFor { shadowOf(a).peekNextStartedActivityForResult() != null }
        assertEquals(DepthClearActivity::class.java.name, shadowOf(a).nextStartedActivityForResult.intent.component!!.className)
        val data = ObservableManager.instance.tempGotoData!!
        assertEquals(1, data.page)
        assertEquals(setOf("QQ_MP4_KEY", "QQ_CHAT_IMAGE_KEY"), data.listData.map { it.key }.toSet())
        assertTrue(data.listData.all { it.type == 1 })
    }

    @Test
    fun similarPicturesDeleteTheSelectedGroupAndReturnTheCount() {
        // s1 and s2 are 2 seconds apart and are expected to form one group. old.jpg, an hour
        // earlier, stays alone.
        val day = 1_600_000_000_000
        val pics = listOf(sdFile("DCIM/s1.jpg", 100, day), sdFile("DCIM/s2.jpg", 100, day - 2000))
        val lone = sdFile("DCIM/old.jpg", 100, day - 3_600_000)
        indexPhone(images = pics + lone)
        val scan = CountDownLatch(1) // the scan waits until the user has tapped
        val m = ObservableManager.instance.updateDataMap!!
        // Swaps the indexed image list for a copy whose iterator blocks on the latch. The scan
        // stalls, and the select and clean taps land while it is still running. After countDown,
        // every waiting and later iterator passes at once.
        m[Constant.IMAGE_KEY] = object : CopyOnWriteArrayList<FileBean>(m[Constant.IMAGE_KEY]!!) {
            override fun iterator() = super.iterator().also { scan.await() }
        }
        val a = Robolectric.buildActivity(PictureSimilarActivity::class.java).setup().get()
        a.mDataBinding.llSelect.performClick()
        a.mDataBinding.btnClean.performClick()
        scan.countDown()
        // Taps made during the scan delete nothing. The pager then holds one group of both
        // pictures, and the result intent reports size 2.
        waitFor { a.mDataBinding.vpList.adapter != null }
        val groups = (a.mDataBinding.vpList.adapter as SimilarPictureAdapter).data
        assertEquals(listOf(pics.map { it.path }), groups.map { g -> g.mList.map { it.iconPath } })
        assertEquals(2, shadowOf(a).resultIntent.getIntExtra("size", -1))
        a.mDataBinding.llSelect.performClick()
        a.mDataBinding.btnClean.performClick()
        // A second select and clean, with confirmation, deletes the group and empties the adapter
        // data. It sets the size to 0 and leaves only old.jpg in the shared image list.
        confirmDialog()
        assertTrue(pics.none { it.exists() } && lone.exists())
        assertTrue(groups.isEmpty())
        assertEquals(0, shadowOf(a).resultIntent.getIntExtra("size", -1))
        assertEquals(listOf(lone.path), ObservableManager.instance.getFileDataList(Constant.IMAGE_KEY).map { it.filePath })
    }

    /**
     * EventBus subscriber that keeps every deletePosition in arrival order.
     */
    class Deleted {
        val at = ArrayList<Int>()
        @Subscribe
        fun on(e: DeletePositionEvent) { at += e.deletePosition }
    }

    @Test
    fun similarPicturesOfAnAlbumReportTheirPlaceInThatAlbum() {
        val day = 1_600_000_000_000
        val files = listOf(sdFile("DCIM/o.jpg", 10, day - 3_600_000), sdFile("DCIM/a.jpg", 10, day - 1000), sdFile("DCIM/b.jpg", 10, day))
        // The album comes in the intent with position 2 instead of from a scan. Its indices are 0
        // for o.jpg, an hour earlier, 1 for a.jpg and 2 for b.jpg.
        val album = AlbumModel(0, "相似图片", 30, files.map { f ->
            FileBean().apply { filePath = f.path; fileSize = 10; fileCreationDate = f.lastModified() }
        }.toMutableList())
        val events = Deleted().also { EventBus.getDefault().register(it) }
        val intent = Intent(app, PictureSimilarActivity::class.java).putExtra("position", 2).putExtra("list", album)
        val a = Robolectric.buildActivity(PictureSimilarActivity::class.java, intent).setup().get()
        waitFor { a.mDataBinding.vpList.adapter != null }
        a.mDataBinding.llSelect.performClick()
        a.mDataBinding.btnClean.performClick()
        confirmDialog()
        // Unregistering before the assertions keeps later posts out of the list.
        EventBus.getDefault().unregister(events)
        // Deleting the grouped a.jpg and b.jpg reports their album indices highest first, 2 then
        // 1, and o.jpg is untouched.
        assertEquals(listOf(2, 1), events.at)
        assertTrue(files[0].exists())
        assertEquals(0, shadowOf(a).resultIntent.getIntExtra("size", -1))
    }

    private fun notifyFrom(pkg: String, n: Int) {
        // activeMap is static and shared by every test, so it is cleared first to leave only this
        // one app with n notifications.
        NotificationServices.activeMap.clear()
        NotificationServices.activeMap[pkg] = (1..n).map { NotificationSecondModel("t$it", "x", pkg, "") }.toMutableList()
    }

    @Test
    fun notificationCleanListsByAppAndClearsThem() {
        phoneApp("com.example.chat")
        notifyFrom("com.example.chat", 2)
        // showNotification posts the app's own notifications. They are checked later as id 1
        // carrying the extra and id 11 flagged as ongoing.
        AppInitializer().showNotification(app)
        val a = Robolectric.buildActivity(NotificationManagerActivity::class.java).setup().get()
        assertEquals("2", a.mDataBinding.tvSize.text)
        val first = a.adapterNotification.data[0] as NotificationFirstModel
        assertEquals("com.example.chat" to "2条", first.packageName to first.size)
        // Clearing empties activeMap but leaves those two posted notifications in place. It stores
        // the success text for the animation, opens ResultActivity and finishes.
        a.mDataBinding.tvClear.performClick()
        assertTrue(NotificationServices.activeMap.isEmpty())
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(nm.getNotification(1).extras.getBoolean("cssq.clear.notification"))
        assertTrue(nm.getNotification(11).flags and Notification.FLAG_ONGOING_EVENT != 0)
        assertEquals("成功清理2条通知", ObservableManager.getInstance().getTempGotoAnimationBean()!!.secondResult)
        val result = next()
        assertEquals(ResultActivity::class.java.name, result.component!!.className)
        assertEquals("成功清理2条垃圾通知", result.getStringExtra("resultResult"))
        assertTrue(a.isFinishing)
    }

    @Test
    fun notificationCleanCountsOnceAfterNotificationsAreAllowed() {
        phoneApp("com.example.chat")
        notifyFrom("com.example.chat", 3)
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        // With notifications disabled, the screen first asks for the app notification settings
        // page for result.
        nm.setNotificationsEnabled(false)
        val a = Robolectric.buildActivity(NotificationManagerActivity::class.java).setup().get()
        waitFor { shadowOf(a).peekNextStartedActivityForResult() != null }
        val ask = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, ask.action)
        nm.setNotificationsEnabled(true)
        // After notifications are enabled and RESULT_OK is returned, the three notifications are
        // counted once: size 3, and 4 adapter entries for one app.
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, null)
        waitFor { a.mDataBinding.tvSize.text == "3" }
        assertEquals(4, a.adapterNotification.data.size)
    }

    @Test
    @Config(instrumentedPackages = ["com.jallenia.actsb.albums"]) // a sandbox of its own: the album images load once per process
    fun photoAlbumsShowRecommendedAlbumsAndOpenThem() {
        val shot = sdFile("Pictures/Screenshots/Screenshot_1.png", 50)
        indexPhone(images = listOf(shot))
        // The two tab titles are fixed, and the one screenshot lands in a recommended album named
        // ScreenShots.
        val a = Robolectric.buildActivity(PhotoAlbumActivity::class.java).setup().get()
        val tabs = a.mDataBinding.tabTitle
        assertEquals(listOf("建议清理", "其他相册"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        waitFor { a.supportFragmentManager.fragments.any { it is RecommendedCleaningAlbumFragment } }
        val page = a.supportFragmentManager.fragments.first { it is RecommendedCleaningAlbumFragment } as RecommendedCleaningAlbumFragment
        // Waiting for the click listener as well as the data keeps the tap from landing before the
        // fragment has wired its rows.
        waitFor { page.mList.isNotEmpty() && page.mAdapter.getOnItemClickListener() != null }
        assertEquals(listOf("ScreenShots"), page.mList.map { it.albumName })
        page.mDataBinding.rcvUninstall.row(0).performClick()
        assertEquals(ImageListActivity::class.java.name, next().component!!.className)
        tabs.getTabAt(1)!!.select()
        assertEquals(1, a.mDataBinding.vpList.currentItem)
    }

    @Test
    fun musicPlaysATrackAndDeletesTheSelection() {
        // The music scan needs the storage permission and MediaProvider's file list. The two songs
        // are 1500 + 500 = 2000 bytes, which the delete button shows after select all.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        MediaProvider.install()
        val songs = listOf(sdFile("Music/a.mp3", 1500), sdFile("Music/b.mp3", 500))
        MediaProvider.files += songs
        ObservableManager.instance.startObservable(app)
        waitFor { ObservableManager.instance.getFileDataList(Constant.MP3_KEY).size == 2 }
        val a = Robolectric.buildActivity(MusicActivity::class.java).setup().get()
        val b = a.mDataBinding
        waitFor { b.rvItem.adapter is MusicAdapter }
        assertEquals("2", b.tvTotalMusicNum.text)
        b.rvItem.row(0).findViewById<View>(R.id.ll_item).performClick()
        val play = next()
        assertEquals(Intent.ACTION_VIEW to "audio/*", play.action to play.type)
        assertTrue(play.data.toString().endsWith((b.rvItem.adapter as MusicAdapter).data[0].fileName))
        b.ivAllSelected.performClick()
        assertEquals("删除" + Formatter.formatFileSize(a, 2000), b.tvDeleteBtn.text)
        b.tvDeleteBtn.performClick()
        confirmDialog()
        // Deletion runs in the background. Afterwards the adapter is empty and the bottom bar is
        // hidden.
        waitFor { songs.none { it.exists() } }
        assertEquals(0, b.rvItem.adapter!!.itemCount)
        assertEquals(View.GONE, b.clBottom.visibility)
    }

    @Test
    fun coolingKillsEachAppThenOpensTheResult() {
        listOf("com.example.a", "com.example.b", "com.example.c").forEach { phoneApp(it) }
        // Three apps with icons are indexed before the animation starts. The temperature text ends
        // in ℃, and the screen finishes by starting ResultActivity with matching title and name
        // extras.
        indexApps("com.example.a", "com.example.b", "com.example.c")
        val a = Robolectric.buildActivity(PowerCoolingAnimationActivity::class.java).setup().get()
        assertTrue(a.mDataBinding.tvTemp.text.endsWith("℃"))
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        val result = next()
        assertEquals(ResultActivity::class.java.name, result.component!!.className)
        assertEquals("手机降温" to "手机降温", result.getStringExtra("resultTitle") to result.getStringExtra("resultDisableName"))
        assertTrue(a.isFinishing)
    }

    @Test
    fun coolingWithNoAppsStillReachesTheResult() {
        // An empty app list is put straight into the shared map, and the screen must still reach
        // ResultActivity.
        ObservableManager.instance.updateDataMap!![Constant.APP_KEY] = CopyOnWriteArrayList()
        val a = Robolectric.buildActivity(PowerCoolingAnimationActivity::class.java).setup().get()
        waitFor { a.isFinishing }
        assertEquals(ResultActivity::class.java.name, next().component!!.className)
    }

    @Test
    fun permissionCheckListsAppsPerPermissionAndOpensDetails() {
        // A package requesting CAMERA and READ_SMS, with a source file on the sd card, so the app
        // scan can include it.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.cam"
            requestedPermissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_SMS)
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.cam"; sourceDir = sdFile("cam.apk").path }
        })
        indexApps("com.example.cam")
        val a = Robolectric.buildActivity(PermissionListActivity::class.java).setup().get()
        // Two requested permissions give a count of 2. The lookup fills the empty READ_SMS list
        // with the app.
        waitFor { a.mDataBinding.tvSize.text == "2" }
        assertEquals(mapOf(Manifest.permission.READ_SMS to listOf("com.example.cam")),
            AppPermissionUtils.getAppListByPermissionList(mapOf(Manifest.permission.READ_SMS to listOf())))
        val rows = a.mDataBinding.rcvPermission
        // Rows follow the requested order, camera first. Tapping one opens
        // PermissionAppListActivity with the package list in a bundle, and its row opens the
        // system details page for that package.
        assertEquals(listOf("拍摄照片和视频", "读取短信"), (rows.adapter as com.jallenia.clear.adapter.PermissionAdapter).data.map { (it as PermissionModel).permissionDescribe })
        rows.row(0).performClick()
        val open = next()
        val data = open.getBundleExtra("permissionData")!!
        assertEquals(listOf("com.example.cam"), data.getStringArrayList("appPermissionList"))
        val list = Robolectric.buildActivity(PermissionAppListActivity::class.java, open).setup().get()
        assertEquals("拍摄照片和视频", list.mDataBinding.tvTitle.text)
        list.mDataBinding.rcvPermission.row(0).performClick()
        val details = next()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS to "package:com.example.cam", details.action to details.data.toString())
    }

    @Test
    fun privacySettingsKeepSwitchesAndShowPermissionStates() {
        val c = Robolectric.buildActivity(PolicySettingActivity::class.java).setup()
        val b = c.get().mDataBinding
        // Toggling flips the value saved under ad, and a new screen reads it back.
        val was = b.swPushAd.isChecked
        b.swPushAd.performClick()
        assertEquals(!was, MMKVUtil.get("ad", was))
        assertEquals(!was, Robolectric.buildActivity(PolicySettingActivity::class.java).setup().get().mDataBinding.swPushAd.isChecked)
        // The phone-state label changes only after the grant and a pause and resume, so the screen
        // reads it on resume.
        assertEquals("未开启", b.tvPhoneSwitch.text)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        c.pause().resume()
        assertEquals("已开启", b.tvPhoneSwitch.text)
        // The phone row opens a package: uri for this app.
        b.llPhone.performClick()
        assertEquals("package:" + app.packageName, next().data.toString())
    }
}
