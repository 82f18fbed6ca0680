/*
 * Exercises single rules of four adapters inside one resumed AppCompatActivity. These are
 * DepthFileAdapter's group select-all and per-file ticks, the Glide options AlbumPictureAdapter
 * builds, FragmentAdapter page replacement in a ViewPager2, and MarqueeViewAdapter binding from
 * its latest data.
 */
package com.jallenia.clear.adapter

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.BaseRequestOptions
import com.jallenia.clear.R
import com.jallenia.clear.bean.ClearDateDepth
import com.jallenia.clear.bean.ClearFileDepth
import com.jallenia.clear.bean.FileBean
import com.jallenia.clear.model.MarqueeModel
import com.stx.xmarqueeview.XMarqueeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import java.io.File

/** Rules inside the adapters that the screens rest on: group selection of the deep-clean lists, album previews, replaced pages, marquee data. */
@RunWith(RobolectricTestRunner::class)
class AdapterRulesTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own resumed activity.
     */
    private val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Runs pending main-looper work so the list lays out, then returns the first row; a missing
     * row fails with a NullPointerException.
     */
    private fun row(rv: RecyclerView): View {
        shadowOf(Looper.getMainLooper()).idle()
        return rv.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @Test
    fun depthGroupSelectAllReportsEachFileAndOneUntickClearsTheGroup() {
        val files = arrayListOf(ClearFileDepth("k", File("/sdcard/a.pdf"), 10), ClearFileDepth("k", File("/sdcard/b.txt"), 20))
        val group = ClearDateDepth("k", files, 0)
        val reports = mutableListOf<Pair<Long, Boolean>>()
        val rv = RecyclerView(a).apply { layoutManager = LinearLayoutManager(a) }
        a.setContentView(rv, ViewGroup.LayoutParams(-1, -1))
        rv.adapter = DepthFileAdapter(mutableListOf(group)) { f, s -> reports += f.fileSize to s }
        row(rv).findViewById<View>(R.id.but_item_select_all).performClick()
        // Select-all reports each file once, in list order, as selected, and marks the group and
        // both files.
        assertEquals(listOf(10L to true, 20L to true), reports)
        assertTrue(group.select && files.all { it.select })
        // Finds the row again on each call, then clicks the tick of file i in the flex layout.
        val tick = { i: Int -> (row(rv).findViewById<ViewGroup>(R.id.layout_file_flex).getChildAt(i)).findViewById<View>(R.id.item_depth_select).performClick() }
        tick(0)
        // Unticking one file clears the group and reports that file's 10 as unselected; ticking it
        // back while the other is still selected restores the group.
        assertFalse(group.select)
        assertEquals(10L to false, reports.last())
        tick(0)
        assertTrue(group.select)
    }

    @Test
    fun albumPreviewCropsWithRoundedCorners() {
        val rv = RecyclerView(a).apply { layoutManager = LinearLayoutManager(a) }
        a.setContentView(rv, ViewGroup.LayoutParams(-1, -1))
        rv.adapter = AlbumPictureAdapter(mutableListOf(FileBean().apply { filePath = "/sdcard/a.png" }))
        // The tag holds the Glide request made for the image view, and its requestOptions are read
        // by reflection.
        val request = row(rv).findViewById<View>(R.id.iv_image).getTag(R.id.glide_custom_view_target_tag)
        val options = ReflectionHelpers.getField<BaseRequestOptions<*>>(request, "requestOptions")
        // Transformations compare by value and order: center crop first, then corners of radius
        // 50.
        assertEquals(MultiTransformation(CenterCrop(), RoundedCorners(50)), options.transformations[Bitmap::class.java])
    }

    @Test
    fun replacedPageShowsItsNewFragment() {
        val vp = ViewPager2(a)
        a.setContentView(vp, ViewGroup.LayoutParams(-1, -1))
        val pages = FragmentAdapter(a).apply { addFragment(Fragment(R.layout.item_image)) }
        vp.adapter = pages
        shadowOf(Looper.getMainLooper()).idle()
        val next = Fragment(R.layout.item_image)
        pages.replaceFragment(next, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // Being resumed after the looper runs means the pager now shows the new fragment in place
        // of the old one.
        assertTrue(next.isResumed)
    }

    @Test
    fun marqueeBindsTheDataSetLast() {
        val adapter = MarqueeViewAdapter(a, listOf(MarqueeModel(R.mipmap.ic_launcher, "before", false, true, "")))
        val parent = XMarqueeView(a, null)
        // The view is made while the first list is set, and the data is swapped before binding, so
        // the bound text must come from the later list.
        val item = adapter.onCreateView(parent)
        adapter.setData(listOf(MarqueeModel(R.mipmap.ic_launcher, "after", false, true, "")))
        adapter.onBindView(FrameLayout(a), item, 0)
        assertEquals("after", item.findViewById<TextView>(R.id.tv_name).text.toString())
    }
}
