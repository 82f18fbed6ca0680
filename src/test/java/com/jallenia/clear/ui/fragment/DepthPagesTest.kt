package com.jallenia.clear.ui.fragment

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ConvertUtils
import com.google.android.flexbox.FlexboxLayout
import com.jallenia.base.base.BaseFragment
import com.jallenia.clear.R
import com.jallenia.clear.bean.DepthDataBean
import com.jallenia.clear.bean.FileClear
import com.jallenia.clear.core.app
import com.jallenia.clear.core.sdFile
import com.jallenia.clear.core.waitFor
import com.jallenia.clear.databinding.FragmentDepthImageBinding
import com.jallenia.clear.ui.activity.DepthClearActivity
import com.jallenia.clear.ui.activity.row
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration

/** Each test has its own storage folder; FileProvider keeps the first one's roots unless cleared. */
fun freshFileProvider() = ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()

/** The page of type T once its view is up. */
inline fun <reified T : Fragment> FragmentActivity.page(): T {
    waitFor { supportFragmentManager.fragments.any { it is T && it.view != null } }
    return supportFragmentManager.fragments.first { it is T } as T
}

/** J12/J13: the image, video, voice and file pages of the deep clean screen. */
@RunWith(RobolectricTestRunner::class)
class DepthPagesTest {
    private val day = 86_400_000L

    @Before
    fun setUp() = freshFileProvider()

    private fun depthClear(vararg files: Pair<String, File>): DepthClearActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        DepthClearActivity.gotoDepthClear(caller, 110, DepthDataBean(ArrayList(files.map { (k, f) -> FileClear(f.path, null, k, 0) }), 0))
        return Robolectric.buildActivity(DepthClearActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent).setup().get()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))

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
        val f = depthClear(*(today + old).map { "QQ_CHAT_IMAGE_KEY" to it }.toTypedArray()).page<DepthImageFragment>()
        waitFor { f.dataTypeListPresent.size == 2 }
        val b = f.mDataBinding
        fun tile(i: Int) = b.rvDepthList.row(0).findViewById<FlexboxLayout>(R.id.layout_file_flex).getChildAt(i)
            .findViewById<View>(R.id.item_depth_select)
        fun shown(size: Long) = assertEquals(f.getString(R.string.dialog_clear_body_9, ConvertUtils.byte2FitMemorySize(size, 0)), b.butDeleteSelect.text)
        b.butSelectAll.performClick()
        idle()
        shown(700)
        // a file unticked, then select-all cleared before the bar caught up: a is taken off once
        tile(0).performClick()
        b.butSelectAll.performClick()
        idle()
        tile(1).performClick()
        idle()
        shown(200)

        b.butSelectType.performClick()
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.popup_but_depth_seven).performClick()
        assertTrue(f.dataTypeListAll.flatMap { it.dataList!! }.none { it.select })
        b.butSelectAll.performClick()
        idle()
        shown(300)
        assertTrue(f.isAllSelect)
        f.deleteSelection("1image")
        waitFor { b.rvDepthList.adapter!!.itemCount == 0 }
        assertTrue(today.none { it.exists() } && old.exists())
    }

    @Test
    fun videoVoiceAndFilePagesDeleteTheirSelection() {
        val v = sdFile("tencent/v.mp4", 10)
        val s = sdFile("tencent/s.amr", 20)
        val d = sdFile("tencent/d.pdf", 30)
        val a = depthClear("QQ_MP4_KEY" to v, "QQ_MP3_KEY" to s, "QQ_FILE_KEY" to d)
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
    }
}
