/*
 * Tests the image, video, voice and file pages of the deep-clean screen. sdFile creates real
 * files; depthClearOf wraps each one as a FileClear under a key and passes the list to depthClear,
 * and page<T>() then picks a page fragment. Ticks and select-all update the delete button's byte
 * total; the tests read it only after idle. deleteSelection presses delete and confirms the dialog
 * found by tag, and the tests then check which files are left on disk.
 */
package com.jallenia.clear.ui.fragment

import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.flexbox.FlexboxLayout
import com.jallenia.base.base.BaseFragment
import com.jallenia.clear.R
import com.jallenia.clear.bean.ClearDepth
import com.jallenia.clear.bean.DepthDataBean
import com.jallenia.clear.bean.FileClear
import com.jallenia.clear.core.TestPhone
import com.jallenia.clear.core.app
import com.jallenia.clear.core.depthClear
import com.jallenia.clear.core.host
import com.jallenia.clear.core.idle
import com.jallenia.clear.core.page
import com.jallenia.clear.core.row
import com.jallenia.clear.core.sdFile
import com.jallenia.clear.core.waitFor
import com.jallenia.clear.databinding.FragmentDepthImageBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** J12/J13: the image, video, voice and file pages of the deep clean screen. */
@RunWith(RobolectricTestRunner::class)
class DepthPagesTest {
    /**
     * Milliseconds in a day; c.jpg is dated 60 days back.
     */
    private val day = 86_400_000L

    @get:Rule
    val phone = TestPhone()

    /**
     * Each pair becomes a FileClear holding the file's path and its key; all of them go into a
     * single DepthDataBean.
     */
    private fun depthClearOf(vararg files: Pair<String, File>) = depthClear(DepthDataBean(ArrayList(files.map { (k, f) -> FileClear(f.path, null, k, 0) }), 0))

    /**
     * All four pages use FragmentDepthImageBinding, so one helper can delete on any of them. It
     * waits until the confirm dialog has a view before clicking its confirm button.
     */
    private fun Fragment.deleteSelection(tag: String) {
        ((this as BaseFragment<*, *>).mDataBinding as FragmentDepthImageBinding).butDeleteSelect.performClick()
        waitFor { childFragmentManager.findFragmentByTag(tag)?.view != null }
        (childFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView().findViewById<View>(R.id.dialog_but_qq_r).performClick()
    }

    @Test
    fun imagePageTotalsFollowTicksAndDateFilter() {
        val now = System.currentTimeMillis()
        val today = listOf(sdFile("tencent/a.jpg", 100, now), sdFile("tencent/b.jpg", 200, now))
        val old = sdFile("tencent/c.jpg", 400, now - 60 * day)
        // a range picked while the files are still being sorted: the list shown at the end is the one the button names
        val early = host(DepthImageFragment(arrayListOf(ClearDepth("图片", fileMap = hashMapOf("QQ_CHAT_IMAGE_KEY" to ArrayList<Any>(today + old))))))
        early.mDataBinding.butSelectType.performClick()
        // The popup may not be showing yet, hence the null-safe calls.
        shadowOf(app).latestPopupWindow?.contentView?.findViewById<View>(R.id.popup_but_depth_seven)?.performClick()
        waitFor { early.dataTypeListPresent.isNotEmpty() }
        // Two entries, the same count the unfiltered page shows below, matching the label that
        // still names all dates.
        assertEquals("全部" to 2, early.mDataBinding.butSelectType.text.toString() to early.dataTypeListPresent.size)

        val f = depthClearOf(*(today + old).map { "QQ_CHAT_IMAGE_KEY" to it }.toTypedArray()).page<DepthImageFragment>()
        waitFor { f.dataTypeListPresent.size == 2 }
        val b = f.mDataBinding
        fun tile(i: Int) = b.rvDepthList.row(0).findViewById<FlexboxLayout>(R.id.layout_file_flex).getChildAt(i)
            .findViewById<View>(R.id.item_depth_select)
        fun shown(size: Long) = assertEquals(f.getString(R.string.dialog_clear_body_9, ConvertUtils.byte2FitMemorySize(size, 0)), b.butDeleteSelect.text)
        b.butSelectAll.performClick()
        // 100 + 200 + 400 = 700 bytes with everything ticked.
        idle(400)
        shown(700)
        // a file unticked, then select-all cleared before the bar caught up: a is taken off once
        tile(0).performClick()
        b.butSelectAll.performClick()
        idle(400)
        tile(1).performClick()
        idle(400)
        // 200 bytes: only b.jpg is ticked.
        shown(200)

        b.butSelectType.performClick()
        // Picking the seven-day range clears every tick.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.popup_but_depth_seven).performClick()
        assertTrue(f.dataTypeListAll.flatMap { it.dataList!! }.none { it.select })
        b.butSelectAll.performClick()
        idle(400)
        // 100 + 200 = 300 bytes: the 60-day-old file is filtered out, and select-all counts as
        // fully selected.
        shown(300)
        assertTrue(f.isAllSelect)
        f.deleteSelection("1image")
        waitFor { b.rvDepthList.adapter!!.itemCount == 0 }
        // Only today's two files are deleted; the filtered-out file stays.
        assertTrue(today.none { it.exists() } && old.exists())
    }

    @Test
    fun videoVoiceAndFilePagesDeleteTheirSelection() {
        val v = sdFile("tencent/v.mp4", 10)
        val s = sdFile("tencent/s.amr", 20)
        val d = sdFile("tencent/d.pdf", 30)
        val a = depthClearOf("QQ_MP4_KEY" to v, "QQ_MP3_KEY" to s, "QQ_FILE_KEY" to d)
        // Each triple gives a page index, that page's dialog tag, and the file it must delete.
        listOf(Triple(1, "2video", v), Triple(2, "6voice", s), Triple(3, "3file", d)).forEach { (i, tag, file) ->
            a.mDataBinding.mainPager.setCurrentItem(i, false)
            val f = when (i) {
                1 -> a.page<DepthVideoFragment>()
                2 -> a.page<DepthVoiceFragment>()
                else -> a.page<DepthFileFragment>()
            }
            val b = (f as BaseFragment<*, *>).mDataBinding as FragmentDepthImageBinding
            waitFor { b.rvDepthList.adapter!!.itemCount == 1 }
            b.butSelectAll.performClick()
            f.deleteSelection(tag)
            waitFor { !file.exists() && b.rvDepthList.adapter!!.itemCount == 0 }
        }
        // the system rebuilds the screen and all four pages (rotation, process restore)
        a.recreate()
        // The test passes if recreation and the looper run finish without throwing.
        idle()
    }
}
