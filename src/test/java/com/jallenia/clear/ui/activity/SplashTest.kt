/*
 * Tests the splash flow: a cold start from a launcher intent, the agreement dialog shown for one
 * channel set in the package meta-data, and a return from the background. Before each test
 * ApiServer is started and its URL is stored in the api.url system property. The cold-start tests
 * then wait until an id from the server reply is saved in MMKV, and use that id to find the report
 * in ApiServer.reports. started() pops the next launched activity, so each launch is checked once.
 */
package com.jallenia.clear.ui.activity

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import apiserver.ApiServer
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.util.MMKVUtil
import com.jallenia.base.view.activity.WebViewActivity
import com.jallenia.clear.R
import com.jallenia.clear.config.AppConfig
import com.jallenia.clear.constant.WebUriConstant
import com.jallenia.clear.core.app
import com.jallenia.clear.core.waitFor
import com.jallenia.clear.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J1, J2 and J7: the cold-start splash, the privacy agreement it asks for and the hot-start splash. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    /**
     * Matches what the home screen sends, so the splash treats this as a launcher start.
     */
    private val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClass(app, ClearSplashActivity::class.java)

    /** Every start reports to the API server: this machine's stand-in. */
    @Before
    fun server() {
        System.setProperty("api.url", ApiServer.start())
    }

    /**
     * Returns null, not an error, when nothing was started.
     */
    private fun started() = shadowOf(app).nextStartedActivity?.component?.className

    /** A build whose channel delays SDK init until the user agrees. */
    private fun splashAskingAgreement(): Pair<ClearSplashActivity, View> {
        // Writes the channel into this package's meta-data; AppInfo.init is run again so the
        // splash sees the new value.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo.metaData.putString("UMENG_CHANNEL", "004")
        AppInfo.init(app)
        val a = Robolectric.buildActivity(ClearSplashActivity::class.java, launcher).setup().get()
        // The agreement dialog is found by its tag, and its root view is returned for clicks.
        val d = a.supportFragmentManager.findFragmentByTag("agreement") as DialogFragment
        return a to d.requireView()
    }

    @Test
    fun coldStartReportsAndOpensMain() {
        Robolectric.buildActivity(ClearSplashActivity::class.java, launcher).setup()
        // Waits for both the launch and the id saved from the server reply.
        waitFor { shadowOf(app).peekNextStartedActivity() != null && MMKVUtil.get("id", "") != "" }
        assertEquals(MainActivity::class.java.name, started())
        // The server numbers its replies "8-<report count>".
        val report = ApiServer.reports[MMKVUtil.get("id", "").substringAfter("8-").toInt() - 1]
        assertEquals("8", report["projectId"])
        assertEquals(AppInfo.channel, report["channel"])
        assertEquals(AppInfo.version, report["version"])
        // The report is sent with an empty oaid.
        assertEquals("", report["oaid"])
    }

    @Test
    fun agreeingSavesConsentAndGoesOn() {
        val (a, v) = splashAskingAgreement()
        // Nothing is launched until the user agrees.
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        v.findViewById<View>(R.id.buAgree).performClick()
        // Its report lands here, not in the next test's store.
        waitFor { shadowOf(app).peekNextStartedActivity() != null && MMKVUtil.get("id", "") != "" }
        assertTrue(MMKVUtil.get("isAgreePolicy", false))
        assertEquals(MainActivity::class.java.name, started())
        assertTrue(a.isFinishing)
    }

    @Test
    fun agreementLinksOpenPagesAndDisagreeingFinishes() {
        val (a, v) = splashAskingAgreement()
        val links = v.findViewById<TextView>(R.id.but_agreement).text as Spanned
        // The second clickable span in the agreement text opens the policy page.
        links.getSpans(0, links.length, ClickableSpan::class.java)[1].onClick(v)
        val web = shadowOf(app).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertEquals(WebUriConstant.URI_POLICY, web.getStringExtra("url"))
        v.findViewById<View>(R.id.tvDisagree).performClick()
        assertTrue(a.isFinishing)
        // Disagreeing finishes the splash without saving consent.
        assertEquals(false, MMKVUtil.get("isAgreePolicy", false))
    }

    @Test
    fun backFromBackgroundShowsHotSplash() {
        // A fresh config: AppConfig.INSTANCE ran its one-time init for an earlier test's app.
        AppConfig().initAdsSdk(app, true)
        val c = Robolectric.buildActivity(AboutUsActivity::class.java).setup()
        c.pause().stop()
        // Waits one second in the background before the activity is started again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        c.start()
        // Coming back to the foreground launches FrontActivity.
        assertEquals(FrontActivity::class.java.name, started())
        val front = Robolectric.buildActivity(FrontActivity::class.java).setup().get()
        // FrontActivity finishes during its own setup.
        assertTrue(front.isFinishing)
    }
}
