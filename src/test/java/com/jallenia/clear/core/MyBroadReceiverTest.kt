/*
 * Exercises MyBroadReceiver through the shadow application. initializerBroadReceiver reads the
 * battery capacity into the BroadReceiverCacheUtils cache. Broadcasts sent through the app then
 * replace the cached intent and post a sticky PowerStateEvent. The second half starts
 * ObservableManager on an empty MediaProvider and checks that a package-added broadcast makes the
 * new package findable. Receivers run on the main looper, hence idle and waitFor.
 */
package com.jallenia.clear.core

import android.content.Intent
import android.net.Uri
import android.os.BatteryManager
import android.os.Looper
import com.jallenia.clear.Constant
import com.jallenia.clear.cache.BroadReceiverCacheUtils
import com.jallenia.clear.event.PowerStateEvent
import com.jallenia.clear.receiver.MyBroadReceiver
import com.jallenia.clear.util.ObservableManager
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J4: the broadcast watcher caches the battery, posts power state and reloads the app list. */
@RunWith(RobolectricTestRunner::class)
class MyBroadReceiverTest {
    @get:Rule
    val phone = TestPhone()

    @Test
    fun cachesBatteryPostsPowerStateAndReloadsApps() {
        // A capacity of 85 must come out as "85% ", trailing space included, in batteryNow.
        shadowOf(app.getSystemService(BatteryManager::class.java)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 85)
        MyBroadReceiver.initializerBroadReceiver(app)
        val cache = BroadReceiverCacheUtils.instance.getBatteryInfoCache()!!
        assertEquals("85% ", cache.batteryNow)
        assertEquals(true, cache.batteryScale.endsWith("mAh"))
        // Sent sticky, so the cached intentData afterwards is this intent, carrying level 42.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42))
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(42, BroadReceiverCacheUtils.instance.getBatteryInfoCache()!!.intentData!!.getIntExtra(BatteryManager.EXTRA_LEVEL, 0))
        // PowerStateEvent type 1 follows ACTION_POWER_CONNECTED; the event is read back from the
        // sticky store rather than through a subscriber.
        assertEquals(1, EventBus.getDefault().getStickyEvent(PowerStateEvent::class.java).type)

        val manager = ObservableManager.instance
        MediaProvider.install()
        manager.startObservable(app)
        // Waits until every load slot is idle and APP_KEY is present, so the reload that comes
        // later is not mixed with the first load.
        waitFor { manager.isStateLoad.all { it == 0 } && manager.updateDataMap!!.containsKey(Constant.APP_KEY) }
        // The package goes into the shadow package manager before the broadcast; otherwise the
        // reload would have nothing to find.
        installApp("com.example.new")
        app.sendBroadcast(Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.new")))
        waitFor { manager.getApplicationInfoByPackageName("com.example.new") != null }
    }
}
