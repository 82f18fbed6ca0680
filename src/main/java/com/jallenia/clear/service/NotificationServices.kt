/*
 * Listens to the system notification stream and copies each notification's title and text into a
 * map shared through the companion object, keyed by the package that posted it. When the listener
 * connects, it snapshots every notification already showing. After that, each newly posted
 * notification is appended one at a time. Nothing in this class removes entries, so the lists only
 * grow here. A posted notification that carries a true boolean extra under a fixed key makes the
 * listener cancel all notifications.
 */
package com.jallenia.clear.service

import android.app.Notification
import android.content.ComponentName
import android.os.Build
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import androidx.annotation.RequiresApi

import com.jallenia.clear.model.NotificationSecondModel
import com.jallenia.clear.util.TimeUtils

class NotificationServices : NotificationListenerService() {

    companion object {
        /**
         * Maps package name to its notifications in arrival order, shared by every instance.
         * LinkedHashMap keeps packages in the order they were first seen.
         */
        val activeMap: MutableMap<String, MutableList<NotificationSecondModel>> = LinkedHashMap()
    }

    val TAG = "tag"

    /**
     * 获取当前通知中心
     */
    private fun getActiveNotifications2Set(sbn: StatusBarNotification? = null) {
        // A null argument means a full snapshot of everything the system is currently showing,
        // read through activeNotifications. A non-null argument adds only that one notification.
        if (sbn == null) {
            val activeNotifications = activeNotifications
            activeNotifications.forEach {
                val extras = it.notification.extras
                val title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()
                val content = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()
                // Notifications missing either a title or a text are skipped entirely.
                if (title != null && content != null) {
                    // The first notification from a package creates its list, and later ones are
                    // appended. For example, two posts from package p leave activeMap[p] holding
                    // two entries.
                    if (!activeMap.keys.contains(it.packageName)) {
                        activeMap[it.packageName] = mutableListOf(
                            NotificationSecondModel(
                                title,
                                content,
                                it.packageName,
                                TimeUtils.timeToStringDate(it.postTime)
                            )
                        )
                    } else {
                        activeMap.getValue(it.packageName).add(
                            NotificationSecondModel(
                                title,
                                content,
                                it.packageName,
                                TimeUtils.timeToStringDate(it.postTime)
                            )
                        )
                    }
                }

            }
        } else {
            val extras = sbn.notification.extras
            val title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString()
            val content = extras.getCharSequence(Notification.EXTRA_TEXT)?.toString()
            // Same rule as the snapshot branch: both the title and the text must be present,
            // otherwise nothing is stored.
            if (title != null && content != null) {
                if (!activeMap.keys.contains(sbn.packageName)) {
                    activeMap[sbn.packageName] = mutableListOf(
                        NotificationSecondModel(
                            title,
                            content,
                            sbn.packageName,
                            TimeUtils.timeToStringDate(sbn.postTime)
                        )
                    )
                } else {
                    activeMap.getValue(sbn.packageName).add(
                        NotificationSecondModel(
                            title,
                            content,
                            sbn.packageName,
                            TimeUtils.timeToStringDate(sbn.postTime)
                        )
                    )
                }
            }
        }
    }


    @RequiresApi(Build.VERSION_CODES.N)
    override fun onListenerConnected() {
        super.onListenerConnected()
        // requestRebind exists only from API N, which is why these callbacks carry the annotation.
        requestRebind(
            ComponentName(
                this@NotificationServices,
                NotificationServices::class.java
            )
        )
        // Seeds the map with what is already showing at connect time; later posts arrive through
        // onNotificationPosted.
        getActiveNotifications2Set()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    override fun onListenerDisconnected() {
        super.onListenerDisconnected()
        // On disconnect, asks the system to bind this listener component again so that callbacks
        // can resume.
        requestRebind(
            ComponentName(
                this@NotificationServices,
                NotificationServices::class.java
            )
        )

    }


    @RequiresApi(Build.VERSION_CODES.N)
    override fun onNotificationRemoved(sbn: StatusBarNotification?) {
        super.onNotificationRemoved(sbn)
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        super.onNotificationPosted(sbn)
        // The notification is recorded before the flag check, so it stays in the map even when
        // everything is cancelled right after.
        getActiveNotifications2Set(sbn)
        // A missing notification, missing extras or a missing key all count as false; only an
        // explicit true triggers the clear.
        val clear = sbn?.notification?.extras?.getBoolean("cssq.clear.notification") ?: false
        if (clear) {
            // Cancels every notification this listener is allowed to clear, not only the one that
            // carried the flag.
            cancelAllNotifications()
        }
    }


}
