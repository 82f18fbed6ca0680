/*
 * Runs the cleaning screens against files written to the test phone's storage and indexed into the
 * shared ObservableManager lists. Each test starts an activity with Robolectric and uses waitFor
 * to poll until the background scan or delete has finished. It then checks the shown sizes, the
 * files left on disk, the shared lists and the next started intent. List screens get their album
 * either through MMKV or through an intent position, so both the producing and the consuming
 * screen are exercised.
 */
package com.jallenia.clear.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ConvertUtils
import com.jallenia.base.util.MMKVUtil
import com.jallenia.clear.Constant
import com.jallenia.clear.R
import com.jallenia.clear.bean.DepthDataBean
import com.jallenia.clear.bean.FileClear
import com.jallenia.clear.core.TestPhone
import com.jallenia.clear.core.app
import com.jallenia.clear.core.confirmDialog
import com.jallenia.clear.core.depthClear
import com.jallenia.clear.core.indexPhone
import com.jallenia.clear.core.row
import com.jallenia.clear.core.sdFile
import com.jallenia.clear.core.waitFor
import com.jallenia.clear.model.AlbumModel
import com.jallenia.clear.util.ClearUtils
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
import org.robolectric.shadows.ShadowToast

/** J11 deep clean, J12/J13 deep-clean tabs, J14 image clean and J15 video clean. */
@RunWith(RobolectricTestRunner::class)
class CleanScreensTest {
    @get:Rule
    val phone = TestPhone()

    /**
     * Reads and removes the next activity started from the application context. Each call
     * therefore consumes one intent.
     */
    private fun next() = shadowOf(app).nextStartedActivity

    @Test
    fun deepCleanDeletesBigAndJunkFilesThenShowsResult() {
        // Indexes three files: two that the deep clean should treat as junk, and one of exactly
        // ClearUtils.BIG_FILE_SIZE bytes that should land in the big-file list.
        val files = listOf(sdFile("x/cache/a.dat"), sdFile("t.log"), sdFile("big.zip", ClearUtils.BIG_FILE_SIZE))
        indexPhone(files)
        val a = Robolectric.buildActivity(MainDepthClearActivity::class.java).setup().get()
        // Polls until the scan has finished and the button label has switched to its clean text.
        waitFor { a.mDataBinding.tvScanner.text.startsWith("清理") }
        val real = listOf(Constant.BIG_KEY, Constant.CLEAR_KEY).sumOf { k -> ObservableManager.instance.getFileDataList(k).sumOf { it.fileSize } }
        // Parses the shown megabytes back to bytes and compares them with the summed big and junk
        // lists. The display may round up but never show less, and by at most 100,000 bytes. For
        // example, 1.5 shown is 1,572,864 bytes.
        val shown = a.mDataBinding.tvSize.text.removeSuffix("MB").toString().toDouble() * 1024 * 1024
        assertTrue("$shown for $real", shown - real in 0.0..100_000.0)
        a.mDataBinding.btnScanner.performClick()
        // Cleaning runs in the background, so the test waits both for a started activity and for
        // every file to be gone.
        waitFor { shadowOf(app).peekNextStartedActivity() != null && files.none { it.exists() } }
        val result = next()
        assertEquals(ResultActivity::class.java.name, result.component!!.className)
        assertEquals("深度清理完成", result.getStringExtra("resultTitle"))
        assertTrue(result.getBooleanExtra("KEY_IS_RESULT", false))
        // The big-file list in ObservableManager is emptied as well, so other screens reading the
        // shared lists see the deletion.
        assertTrue(ObservableManager.instance.getFileDataList(Constant.BIG_KEY).isEmpty())
        assertTrue(a.isFinishing)
    }

    @Test
    fun deepCleanBackAsksBeforeLeaving() {
        val a = Robolectric.buildActivity(MainDepthClearActivity::class.java).setup().get()
        // Back does not leave at once. A dialog tagged tag_clear appears, and waitFor holds until
        // its view exists so its button can be pressed.
        a.onBackPressed()
        waitFor { a.supportFragmentManager.findFragmentByTag("tag_clear")?.view != null }
        assertFalse(a.isFinishing)
        val d = a.supportFragmentManager.findFragmentByTag("tag_clear") as DialogFragment
        d.requireView().findViewById<View>(R.id.dialog_but_qq_r).performClick()
        assertTrue(a.isFinishing)
        // Confirming in that dialog finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(a).resultCode)
    }

    @Test
    fun depthCleanGroupsFilesIntoTabs() {
        // Four files, one per category key, are handed straight to the depth screen through
        // depthClear, with no scan involved.
        val files = listOf("QQ_CHAT_IMAGE_KEY" to "a.jpg", "QQ_PHIZ_IMAGE_KEY" to "b.gif", "QQ_MP4_KEY" to "c.mp4", "QQ_FILE_KEY" to "d.pdf")
            .map { (k, n) -> FileClear(sdFile("tencent/$n").path, null, k, 0) }
        val a = depthClear(DepthDataBean(ArrayList(files), 0, 1))
        val tabs = a.mDataBinding.layoutTab
        // Tabs are built asynchronously, and the pager is expected to open on page 1.
        waitFor { tabs.childCount == 4 && a.mDataBinding.mainPager.currentItem == 1 }
        // The four keys yield tab counts of 2, 1, 0 and 1, so one tab gathers two keys and one
        // stays empty. Clicking the last tab moves the pager to page 3.
        assertEquals(listOf("2", "1", "0", "1"), (0 until 4).map { tabs.getChildAt(it).findViewById<TextView>(R.id.tv_item_depth_size).text })
        assertEquals(a.getString(R.string.depth_clear_body_1), a.mDataBinding.tvTitle.text)
        tabs.getChildAt(3).performClick()
        assertEquals(3, a.mDataBinding.mainPager.currentItem)
    }

    @Test
    fun depthCleanWithoutFilesShowsEmptyPages() {
        // An empty file list still gets a pager adapter but no tabs, and the screen stays open.
        val a = depthClear(DepthDataBean(ArrayList(), 1))
        waitFor { a.mDataBinding.mainPager.adapter != null }
        assertEquals(a.getString(R.string.depth_clear_body_2), a.mDataBinding.tvTitle.text)
        assertEquals(0, a.mDataBinding.layoutTab.childCount)
        assertFalse(a.isFinishing)
    }

    @Test
    fun depthCleanWithoutDataLeaves() {
        // Null data makes the screen show a toast and finish.
        val a = depthClear(null)
        waitFor { a.isFinishing }
        assertEquals("传递数据为空！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun imageCleanGroupsAlbumsAndDeletesFromList() {
        // A fixed timestamp keeps the grouping repeatable. It gives two camera shots 2 seconds
        // apart and a screenshot 3 × 86,400,000 ms, three days, earlier.
        val day = 1_600_000_000_000
        val shots = listOf(sdFile("DCIM/Camera/IMG_1.jpg", 100, day), sdFile("DCIM/Camera/IMG_2.jpg", 200, day + 2000))
        val screen = sdFile("Pictures/Screenshots/Screenshot_1.png", 50, day - 86_400_000 * 3)
        indexPhone(images = shots + screen)
        val main = Robolectric.buildActivity(MainImageClearActivity::class.java).setup().get()
        val rcv = main.mDataBinding.rcv
        // Four rows are expected. Entry 2 holds the camera album of 100 + 200 = 300 bytes, and the
        // header adds the 50-byte screenshot for a total of 350, formatted with one decimal.
        waitFor { rcv.adapter!!.itemCount == 4 }
        assertEquals(300L, (rcv.adapter as com.jallenia.clear.adapter.AlbumAdapter).data[2].albumTotalSize)
        assertEquals(ConvertUtils.byte2FitMemorySize(350, 1), "${main.mDataBinding.tvClearSize.text}${main.mDataBinding.tvClearUnit.text}")
        rcv.row(0).performClick()
        val open = next()
        assertEquals(ImageListActivity::class.java.name, open.component!!.className)
        assertEquals("image", open.getStringExtra("type"))
        // Opening an album passes its contents through MMKV under imageList as Gson JSON rather
        // than in the intent, so the list screen is built from that saved album.
        val album = com.blankj.utilcode.util.GsonUtils.fromJson(MMKVUtil.get("imageList", ""), AlbumModel::class.java)
        assertEquals("相册", album.albumName)
        assertEquals(shots.map { it.path }.toSet(), album.imageList.map { it.filePath }.toSet())

        val list = Robolectric.buildActivity(ImageListActivity::class.java, open).setup().get()
        waitFor { list.mFileList.size == 2 }
        assertEquals("图片", list.findViewById<TextView>(R.id.tv_title).text)
        // Select all, then delete with confirmation. This removes both shots from disk and from
        // the list screen, and empties the first album entry back on the main screen to 0 images
        // and 0 bytes. Only the screenshot stays in the shared image list.
        list.mDataBinding.llContent.performClick()
        list.mDataBinding.btnDelete.performClick()
        confirmDialog()
        assertTrue(shots.none { it.exists() })
        assertTrue(list.mFileList.isEmpty())
        val left = (rcv.adapter as com.jallenia.clear.adapter.AlbumAdapter).data[0]
        assertEquals(0, left.imageList.size)
        assertEquals(0L, left.albumTotalSize)
        assertEquals(listOf(screen.path), ObservableManager.instance.getFileDataList(Constant.IMAGE_KEY).map { it.filePath })
    }

    @Test
    fun imageListSelectAllCountsEachPictureOnce() {
        val pics = (1..3).map { sdFile("DCIM/p$it.jpg") }
        // Writes the album straight to MMKV, bypassing the main screen.
        MMKVUtil.save("imageList", com.blankj.utilcode.util.GsonUtils.toJson(AlbumModel(0, "相册", 30, pics.map {
            com.jallenia.clear.bean.FileBean().apply { filePath = it.path }
        }.toMutableList())))
        val list = Robolectric.buildActivity(ImageListActivity::class.java, Intent().putExtra("type", "image")).setup().get()
        waitFor { list.mFileList.size == 3 }
        val b = list.mDataBinding
        // Selecting row 0 and then select-all must not count row 0 twice. The label flips to its
        // cancel text, and clearing row 1 flips it back, leaving 2 of 3 selected.
        b.rcvImage.row(0).findViewById<View>(R.id.iv_select).performClick()
        b.llContent.performClick()
        assertEquals("取消全选", b.tvSelectAll.text)
        b.rcvImage.row(1).findViewById<View>(R.id.iv_select).performClick()
        assertEquals("全选", b.tvSelectAll.text)
        assertEquals(2, list.mSelectList.size)
    }

    @Test
    fun videoCleanSortsVideosIntoAlbums() {
        // Two videos of 11,000,000 bytes and three small ones go into five folders, expected as
        // five albums in a fixed order. The header total is 2 × 11,000,000 + 300 + 400 + 500 =
        // 22,001,200 bytes.
        val big = 11_000_000L
        val videos = listOf(
            sdFile("DCIM/Camera/v.mp4", big), sdFile("Movies/Record_1.mp4", 300), sdFile("Movies/s.mp4", 400),
            sdFile("tencent/MicroMsg/w.mp4", 500), sdFile("Download/o.mp4", big)
        )
        indexPhone(videos)
        val a = Robolectric.buildActivity(MainVideoClearActivity::class.java).setup().get()
        val b = a.mDataBinding
        waitFor { b.rcv.adapter!!.itemCount == 5 }
        val albums = (b.rcv.adapter as com.jallenia.clear.adapter.AlbumAdapter).data
        assertEquals(listOf("相册", "录屏", "短视频", "微信", "其他"), albums.map { it.albumName })
        assertEquals(ConvertUtils.byte2FitMemorySize(2 * big + 1200, 1), "${b.tvClearSize.text}${b.tvClearUnit.text}")
        // Row 4 is the last album. Its index travels as the position extra, and the list screen
        // shows only the Download video.
        b.rcv.row(4).performClick()
        val open = next()
        assertEquals("video", open.getStringExtra("type"))
        assertEquals(4, open.getIntExtra("position", -1))
        val list = Robolectric.buildActivity(ImageListActivity::class.java, open).setup().get()
        waitFor { list.mFileList.size == 1 }
        assertEquals(videos[4].path, list.mFileList[0].filePath)
        assertEquals("视频", list.findViewById<TextView>(R.id.tv_title).text)
    }
}
