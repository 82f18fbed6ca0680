/*
 * Reports device memory as text: each getter refills one shared MemoryInfo from the
 * ActivityManager, then formats available or total gigabytes, or the used share as a whole
 * percent.
 */
package com.jallenia.lib.util

import android.app.ActivityManager
import android.content.Context
import com.jallenia.base.util.LogUtil
import com.jallenia.clear.App
import java.math.BigDecimal

object MemoryUtils {

    var activityManager: ActivityManager = App.globalContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    /**
     * Every getter overwrites this one object, so its fields hold the latest call's figures.
     */
    var memoryInfo: ActivityManager.MemoryInfo = ActivityManager.MemoryInfo()



    // 获取剩余内存 需要内存个位数
    fun getAvailMem():String{
        activityManager.getMemoryInfo(memoryInfo)
        // Long division drops the fraction first, so 3.8 GiB gives "3.0G".
        var mem = BigDecimal(memoryInfo.availMem / (1024 * 1024 * 1024)).setScale(1).toString()
       return "${mem}G"
    }

    // 获取总内存 需要内存个位数
    fun getTotalMem():String{
        activityManager.getMemoryInfo(memoryInfo)
        var mem = BigDecimal(memoryInfo.totalMem / (1024 * 1024 * 1024)).setScale(1).toString()
        return "${mem}G"
    }

    /**
     * 4舍5入保留整数  包括0
     *
     */
    fun getMemoryPercentage(): String {
        activityManager.getMemoryInfo(memoryInfo)
        LogUtil.i(">>>availMem ${memoryInfo.availMem/(1024 * 1024)}" +
                "  totalMem ${memoryInfo.totalMem/(1024 * 1024)}" +
                "   threshold ${memoryInfo.threshold/(1024 * 1024)}"
        )

        // Used share rounded half up, e.g. total 8000, available 3000 gives 62.5, shown as "63".
        val percentage =
            BigDecimal(((memoryInfo.totalMem - memoryInfo.availMem) / memoryInfo.totalMem.toDouble()) * 100)
                .setScale(0, BigDecimal.ROUND_HALF_UP).toString()
        return percentage
    }
}
