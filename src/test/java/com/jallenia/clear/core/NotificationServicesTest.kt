/*
 * Builds NotificationServices as a service, seeds its shadow's active notifications and calls
 * onListenerConnected. That call fills the static activeMap, grouped by package. activeMap
 * outlives each test, so it is cleared first. Posting a notification whose extras carry
 * "cssq.clear.notification" as true makes the service cancel every active notification, the marker
 * included.
 */
package com.jallenia.clear.core

import android.app.Notification
import android.text.SpannableString
import com.jallenia.clear.service.NotificationServices
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J6: the listener records notifications per package; the clean marker cancels them all. */
@RunWith(RobolectricTestRunner::class)
class NotificationServicesTest {
    /**
     * Channel "c"; the title is a CharSequence so the test can pass a Spanned title as well as a
     * plain one.
     */
    private fun note(title: CharSequence, text: String) =
        Notification.Builder(app, "c").setContentTitle(title).setContentText(text).build()

    @Test
    fun recordsPerPackageAndCleanMarkerCancelsAll() {
        NotificationServices.activeMap.clear()
        val service = Robolectric.buildService(NotificationServices::class.java).create().get()
        val shadow = shadowOf(service)
        shadow.addActiveNotification("com.a", 1, note("订单", "已发货"))
        // A SpannableString title must still be recorded as plain text in the entry's title.
        shadow.addActiveNotification("com.a", 2, note(SpannableString("新消息"), "你好"))
        shadow.addActiveNotification("com.b", 3, note("天气", "晴"))
        service.onListenerConnected()
        assertEquals(listOf("订单", "新消息"), NotificationServices.activeMap["com.a"]!!.map { it.title })
        // tips holds the content text of the notification.
        assertEquals("晴", NotificationServices.activeMap["com.b"]!![0].tips)

        val marker = note("清理", "完成").apply { extras.putBoolean("cssq.clear.notification", true) }
        shadow.addActiveNotification("com.csxc.cleanhandset", 4, marker)
        // The marker was added last, so it is the one handed to onNotificationPosted.
        service.onNotificationPosted(service.activeNotifications.last())
        assertEquals(0, service.activeNotifications.size)
    }
}
