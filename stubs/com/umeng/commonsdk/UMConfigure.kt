// Stand-in for the Umeng common SDK: nothing is collected or sent, so setup has nothing to do.
package com.umeng.commonsdk

import android.content.Context

object UMConfigure {
    const val DEVICE_TYPE_PHONE = 1

    @JvmStatic
    fun preInit(context: Context, appKey: String, channel: String) {}

    @JvmStatic
    fun init(context: Context, appKey: String, channel: String, deviceType: Int, pushSecret: String) {}

    @JvmStatic
    fun submitPolicyGrantResult(context: Context, granted: Boolean) {}

    @JvmStatic
    fun setLogEnabled(enabled: Boolean) {}
}
