/*
 * Drives MainActivity through its first-run dialogs on a Robolectric device prepared by the
 * TestPhone rule. Each dialog is found by its fragment tag, its buttons are pressed, and the saved
 * flags and the SignUtils sign log are read back. The stored isOneSign_KEY flag decides the path.
 * If it is set beforehand, the agreement dialog shows at once. If it is unset, the new-user dialog
 * comes first and the agreement follows only after that dialog is closed.
 */
package com.jallenia.clear.dialog

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.clear.R
import com.jallenia.clear.constant.WebUriConstant
import com.jallenia.clear.core.TestPhone
import com.jallenia.clear.core.idle
import com.jallenia.clear.core.startMain
import com.jallenia.clear.ui.activity.RedPacketActivity
import com.jallenia.clear.ui.main.MainActivity
import com.jallenia.clear.util.SignUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** J2 (privacy agreement on first run) and J31's new-user sign dialog, as MainActivity opens them. */
@RunWith(RobolectricTestRunner::class)
class FirstRunDialogsTest {
    /**
     * Pauses Robolectric's choreographer so frame callbacks run only when the main looper's clock
     * moves forward. That is why every step below is followed by an idle call before anything is
     * looked up.
     */
    init { ShadowChoreographer.setPaused(true) }

    @get:Rule
    val phone = TestPhone()

    /** With the first sign-in done, the first run goes straight to the agreement. */
    private fun signedMain(): MainActivity {
        // Marks the first sign-in as already done, so MainActivity skips the new-user dialog and
        // goes straight to the agreement.
        MMKVUtil.save("isOneSign_KEY", true)
        return main()
    }

    /**
     * The idle after startMain lets the posted dialog transactions run, so the tag lookups below
     * can find them.
     */
    private fun main(): MainActivity = startMain().also { idle() }

    /**
     * Returns null when no fragment has the tag, so a dismissed dialog reads as null. The click
     * helper below it idles after every press, so dismissals and chained dialogs have settled
     * before the next assertion.
     */
    private fun AppCompatActivity.dialog(tag: String) = supportFragmentManager.findFragmentByTag(tag) as QQClearDialog?

    private fun QQClearDialog.click(id: Int) = requireView().findViewById<View>(id).performClick().also { idle(500) }

    @Test
    fun firstRunAgreementTickAgreesAndCloses() {
        val a = signedMain()
        val d = a.dialog("agreement") as AgreementDialog
        // Agreeing stores isAgreePolicy as true and removes the dialog, while the activity keeps
        // running.
        d.click(R.id.buAgree)
        assertTrue(MMKVUtil.get("isAgreePolicy", false))
        assertEquals(null, a.dialog("agreement"))
        assertFalse(a.isFinishing)
    }

    @Test
    fun agreementLinksOpenServiceAndPolicyPages() {
        val a = signedMain()
        val text = a.dialog("agreement")!!.requireView().findViewById<TextView>(R.id.but_agreement)
        // Every ClickableSpan in the agreement text is clicked in order. Each click must start
        // WebViewActivity, and the collected url extras must be the service page followed by the
        // policy page.
        val links = (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java)
        val urls = links.map {
            it.onClick(text)
            shadowOf(a).nextStartedActivity.also { i -> assertEquals(WebViewActivity::class.java.name, i.component!!.className) }
                .getStringExtra("url")
        }
        assertEquals(listOf(WebUriConstant.URI_SERVICE, WebUriConstant.URI_POLICY), urls)
    }

    @Test
    fun disagreeFinishesWithoutSaving() {
        val a = signedMain()
        // Refusing finishes the whole activity and leaves isAgreePolicy at its default of false.
        a.dialog("agreement")!!.click(R.id.tvDisagree)
        assertTrue(a.isFinishing)
        assertFalse(MMKVUtil.get("isAgreePolicy", false))
    }

    @Test
    fun firstRunDay1NewUserDialogVideoPaysFirstAwardAndOpensRedPacket() {
        val a = main()
        // With isOneSign_KEY unset the agreement is held back and the dialog tagged newUserAj
        // comes first.
        assertEquals(null, a.dialog("agreement"))
        a.dialog("newUserAj")!!.click(R.id.but_sign_new_user)
        // Signing saves the flag and chains the packet dialog, which shows 60.00. It also marks
        // day one: today's entry is signed with count 1 and one reward is in the history.
        assertTrue(MMKVUtil.get("isOneSign_KEY", false))
        val packet = a.dialog("newUser")!!
        assertEquals("60.00", packet.requireView().findViewById<TextView>(R.id.tv_dialog_sign_val_packet).text.toString())
        val today = SignUtils.getAtDataSing(SignUtils.getSignDate()!!)!!
        assertTrue(today.isSign)
        assertEquals(1, today.signCount)
        assertEquals(1, SignUtils.getRewardHistory()!!.size)
        packet.click(R.id.but_dialog_sign_val_packet)
        // The packet button starts RedPacketActivity for result with request code 241.
        val next = shadowOf(a).nextStartedActivityForResult
        assertEquals(RedPacketActivity::class.java.name, next.intent.component!!.className)
        assertEquals(241, next.requestCode)
    }

    @Test
    fun closingNewUserDialogMarksItDoneAndTheAgreementFollows() {
        val a = main()
        a.dialog("newUserAj")!!.click(R.id.but_close_dialog)
        assertTrue(MMKVUtil.get("isOneSign_KEY", false))
        // Closing also saves the flag. The agreement is expected only after a further idle of
        // 1500, once the closed dialog is gone.
        idle(1500)
        assertEquals(null, a.dialog("newUserAj"))
        assertTrue(a.dialog("agreement") is AgreementDialog)
    }
}
