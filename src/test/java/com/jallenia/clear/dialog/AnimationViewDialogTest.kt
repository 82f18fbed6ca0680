/*
 * Shows AnimationViewDialog on a plain activity with Choreographer paused, so its animations
 * advance only while idle() steps the main looper. The callback given to show increments finished.
 * Each test checks when that callback runs and when the dialog is no longer added, across a plain
 * run, a reshow, an app-icon scan and a run with afterAnimated set.
 */
package com.jallenia.clear.dialog

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.clear.R
import com.jallenia.clear.core.idle
import com.jallenia.clear.model.AppIconModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** J17: the transition dialog the cleaning screens show before their next screen. */
@RunWith(RobolectricTestRunner::class)
class AnimationViewDialogTest {
    /**
     * Set in init, before the activity is built, so every frame in these tests comes from a looper
     * step.
     */
    init { ShadowChoreographer.setPaused(true) }
    private val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    private var finished = 0

    /**
     * Third animation name left empty; the icon list drives the app-scan text.
     */
    private fun show(icons: MutableList<AppIconModel>, afterAnimated: Boolean = false) =
        AnimationViewDialog(a).apply {
            setAnimationData("lottie_notification.json", "lottie_good.json", "", icons)
            show(a.supportFragmentManager, "t", true, "垃圾通知查找中...", false, afterAnimated) { finished++ }
        }

    @Test
    fun progressRunsToHundredThenFinishesAndCloses() {
        val d = show(mutableListOf())
        // After 2000 ms the dialog has not finished yet.
        idle(2000)
        val percent = d.requireView().findViewById<TextView>(R.id.tv_progress)
        assertEquals(0, finished)
        // By 5400 ms progress reads "100%" and the callback has run once; 600 ms later the dialog
        // is dismissed.
        idle(3400)
        assertEquals("100%", percent.text.toString())
        assertEquals(1, finished)
        idle(600)
        assertFalse(d.isAdded)
        // Reshowing the same instance runs the whole sequence again, bringing finished to 2.
        d.show(a.supportFragmentManager, "t", true, "垃圾通知查找中...", false, false) { finished++ }
        idle(6000)
        assertEquals(2, finished)
        assertFalse(d.isAdded)
    }

    @Test
    fun appScanCountsEachIconThenFinishes() {
        // With three icons, the scan text counts 3 within 1000 ms and the callback fires, far
        // sooner than with no icons.
        val d = show(MutableList(3) { AppIconModel("/data/app$it.png") })
        idle(1000)
        assertEquals("已扫描3 款应用", d.requireView().findViewById<TextView>(R.id.tv_tips_bottom).text.toString())
        assertEquals(1, finished)
    }

    @Test
    fun afterAnimationHidesSplashAndCallsBackOnClose() {
        // With afterAnimated set, the splash is hidden by 5500 ms but the callback waits; it fires
        // by 7600 ms, when the dialog closes.
        val d = show(mutableListOf(), afterAnimated = true)
        idle(5500)
        assertEquals(0, finished)
        assertEquals(View.GONE, d.requireView().findViewById<View>(R.id.cl_splash).visibility)
        idle(2100)
        assertEquals(1, finished)
        assertFalse(d.isAdded)
    }
}
