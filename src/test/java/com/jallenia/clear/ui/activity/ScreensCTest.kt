/*
 * Drives several screens end to end under Robolectric: files are created in app storage or seeded
 * into ObservableManager, each activity is built and clicked through, and the test checks the
 * files left on disk, toasts, started intents, MMKV values and EventBus events. Before each test a
 * Got subscriber is registered on the default EventBus, so events posted during setup and clicks
 * are collected in order. ObservableManager and MMKVUtil are process-wide, so screens pass data to
 * later screens through them and the test reads it back there. next and nextName pop the
 * started-activity queue, so each launch can be checked only once. waitFor is used wherever a
 * screen fills itself asynchronously.
 */
package com.jallenia.clear.ui.activity

import android.Manifest
import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Environment
import android.os.Process
import android.provider.Settings
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.jallenia.base.data.bean.WeiXin
import com.jallenia.base.util.MMKVUtil
import com.jallenia.clear.Constant
import com.jallenia.clear.R
import com.jallenia.clear.adapter.FileInformationAdapter
import com.jallenia.clear.adapter.SlimmingDownAdapter
import com.jallenia.clear.adapter.TrashDetailAdapter
import com.jallenia.clear.adapter.VideoPageAdapter
import com.jallenia.clear.bean.FileBean
import com.jallenia.clear.core.TestPhone
import com.jallenia.clear.core.app
import com.jallenia.clear.core.confirmDialog
import com.jallenia.clear.core.dataFiles
import com.jallenia.clear.core.indexPhone
import com.jallenia.clear.core.row
import com.jallenia.clear.core.sdFile
import com.jallenia.clear.core.waitFor
import com.jallenia.clear.event.CacheAlreadyClearEvent
import com.jallenia.clear.event.FunctionFinishedEvent
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.IntentsUtils
import com.jallenia.clear.util.ObservableManager
import com.jallenia.clear.util.SignUtils
import com.jallenia.clear.util.helper.DialogUtils
import com.jallenia.clear.wxapi.WXEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.CopyOnWriteArrayList

/** J8 junk detail, J12 WeChat clean, J17 result, J19 slimming, J21 videos, J30 settings, J31 red packet, J37 WeChat callback. */
@RunWith(RobolectricTestRunner::class)
class ScreensCTest {
    /**
     * Keeps every CacheAlreadyClearEvent, FunctionFinishedEvent and WeiXin it receives in arrival
     * order, so one assertEquals can check both the sequence and the values.
     */
    class Got {
        val events = mutableListOf<Any>()
        @Subscribe fun on(e: CacheAlreadyClearEvent) { events += e }
        @Subscribe fun on(e: FunctionFinishedEvent) { events += e }
        @Subscribe fun on(e: WeiXin) { events += e }
    }

    /**
     * JUnit makes a new test-class instance per test method, so this list starts empty in every
     * test.
     */
    private val got = Got()

    @get:Rule
    val phone = TestPhone()

    /**
     * Registering before the activity is built means events posted during its setup are also
     * recorded.
     */
    @Before
    fun listen() = EventBus.getDefault().register(got)

    /**
     * nextStartedActivity removes the intent it returns, so the tests use peekNextStartedActivity
     * when they only need to wait for a launch and a later next() must still find it.
     */
    private fun next() = shadowOf(app).nextStartedActivity
    /**
     * Throws if nothing was started or the intent has no explicit component.
     */
    private fun nextName() = next().component!!.className

    @Test
    fun trashDetailCleansOnlyTheSelectedJunk() {
        // Two files of 1000 and 3000 bytes; only a.dat sits under a cache folder.
        val files = listOf(sdFile("a/cache/a.dat", 1000), sdFile("b.log", 3000))
        indexPhone(files)
        val a = Robolectric.buildActivity(TrashDetailActivity::class.java).setup().get()
        val b = a.mDataBinding
        // Both rows and the clear button's listener are added asynchronously, so clicking any
        // earlier would hit an empty or inert screen.
        waitFor { b.rcvTrash.adapter?.itemCount == 2 && b.btnClear.hasOnClickListeners() }
        // ivSelect toggles every row, so this first click leaves nothing ticked and the clear
        // button only shows the empty-selection toast.
        b.ivSelect.performClick()
        b.btnClear.performClick()
        assertEquals("请至少选中一项再进行垃圾清理", ShadowToast.getTextOfLatestToast())
        b.ivSelect.performClick()
        // Row order is not assumed, so the row for a.dat is looked up by path.
        val keep = (b.rcvTrash.adapter as TrashDetailAdapter).data.indexOfFirst { it.filePath == files[0].path }
        // Unticking a.dat leaves only b.log's 3000 bytes selected, so the select-all toggle turns
        // off and the button label names 3000 bytes.
        b.rcvTrash.row(keep).findViewById<View>(R.id.iv_select).performClick()
        assertFalse(b.ivSelect.isSelected)
        assertEquals("清理" + ConvertUtils.byte2FitMemorySize(3000, 2), b.btnClear.text)
        b.btnClear.performClick()
        // Only the ticked b.log is deleted.
        assertEquals(listOf(true, false), files.map { it.exists() })
        // The file that was not cleaned stays listed under CLEAR_KEY for other screens.
        assertEquals(listOf(files[0].path), ObservableManager.instance.getFileDataList(Constant.CLEAR_KEY).map { it.filePath })
        // FunctionFinishedEvent(0) comes before CacheAlreadyClearEvent, which carries true and the
        // 3000 freed bytes.
        assertEquals(listOf(FunctionFinishedEvent(0), CacheAlreadyClearEvent(true, 3000)), got.events)
        assertTrue(a.isFinishing)
    }

    /** Puts WeChat's files in the granted Android/data tree. */
    private fun weChatFiles(vararg paths: Pair<String, Long>) = dataFiles("com.tencent.mm", *paths)

    @Test
    fun weChatCleanDeletesTheScannedJunkAfterTheVideo() {
        // The xlog and cache files total 3000 + 2000 = 5000 bytes, which is the size the screen
        // must show.
        val junk = weChatFiles("MicroMsg/xlog/a.log" to 3000, "cache/b.tmp" to 2000)
        // A file under Download is not counted in that total, so it must survive the clean.
        val chat = weChatFiles("MicroMsg/Download/c.doc" to 4000)[0]
        val a = Robolectric.buildActivity(WXClearActivity::class.java).setup().get()
        val b = a.mDataBinding
        waitFor { b.tvSelectSize.text == ConvertUtils.byte2FitMemorySize(5000, 0) }
        // Deletion runs before the dialog tagged "wxcleart" appears, so once the dialog is there
        // the files can be checked.
        b.butStartClearRipple.performClick()
        waitFor { a.supportFragmentManager.findFragmentByTag("wxcleart") != null }
        assertTrue(junk.none { it.exists() } && chat.exists())
        (a.supportFragmentManager.findFragmentByTag("wxcleart") as DialogFragment).requireView()
            .findViewById<View>(R.id.dialog_but_qq_r).performClick()
        // The dialog's dialog_but_qq_r button leads on to the deep-clean screen.
        assertEquals(WXClearDepthActivity::class.java.name, nextName())
    }

    @Test
    fun weChatDeepCleanOpensTheDepthScreenWithEveryFoundFile() {
        // Only c.doc and d.pdf add to the file row's total; b.tmp sits outside MicroMsg.
        weChatFiles("MicroMsg/Download/c.doc" to 4000, "MicroMsg/hbstoryvideo/v.mp4" to 1000, "cache/b.tmp" to 2000)
        // Zero-byte x files under u1's image, image2, draft and emoji folders, plus a 500-byte
        // attachment, so the file row totals 4000 + 500 = 4500.
        weChatFiles(*listOf("image", "image2", "draft", "emoji").map { "MicroMsg/u1/$it/x" to 0L }.toTypedArray(), "MicroMsg/u1/attachment/d.pdf" to 500)
        val a = Robolectric.buildActivity(WXClearDepthActivity::class.java).setup().get()
        // The file-type row is found through its view tag, which is the key the screen uses.
        val row = a.mDataBinding.layoutClearUsableItem.findViewWithTag<View>("WX_FILE_KEY")
        // 4500 bytes formatted with one decimal place, as the row shows it.
        waitFor { row.findViewById<TextView>(R.id.tv_select_size).text == ConvertUtils.byte2FitMemorySize(4500, 1) }
        row.performClick()
        // Peek so the intent stays queued for nextName.
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(DepthClearActivity::class.java.name, nextName())
        // The file list goes to DepthClearActivity through the ObservableManager singleton, not
        // through intent extras.
        val data = ObservableManager.instance.tempGotoData!!
        // Names are compared as a set, so the order of listData does not matter.
        assertEquals(setOf("c.doc", "v.mp4", "d.pdf"), data.listData.map { it.url!!.lastPathSegment!!.substringAfterLast('/') }.toSet())
        // The page to open is the key's getFileType value minus one.
        assertEquals(ClearUtils.getFileType("WX_FILE_KEY") - 1, data.page)
    }

    @Test
    fun resultPlaysTheTransitionThenOpensARecommendedFunction() {
        // Storage, usage-stats and notification-listener access are all granted before the result
        // screen picks its recommendations.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        shadowOf(app.getSystemService(AppOpsManager::class.java))
            .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        // The secure setting lists "package/component" entries; one for this package makes
        // listener access read as enabled.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "${app.packageName}/x")
        // A bare activity only hosts the transition dialog.
        val from = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The final lambda runs toResultActivity, whose started intent is then used to build the
        // ResultActivity below.
        DialogUtils.getTranslateDialog(from, from.supportFragmentManager, false, false, false, "手机加速", "tag_speed", "lottie_phone_speed_up.json", null, null) {
            IntentsUtils.toResultActivity(from, "手机加速", "加速成功", "清理内存88MB", "lottie_optimize.json", "手机加速")
        }
        // next() pops the intent the callback started, so its extras reach the result screen.
        val a = Robolectric.buildActivity(ResultActivity::class.java, next()).setup().get()
        val b = a.mDataBinding
        assertEquals("加速成功", b.tvTips.text.toString())
        val result = b.tvResult.text as Spanned
        // The result text holds exactly one colored span, and it starts at offset 3.
        assertEquals(3, result.getSpanStart(result.getSpans(0, result.length, ForegroundColorSpan::class.java).single()))
        // The transition dialog is shown again on the result screen under the same tag.
        assertNotNull(a.supportFragmentManager.findFragmentByTag("tag_speed"))
        waitFor { b.rcvFunction.adapter != null }
        // By the time the list is set up, the animation data handed over through ObservableManager
        // is cleared.
        assertNull(ObservableManager.instance.tempGotoAnimationBean)
        val names = a.mList.map { it.functionName }
        // Between one and three recommendations, with no duplicates and never the function that
        // was just run.
        assertTrue(names.size in 1..3 && names.distinct() == names && "手机加速" !in names)
        // Every function the list may recommend, mapped to the activity its row opens; two of them
        // open ResultActivity.
        val opens = mapOf(
            "安装包清理" to ApkCleanerActivity::class, "软件卸载" to AppUninstallActivity::class, "微信清理" to WXClearActivity::class,
            "QQ清理" to QQClearActivity::class, "深度清理" to MainDepthClearActivity::class, "视频清理" to MainVideoClearActivity::class,
            "手机杀毒" to ResultActivity::class, "卡慢优化" to ResultActivity::class, "手机降温" to PowerCoolingAnimationActivity::class,
            "通知栏清理" to NotificationManagerActivity::class
        )
        // Each row is clicked in turn, and next() pops each launch so the following wait sees only
        // the new one.
        a.mList.forEachIndexed { i, m ->
            b.rcvFunction.row(i).performClick()
            waitFor { shadowOf(app).peekNextStartedActivity() != null }
            val started = next()
            assertEquals(opens[m.functionName]!!.java.name, started.component!!.className)
            // The default is the opposite of isHasAd, so a missing extra fails the check.
            assertEquals(m.isHasAd, started.getBooleanExtra("KEY_IS_RESULT", !m.isHasAd))
        }
    }

    @Test
    fun slimmingShowsStorageAndDeletesTheSelectedBigFiles() {
        // 1000 blocks with 100 free and 100 available means 900 of 1000 are used, so the screen
        // shows 90% and the low-space status.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1000, 100, 100)
        // Seven files, each 1 to 7 bytes over BIG_FILE_SIZE, so their sizes sort in a known order.
        val big = (1..7).map { sdFile("big$it.zip", ClearUtils.BIG_FILE_SIZE + it) }
        // One small video, counted in the video category and not in the big-file list.
        indexPhone(big + sdFile("Movies/v.mp4", 100))
        val a = Robolectric.buildActivity(SlimmingDownActivity::class.java).setup().get()
        val b = a.mDataBinding
        assertEquals("90%", b.tvPercent.text.toString())
        assertEquals("手机空间不足", b.tvSdcardStatus.text.toString())
        assertEquals(1, (b.rcvFunction.adapter as SlimmingDownAdapter).data.single { it.functionName == "视频" }.size)
        waitFor { b.btnClear.visibility == View.VISIBLE }
        // The list holds big2 to big7, largest first, so the smallest file, big1, is never listed.
        assertEquals(big.drop(1).reversed().map { it.path }, (b.rcvFile.adapter as FileInformationAdapter).data.map { it.fileFrom })
        // Rows start ticked; clicking row 0 unticks big7, so the delete removes big2 to big6.
        b.rcvFile.row(0).findViewById<View>(R.id.iv_selector).performClick()
        b.btnClear.performClick()
        confirmDialog()
        assertEquals(listOf(big[0], big[6]), big.filter { it.exists() })
        // The only row left is unticked, so the button names zero bytes.
        assertEquals("删除" + ConvertUtils.byte2FitMemorySize(0), b.btnClear.text.toString())
        // Listener access is granted before tvFunction is tapped.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", "${app.packageName}/x")
        b.tvFunction.performClick()
        waitFor { shadowOf(app).peekNextStartedActivity() != null }
        // The launch carries adType "reward"; peek keeps it queued for nextName.
        assertEquals("reward", shadowOf(app).peekNextStartedActivity().getStringExtra("adType"))
        assertEquals(NotificationManagerActivity::class.java.name, nextName())
    }

    @Test
    fun videoManagerSplitsShotFromDownloadedAndDeletesAPage() {
        val dl = sdFile("Download/b.mp4", 2000)
        // Exists only as a bean under the camera folder; no file is written for it.
        val shot = FileBean().apply { filePath = "/storage/emulated/0/DCIM/Camera/a.mp4"; fileName = "a.mp4" }
        val downloaded = FileBean().apply { filePath = dl.path; fileName = dl.name; fileSize = 2000 }
        // Seeding MP4_KEY directly gives the screen its video list without a scan.
        ObservableManager.instance.updateDataMap!![Constant.MP4_KEY] = CopyOnWriteArrayList(listOf(shot, downloaded))
        val a = Robolectric.buildActivity(VideoActivity::class.java).setup().get()
        val vp = a.mDataBinding.viewpager
        val pages = vp.adapter as VideoPageAdapter
        waitFor { pages.videoAdapters.size == 2 }
        // Page 0 gets the camera video and page 1 the downloaded one.
        assertEquals(listOf(listOf(shot), listOf(downloaded)), pages.videoAdapters.map { it.data })
        a.mDataBinding.tab.getTabAt(1)!!.select()
        assertEquals(1, vp.currentItem)
        val page = vp.getChildAt(1)
        page.findViewById<RecyclerView>(R.id.recyclerView).row(0).performClick()
        val play = next()
        assertEquals(ClearUtils.getUriFile(app, dl) to "video/*", play.data to play.type)
        assertTrue(play.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        // Sorting by time hides the duration-sort label.
        page.findViewById<View>(R.id.ll_time_sort).performClick()
        assertEquals(View.GONE, page.findViewById<View>(R.id.tv_duration_sort).visibility)
        // Select-all and delete act only on page 1, so page 0 keeps its video.
        page.findViewById<View>(R.id.iv_all_selected).performClick()
        page.findViewById<View>(R.id.tv_del_btn).performClick()
        confirmDialog()
        waitFor { pages.videoAdapters[1].data.isEmpty() }
        assertFalse(dl.exists())
        assertEquals(listOf(shot), pages.videoAdapters[0].data)
    }

    @Test
    fun settingsOpenPrivacyAndWhitelistAndToggleTheNotification() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Row 0 opens the policy page, row 1 the whitelist, and row 2 holds the notification
        // switch.
        val rv = Robolectric.buildActivity(UserSettingsActivity::class.java).setup().get().mDataBinding.rcvUser
        rv.row(0).performClick()
        assertEquals(PolicySettingActivity::class.java.name, nextName())
        rv.row(1).performClick()
        assertEquals(BatteryOptimizeAppListActivity::class.java.name, nextName())
        val switch = rv.row(2).findViewById<SwitchCompat>(R.id.sw_select)
        val nm = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Turning the switch on stores true in MMKV and posts notification 11; turning it off
        // stores false and cancels it. Each MMKV read uses the opposite default, so a missing key
        // fails the check.
        switch.performClick()
        assertTrue(MMKVUtil.get("notificationEnabled", false))
        assertNotNull(nm.getNotification(11))
        switch.performClick()
        assertFalse(MMKVUtil.get("notificationEnabled", true))
        assertNull(nm.getNotification(11))
    }

    /**
     * Moves the date of every entry in a new sign log shiftDays days earlier (86,400,000 ms per
     * day, so 6 days is 518,400,000 ms), sets today's entry signCount to count, saves the log and
     * opens the screen, which reads that saved log.
     */
    private fun redPacket(shiftDays: Int, today: Int = 0, count: Int = 0): RedPacketActivity {
        SignUtils.saveSignDate(SignUtils.createSignLog().onEach { it.date -= shiftDays * 86_400_000L }.also { it[today].signCount = count })
        return Robolectric.buildActivity(RedPacketActivity::class.java).setup().get()
    }

    @Test
    fun redPacketPaysEachWatchedVideoAndRecordsIt() {
        val a = redPacket(0)
        val b = a.mDataBinding
        // With no shift, six days remain.
        assertEquals("6天后现金失效", b.tvTimeUp.text.toString())
        assertNotNull(a.supportFragmentManager.findFragmentByTag("awardDiaog"))
        // Opening shows a 60.00 balance with 9 chances; one watched video adds 4.00 and uses one
        // chance.
        assertEquals("60.00" to "立即赚钱 × 9次", b.tvMoney.text.toString() to b.tvReward.text.toString())
        assertEquals("已签", b.status1.text.toString())
        b.tvReward.performClick()
        assertEquals("64.00" to "立即赚钱 × 8次", b.tvMoney.text.toString() to b.tvReward.text.toString())
        val history = SignUtils.getRewardHistory()!!.map { it.rewardFrom to it.rewardMoney }
        // The history keeps the opening gift of 60 and then the 4 paid for the video, in that
        // order.
        assertEquals(listOf(a.getString(R.string.app_name) + "送现金" to 60.0, "观看视频得" to 4.0), history)
        b.tvRule.performClick()
        assertEquals(RedPacketRuleActivity::class.java.name, nextName())
    }

    @Test
    fun redPacketLastDayCountsDownAndSpentChancesGreyTheButton() {
        val a = redPacket(6, 6, 10)
        val b = a.mDataBinding
        // On the last day the label becomes an hh:mm:ss countdown.
        assertTrue(Regex("\\d\\d:\\d\\d:\\d\\d后现金失效").matches(b.tvTimeUp.text))
        val (h, m, sec) = b.tvTimeUp.text.substring(0, 8).split(":").map { it.toInt() }
        val now = java.util.Calendar.getInstance()
        // Seconds to midnight minus one. For example, at 23:00:00 it is 86400 − 82800 − 1 = 3599,
        // which shows as 00:59:59; the 0..2 range allows for the clock moving between the screen
        // and the test.
        val left = 86_400 - (now[java.util.Calendar.HOUR_OF_DAY] * 3600 + now[java.util.Calendar.MINUTE] * 60 + now[java.util.Calendar.SECOND]) - 1
        assertTrue(h * 3600 + m * 60 + sec - left in 0..2)
        // A signCount of 10 on today's entry uses up the chances, so the grey button is shown and
        // its click only shows a toast.
        assertEquals(View.VISIBLE, b.tvRewardGray.visibility)
        b.tvRewardGray.performClick()
        assertEquals("当天赚钱机会已经用光咯~", ShadowToast.getTextOfLatestToast())
        a.onBackPressed()
        assertTrue(a.isFinishing)
    }

    @Test
    fun redPacketAfterTheSevenDaysOpensWithNoChanceLeft() {
        // Seven days back, the label reads expired and no chances are left.
        val b = redPacket(7).mDataBinding
        assertEquals("签到时间已过期", b.tvTimeUp.text.toString())
        assertEquals("立即赚钱 × 0次", b.tvReward.text.toString())
        b.ivDeposit.performClick()
        assertEquals("当天赚钱机会已经用完咯~请明天再来", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun weChatShareCallbackIsPassedOnAndCloses() {
        val a = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // A share response with errCode −2 is passed on as WeiXin(2, −2, "", "") before the screen
        // finishes.
        a.onResp(SendMessageToWX.Resp().apply { errCode = -2 })
        assertEquals(listOf(WeiXin(2, -2, "", "")), got.events)
        assertTrue(a.isFinishing)
        val login = Robolectric.buildActivity(WXEntryActivity::class.java).setup().get()
        // A denied login response also finishes the screen.
        login.onResp(SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_AUTH_DENIED })
        assertTrue(login.isFinishing)
    }
}
