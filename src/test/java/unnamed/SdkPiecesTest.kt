/*
 * Robolectric tests drive SDK pieces with fixed inputs and check the result. The reporter tests
 * read events back through events(), which splits each AppLog message at its first space into a
 * name and a JSONObject. So they need each report logged that way, and the log empty as each test
 * starts. The comment-fragment test idles the main looper after each step, since showing and
 * closing finish only as queued work runs.
 */
package unnamed

import android.app.Application
import android.graphics.RectF
import android.os.Looper
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import com.bytedance.sdk.dp.DPRole
import com.bytedance.sdk.dp.dpsdk_live.R
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * Has a no-argument constructor; ArgValidator takes an Int and has none, and the provider test
 * expects getValidator to throw for it.
 */
class CountValidator : AnnotationValidator
class ArgValidator(val n: Int) : AnnotationValidator

@ValidatedBy(CountValidator::class) annotation class MinCount
@ValidatedBy(CountValidator::class) annotation class MaxCount
@ValidatedBy(ArgValidator::class) annotation class WithArg

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkPiecesTest {

    /**
     * getAnnotation sees ValidatedBy only if that annotation is kept at runtime; otherwise the !!
     * fails the test with a NullPointerException.
     */
    private fun by(c: Class<out Annotation>) = c.getAnnotation(ValidatedBy::class.java)!!

    /** AppLog writes each event as "name {params}". */
    private fun events() = ShadowLog.getLogsForTag("AppLog").map { it.msg.substringBefore(' ') to JSONObject(it.msg.substringAfter(' ')) }

    @Test
    fun validatorProviderSharesOneValidatorPerAnnotation() {
        val v = ValidatorProvider().getValidator(by(MinCount::class.java))
        assertTrue(v is CountValidator)
        // Two separate providers return the same object, so the shared validator outlives any one
        // provider instance.
        assertSame(v, ValidatorProvider().getValidator(by(MaxCount::class.java)))
        assertThrows(RuntimeException::class.java) { ValidatorProvider().getValidator(by(WithArg::class.java)) }
    }

    @Test
    fun arcPathDrawerDrawsFromRadiusToArcEnd() {
        val path = PathBuilder()
        ArcPathDrawer().drawArc(path, 30f, 100f, 0.5f)
        val b = RectF().also { path.computeBounds(it, true) }
        // Worked numbers: 100 × 0.5 = 50, and the points (0, 50) and (50·sin 30°, 50·cos 30°) =
        // (25, 43.301) span exactly this box; the 0.001 tolerance covers 43.30127.
        assertArrayEquals(floatArrayOf(0f, 43.301f, 25f, 50f), floatArrayOf(b.left, b.top, b.right, b.bottom), 0.001f)
    }

    @Test
    fun detailEventReporterPairsPlayAndOver() {
        val r = DetailEventReporter().apply { init("label", "tag", mapOf("extra" to 1)) }
        val item = FeedItem().apply { groupId = 7; itemId = 8; feed = true }
        assertTrue(r.reportVideoPlay(item, 0, 0, 0, 0, "auto", "", 0, DPRole.NONE))
        // A repeat play for the same item returns false and must log nothing, or the pair taken
        // below would hold two video_play events.
        assertFalse(r.reportVideoPlay(item, 0, 0, 0, 0, "auto", "", 0, DPRole.NONE))
        assertTrue(r.reportVideoOver(item, 0, 0, 0, 90, 50, 0, "auto", "cache", 0, DPRole.NONE))
        val (play, over) = events()
        assertEquals("video_play", play.first)
        // group_id is read with getLong because get returns whatever boxed type was stored, and an
        // Integer 7 does not equal 7L.
        assertEquals(listOf("tag", "label", 1, 7L, 0), play.second.run { listOf(get("tag"), get("label"), get("extra"), getLong("group_id"), get("is_in_album")) })
        assertEquals("video_over", over.first)
        assertEquals("cache", over.second.getString("cache_play_reason"))
    }

    @Test
    fun detailEventReporterAddsCompilationRootAndExtraFields() {
        val r = DetailEventReporter().apply { init("label", "tag", null) }
        val item = FeedItem().apply {
            compilation = FeedItem.Compilation().apply { title = "album"; id = 3; rank = 2 }
            imprCountFromRoot = 5; extraParams = mapOf("k" to "v")
        }
        // Unlike the test above, the item is not marked feed, other numbers are passed and the
        // role is null; with these inputs the event is named video_play_draw.
        r.reportVideoPlay(item, 1, 4, 1, 4, "auto", "", 42, null)
        val (name, p) = events().single()
        assertEquals("video_play_draw", name)
        // root_id and impr_count_from_root_gid come back as strings, "42" from the call and "5"
        // from imprCountFromRoot; is_in_album stays 0 even though the item has a compilation.
        assertEquals(listOf("album", 3L, 2, 0, "42", "5", "v"), p.run {
            listOf(get("album_title"), getLong("compilation_id"), get("compilation_rank"), get("is_in_album"), get("root_id"), get("impr_count_from_root_gid"), get("k"))
        })
    }

    @Test
    fun customJavaCrashReporterSetsHeader() {
        val ctx = RuntimeEnvironment.getApplication()
        val crash = CustomJavaCrashReporter(ctx, null, null).buildCrashReport(null)
        assertEquals("CUSTOM_JAVA", crash.json.getString("crash_type"))
        val header = crash.json.getJSONObject("header")
        assertEquals(ctx.packageName, header.getString("package"))
        // These are the keys that Header's a, i, l and p put; os_version and device_brand are not
        // checked.
        assertTrue(header.has("os_api") && header.has("device_model") && header.has("header_time"))
    }

    @Test
    fun drawCommentFragmentShowsPageAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val box = FrameLayout(activity).apply { id = 0x7f7f0001 }
        activity.setContentView(box)
        val calls = mutableListOf<String>()
        val comment = DrawCommentFragment.newInstance(true, FeedItem(), "from", "http://localhost/comments", 12)
            .setCallback(object : DrawCommentHost.Listener {
                override fun onShow(comment: ProxyFragment) { calls += "show" }
                override fun onDismiss(comment: ProxyFragment) { calls += "dismiss" }
            })
        comment.show(activity.supportFragmentManager, null, box.id)
        // Runs the queued fragment transaction, so the views below exist in box and the page load
        // has been requested.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("http://localhost/comments", shadowOf(box.findViewById<WebView>(R.id.t1)).lastLoadedUrl)
        assertEquals("12条评论", box.findViewById<TextView>(R.id.s1).text.toString())
        box.findViewById<android.view.View>(R.id.k1).performClick()
        // Advances the main looper's clock one second so delayed work posted by the close runs
        // before the fragment lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(activity.supportFragmentManager.findFragmentByTag("dp_draw_comment2_tag"))
        assertEquals(listOf("show", "dismiss"), calls)
    }
}
