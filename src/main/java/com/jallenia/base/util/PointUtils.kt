/*
 * Reads the battery capacity by reflection on a hidden platform class.
 */
package com.jallenia.base.util

import android.content.Context

object PointUtils {

    /** The battery's design capacity in mAh, from the system power profile. */
    fun getBatteryCapacity(context: Context): Int {
        val profile = Class.forName("com.android.internal.os.PowerProfile")
            .getConstructor(Context::class.java).newInstance(context)
        // Reflection failures are thrown to the caller; the Double is truncated, so 3999.9 gives
        // 3999.
        return (profile.javaClass.getMethod("getBatteryCapacity").invoke(profile) as Double).toInt()
    }
}
