package com.jallenia.clear.model

import android.content.Intent

/**
 * Battery state kept by MyBroadReceiver: level text ("85% "), capacity text ("4000mAh") and the
 * last ACTION_BATTERY_CHANGED intent.
 */
class BatteryInfoModel {
    var batteryNow: String = ""
    var batteryScale: String = ""
    var intentData: Intent? = null
}
