/*
 * Posts the resident notification through AppInitializer and reads it back from the shadow
 * NotificationManager by id 11. After checking the ongoing flag, it inflates the custom content
 * view and clicks the four buttons in order. Each click should start MainActivity with the key set
 * to the button's position plus one.
 */
package com.jallenia.clear.core

import android.app.Notification
import android.app.NotificationManager
import android.widget.FrameLayout
import com.jallenia.clear.AppInitializer
import com.jallenia.clear.Constant
import com.jallenia.clear.R
import com.jallenia.clear.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J3: the resident notification's four buttons open MainActivity with keys 1..4. */
@RunWith(RobolectricTestRunner::class)
class AppInitializerTest {
    @Test
    fun postsOngoingNotificationWithFourShortcuts() {
        AppInitializer().showNotification(app)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(11)
        // Masking keeps only this bit, whatever other flags are set.
        assertEquals(Notification.FLAG_ONGOING_EVENT, notification.flags and Notification.FLAG_ONGOING_EVENT)
        // apply inflates the RemoteViews into real views, so each click runs the button's pending
        // intent.
        val view = notification.contentView.apply(app, FrameLayout(app))
        listOf(R.id.notification_regulation, R.id.notification_cooling, R.id.notification_clear, R.id.notification_speed)
            .forEachIndexed { i, id ->
                view.findViewById<android.view.View>(id).performClick()
                val started = shadowOf(app).nextStartedActivity
                assertEquals(MainActivity::class.java.name, started.component!!.className)
                assertEquals(i + 1, started.getIntExtra(Constant.NotificationIntent_KEY, 0))
            }
    }
}
