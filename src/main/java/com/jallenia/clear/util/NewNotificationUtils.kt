package com.jallenia.clear.util

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NewNotificationUtils {
    fun isNotificationEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * Opens the notification-access settings, where the listener service can be switched on.
     */
    fun requestNotify(context: Context) {
        CommonUtil.toSettings(context)
    }
}
