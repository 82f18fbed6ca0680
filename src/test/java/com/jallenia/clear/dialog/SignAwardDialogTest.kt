/*
 * Shows SignViewDialog on a bare AppCompatActivity over a sign log whose first entry each test
 * shapes, then presses the pay button. It then checks the stored entry, the values handed to the
 * refresh callback, and whether the follow-up dialog tagged newAwards appears. The award data is
 * fixed at 60.0, 60.0 and 40.0, and each callback call is recorded as one list in refreshed.
 */
package com.jallenia.clear.dialog

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.clear.R
import com.jallenia.clear.bean.SignBean
import com.jallenia.clear.core.idle
import com.jallenia.clear.util.SignUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer

/** J31: the award dialog of the red packet screen, paid by a rewarded video, at most 10 a day. */
@RunWith(RobolectricTestRunner::class)
class SignAwardDialogTest {
    init { ShadowChoreographer.setPaused(true) }
    private val a = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
    /**
     * One entry per refresh callback call. It stays empty when the dialog refuses to pay.
     */
    private val refreshed = mutableListOf<List<Double>>()

    private fun award(today: SignBean.() -> Unit): SignViewDialog {
        // A fresh log is saved for each test, with entry 0 changed by the lambda. The tests expect
        // entry 0 to be the one that getAtDataSing returns for getSignDate().
        SignUtils.saveSignDate(SignUtils.createSignLog().apply { this[0].today() })
        return SignViewDialog(a, R.layout.dialog_sign_award_layout).apply {
            setSignAwardData(60.0, 60.0, 40.0) { t, m, l -> refreshed += listOf(t, m, l) }
            show(a.supportFragmentManager, "award")
            idle(500)
            requireView().findViewById<TextView>(R.id.but_dialog_sign_val_packet).performClick()
            idle(500)
        }
    }

    @Test
    fun watchedVideoRecordsTodaysAwardAndChainsTheNextDialog() {
        award { isSign = true; signCount = 1; awardSize = 60.0 }
        val today = SignUtils.getAtDataSing(SignUtils.getSignDate()!!)!!
        // Worked numbers: the count goes from 1 to 2 and the size from 60 to 64. The callback gets
        // 4.0, 64.0 and 36.0, where 36.0 is the 40.0 remainder less the 4.0 gained, and the next
        // dialog shows it as 36.00.
        assertEquals(2, today.signCount)
        assertEquals(64.0, today.awardSize, 0.0)
        assertEquals(listOf(listOf(4.0, 64.0, 36.0)), refreshed)
        val next = a.supportFragmentManager.findFragmentByTag("newAwards") as SignViewDialog
        assertEquals("36.00", next.requireView().findViewById<TextView>(R.id.tv_sign_award_difference_size).text.toString())
    }

    @Test
    fun tenthVideoOfTheDayIsRefused() {
        // At a count of 10 nothing changes: the count stays 10, the callback never fires and no
        // newAwards dialog is shown.
        award { signCount = 10; awardSize = 60.0 }
        assertEquals(10, SignUtils.getAtDataSing(SignUtils.getSignDate()!!)!!.signCount)
        assertEquals(emptyList<List<Double>>(), refreshed)
        assertNull(a.supportFragmentManager.findFragmentByTag("newAwards"))
    }
}
