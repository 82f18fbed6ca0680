/*
 * Runs the launcher path with native graphics. It starts the local API server, sets the emulated
 * memory and launches the splash activity with a launcher intent. After letting real and looper
 * time pass, it builds the MainActivity the splash started and checks for a MainFragment. The
 * final screen is drawn into a bitmap and written to target/start.png.
 */
package com.jallenia.clear

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import apiserver.ApiServer
import com.jallenia.clear.core.setMemory
import com.jallenia.clear.ui.activity.ClearSplashActivity
import com.jallenia.clear.ui.fragment.MainFragment
import com.jallenia.clear.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.util.concurrent.TimeUnit

/** The start: the launcher intent opens ClearSplashActivity, which hands on to MainActivity. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun launcherEndsOnMainActivity() {
        System.setProperty("api.url", ApiServer.start())
        // The emulated phone's RAM: 4 GiB, 1.5 GiB of it free.
        setMemory(3L shl 29, 4L shl 30)
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(ClearSplashActivity::class.java, launch).setup().get()
        // Each round sleeps 500 ms of real time so background work can run, then advances the main
        // looper by one second. Over eight rounds that is 4 s real and 8 s of looper time.
        repeat(8) {
            Thread.sleep(500)
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS)
        }
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Ended on " + main.javaClass.name)
        assertTrue(main.supportFragmentManager.fragments.any { it is MainFragment })
        val v = main.window.decorView
        // coerceAtLeast(1) keeps createBitmap from failing when the view has a zero width or
        // height.
        val b = Bitmap.createBitmap(v.width.coerceAtLeast(1), v.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        v.draw(Canvas(b))
        File("target/start.png").outputStream().use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
