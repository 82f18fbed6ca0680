/*
 * Listens app-wide for battery, power and package broadcasts and passes them on.
 * initializerBroadReceiver first seeds the battery cache with a snapshot from BatteryManager. It
 * then registers one receiver instance under two filters. onReceive attaches each battery-changed
 * intent to the cached model, posts a sticky PowerStateEvent of 1 or 0 on plug and unplug, and
 * notifies ObservableManager on any package install, removal or replacement.
 */
package com.jallenia.clear.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.jallenia.base.util.PointUtils
import com.jallenia.clear.cache.BroadReceiverCacheUtils
import com.jallenia.clear.event.PowerStateEvent
import com.jallenia.clear.model.BatteryInfoModel
import com.jallenia.clear.util.ObservableManager
import com.blankj.utilcode.util.StringUtils
import org.greenrobot.eventbus.EventBus

/**
 * 全局广播接收器
 */
class MyBroadReceiver : BroadcastReceiver() {

    companion object {
        @JvmStatic
        fun initializerBroadReceiver(context: Context) {
            val myBroadReceiver = MyBroadReceiver()
            myBroadReceiver.readBatteryInfo(context)?.let {
                BroadReceiverCacheUtils.instance.setBatteryInfoCache(it)
            }
            // 电池和电源广播不带数据，不能与带 package scheme 的过滤器共用
            val batteryFilter = IntentFilter().apply {
                addAction(Intent.ACTION_BATTERY_CHANGED)
                addAction(Intent.ACTION_POWER_CONNECTED)
                addAction(Intent.ACTION_POWER_DISCONNECTED)
            }
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering this filter delivers
            // the current battery intent to onReceive right away.
            context.registerReceiver(myBroadReceiver, batteryFilter);
            val intentFilter = IntentFilter().apply {
                addAction(Intent.ACTION_PACKAGE_ADDED); //接收安装广播
                addAction(Intent.ACTION_PACKAGE_REMOVED); //接收卸载广播
                addAction(Intent.ACTION_PACKAGE_REPLACED); //更新广播
                // The package scheme limits this filter to intents whose data is a package URI,
                // which is what these three actions carry.
                addDataScheme("package");
            }
            context.registerReceiver(myBroadReceiver, intentFilter);
        }
    }

    /**
     * Returns null only when the battery service cannot be obtained. The level text looks like
     * "85% " with a trailing space, and the capacity text looks like "4000mAh".
     */
    private fun readBatteryInfo(context: Context): BatteryInfoModel? {
        //获取当前电池信息
        (context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager)?.let { batteryManager ->
            return BatteryInfoModel().apply {
                //获取当前电量
                batteryNow =
                    "${batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)}% "
                //获取电池容量
                batteryScale =
                    "${PointUtils.getBatteryCapacity(context)}mAh"
            }
        }
        return null
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        // An action that is null or empty is dropped before dispatch.
        if (StringUtils.isEmpty(action) || action == null) {
            return
        }
        when (action) {
            Intent.ACTION_BATTERY_CHANGED -> {
                // When nothing is cached yet, a fresh snapshot is read. The same model is then
                // reused, so each new intent replaces the one before.
                val batteryInfoModelTemp = BroadReceiverCacheUtils.instance.getBatteryInfoCache() ?: run {
                    readBatteryInfo(context)
                }
                batteryInfoModelTemp!!.let { batteryInfoModel ->
                    batteryInfoModel.intentData = intent
                    BroadReceiverCacheUtils.instance.setBatteryInfoCache(batteryInfoModel)
                }
            }

            Intent.ACTION_POWER_CONNECTED -> {
                // Sticky posting keeps the last power state, so subscribers that register later
                // still receive the current value.
                EventBus.getDefault().postSticky(
                    PowerStateEvent(1)
                )
            }
            Intent.ACTION_POWER_DISCONNECTED -> {
                EventBus.getDefault().postSticky(
                    PowerStateEvent(0)
                )
            }
            Intent.ACTION_PACKAGE_ADDED,  Intent.ACTION_PACKAGE_REMOVED,Intent.ACTION_PACKAGE_REPLACED-> {
                // Install, removal and replacement all trigger the same notification, with no
                // package name passed along.
                ObservableManager.instance.broadcastApp()
            }
        }

    }
}
