/*
 * Startup work run by androidx.startup through create(), with no other initializer required first.
 * MMKV is initialized first, because the flag reads that follow go through MMKVUtil. After that,
 * create may post a persistent notification, registers the broadcast receiver and may start the
 * observer. For three fixed package names it also sets up the download manager. showNotification
 * builds a custom view with four buttons, and each button opens MainActivity carrying its own key.
 */
package com.jallenia.clear

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.startup.Initializer

import com.jallenia.base.util.MMKVUtil
import com.jallenia.clear.Constant.NotificationIntent_KEY
import com.jallenia.clear.Constant.isAgreePolicy_KEY
import com.jallenia.clear.receiver.MyBroadReceiver
import com.jallenia.clear.ui.main.MainActivity
import com.jallenia.clear.util.ObservableManager
import com.jallenia.lib.util.AriaDownloadManagement
import com.blankj.utilcode.util.PermissionUtils
import com.tencent.mmkv.MMKV

import java.util.ArrayList

class AppInitializer : Initializer<Unit>{

    /**
     * CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward instead of stacking a new
     * one. The key (1 to 4) is stored under NotificationIntent_KEY and tells MainActivity which
     * button was tapped.
     */
    private fun getNotificationIntent(context: Context,key: Int): Intent {
        val intent = Intent(context, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        intent.putExtra(NotificationIntent_KEY,key)
        return intent
    }

    override fun create(context: Context) {
        MMKV.initialize(context)

        // The stored flag defaults to false when absent. The cast throws if a non-Boolean value
        // was saved under this key.
        if (MMKVUtil.get("notificationEnabled", false) as Boolean) {
            showNotification(context)
        }

        // 注册广播接收者
        MyBroadReceiver.initializerBroadReceiver(context)

        // The observer starts only when the policy was agreed and storage may be written. Both
        // flags default to false.
        if (MMKVUtil.get(isAgreePolicy_KEY, false) as Boolean){
            if (PermissionUtils.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")){
                ObservableManager.getInstance().startObservable(context)
            }
        }
        // Download setup runs only when the app's package name equals one of the three listed
        // names; any other build skips it.
        if (context.packageName == "com.csxx.cleanmaster" || context.packageName == "com.jallenia.clean" || context.packageName == "com.jallenia.cleankeys")
            AriaDownloadManagement.getInstance().initDownload(context)
    }

    /**
     * An empty list means no other Initializer has to run before this one.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return ArrayList()
    }

    fun showNotification(context: Context) {
        val notificationViews = RemoteViews(context.packageName, R.layout.layout_notification)
        // Each button gets a distinct request code (1 to 4, matching its key). Intents that differ
        // only in extras would otherwise match one PendingIntent and share the same key.
        // FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with the same code, so the newest
        // extras are used.
        notificationViews.setOnClickPendingIntent(
            R.id.notification_regulation, PendingIntent.getActivity(
                context, 1, getNotificationIntent(context,
                1), PendingIntent.FLAG_CANCEL_CURRENT
            )
        )
        notificationViews.setOnClickPendingIntent(
            R.id.notification_cooling, PendingIntent.getActivity(
                context, 2, getNotificationIntent(context,
                2), PendingIntent.FLAG_CANCEL_CURRENT
            )
        )
        notificationViews.setOnClickPendingIntent(
            R.id.notification_clear, PendingIntent.getActivity(
                context, 3, getNotificationIntent(context,
                3), PendingIntent.FLAG_CANCEL_CURRENT
            )
        )
        notificationViews.setOnClickPendingIntent(
            R.id.notification_speed, PendingIntent.getActivity(
                context, 4, getNotificationIntent(context,
                4), PendingIntent.FLAG_CANCEL_CURRENT
            )
        )
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // From Android O on, a notification must name a channel, so channel "ID" is created before
        // posting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notification = NotificationCompat.Builder(context, "ID")
                .setSmallIcon(R.mipmap.icon_app_logo)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle()).setOngoing(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setCustomContentView(notificationViews)
                .build()
            notificationManager.createNotificationChannel(
                NotificationChannel(
                    "ID", "ID",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
            // The fixed id 11 makes each new post replace the earlier notification rather than add
            // a second one.
            notificationManager.notify(11, notification)
        } else {
            // Below O, the builder takes no channel. setOngoing keeps the notification from being
            // swiped away.
            val notification = NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.icon_app_logo)
                .setStyle(NotificationCompat.DecoratedCustomViewStyle()).setOngoing(true)
                .setAutoCancel(false).setPriority(NotificationCompat.PRIORITY_MAX)
                .setCustomContentView(notificationViews)
                .build()
            notificationManager.notify(11, notification)

        }
    }
}
