/*
 * Groups small app-wide helpers: package-manager and permission checks, media-scanner broadcasts,
 * date and number formatting, values persisted in MMKV, a channel code chosen by ROM, an SDK-delay
 * gate, a click throttle, settings navigation and Lottie playback. The methods share only MMKV
 * keys and lastClickTime. getRandomNumbers returns "-1" until saveRandomNumbersToLocal has stored
 * a value.
 */
package com.jallenia.clear.util

import android.app.AppOpsManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Process
import android.provider.Settings
import androidx.core.content.FileProvider
import com.airbnb.lottie.LottieAnimationView
import com.jallenia.base.manager.AppInfo
import com.jallenia.base.util.MMKVUtil
import com.jallenia.clear.App
import java.io.File
import java.math.BigDecimal
import java.util.Date
import java.util.Random

object CommonUtil {

    /**
     * Returns true only if both the icon lookup and the label lookup succeed. Any exception, such
     * as NameNotFoundException for a package that is not visible, yields false.
     */
    fun checkAccessPackageManager(packageManager: PackageManager, packageName: String): Boolean {
        try {
            packageManager.getApplicationIcon(packageName)
            packageManager.getApplicationLabel(
                packageManager
                    .getApplicationInfo(packageName, 0)
            ).toString()
            return true
        } catch (e: java.lang.Exception) {
            return false
        }
    }



    fun checkUsagePermission(): Boolean {
        val appOpsManager =
            App.globalContext.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Usage access is read through app ops for this app's own uid. Only MODE_ALLOWED counts,
        // so MODE_DEFAULT gives false.
        val mode = appOpsManager.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
            App.globalContext.packageName
        )
        return mode == AppOpsManager.MODE_ALLOWED
    }




    fun deleteBroadcast(context: Context, filePath: String) {
        val uri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is packageName + ".fileProvider"; it must match a declared provider,
            // or getUriForFile throws.
            uri = FileProvider.getUriForFile(
                context, context.packageName + ".fileProvider",
                File(filePath)
            )
        } else {
            uri = Uri.fromFile(File(filePath))
        }
        // The media scanner reads only a file path, so this one takes the file URI on every version.
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(filePath))))
        context.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_DIR", uri))
    }

    /**
     * float保留一位小数
     */
    fun floatFormat(f: Float): String {
        // Keeps one decimal with HALF_DOWN, so 2.25f gives "2.2". The BigDecimal takes the float's
        // exact binary value, so a value such as 0.15f is rounded by that binary value rather than
        // by its printed digits.
        val last = BigDecimal(f.toDouble()).setScale(1, BigDecimal.ROUND_HALF_DOWN)
        return last.toString()
    }

    /**
     * 获取01-31日
     */
    fun getDayByDate(date: Date): String {
        // getDate is the day of month, 1 to 31, in the default time zone; 7 becomes "07".
        val day: Int = date.getDate()
        return if (day > 9) {
            day.toString()
        } else "0$day"
    }

    /**
     * 获取01-12月
     */
    fun getMonthByDate(date: Date): String {
        // getMonth counts from 0, hence the +1; January gives 0 + 1, shown as "01".
        val month: Int = date.getMonth() + 1
        return if (month > 9) {
            month.toString()
        } else "0$month"
    }

    fun getRandomNumber(): Int {
        // -1 means nothing is stored yet. The first call picks 200 to 999, since nextInt(800) is 0
        // to 799, and saves it, so later calls return the same number.
        var randomNumber =
            MMKVUtil.get("random", -1)

        if (randomNumber == -1) {
            randomNumber = Random().nextInt(800) + 200
            MMKVUtil.save("random", randomNumber)
        }
        return randomNumber
    }

    fun getRandomNumbers() :String{
        return MMKVUtil.get("randomNumber", "-1")
    }

    /**
     * 获取真实渠道号
     */
    val realChannel: String
        get() {
            // Checks run in order EMUI, MIUI, Oppo, Vivo and the first match wins; any other ROM
            // gets "000".
            if (RomUtil.isEmui) {
                return "004"
            } else if (RomUtil.isMiui) {
                return "003"
            } else if (RomUtil.isOppo) {
                return "001"
            } else if (RomUtil.isVivo) {
                return "002"
            }
            return "000"
        }

    /**
     * The getter calls getTempRandomNumber on every read, so each read gives a new value.
     */
    val tempRandomNumber @JvmName("tempRandomNumberOf") get() = getTempRandomNumber()

    fun getTempRandomNumber(): String {
        val min = 30
        val max = 41
        // The upper bound of nextInt is exclusive, so the result is 30 to 40 followed by ℃.
        return "${kotlin.random.Random.nextInt(min, max)}℃"
    }

    /**
     * 是否延迟初始化SDK
     */
    val isDelayInitSDK: Boolean
        get() {
            // Channel "004" always delays, even after the policy has been accepted.
            if (AppInfo.channel.equals("004")) {
                return true
            }
            val isAgreePolicy =
                MMKVUtil.get("isAgreePolicy", false) as Boolean
            if (isAgreePolicy) {
                return false
            }

            //仅在指定时间段内延迟初始化
            return if (System.currentTimeMillis() >= 1685289600000L
                && System.currentTimeMillis() <= 1685527200000L
            ) {
                true
            } else false
        }

    @JvmName("delayInitSDK")
    fun isDelayInitSDK() = isDelayInitSDK

    /**
     * Shared by every reader of isFastClick; 0 makes the first read return true.
     */
    private var lastClickTime: Long = 0
    private val FAST_CLICK_DELAY_TIME = 1000 // 快速点击的时间间隔
    /**
     * Each read stores the current time, even a read that returns false. The result is true only
     * when 1000 ms or more have passed since the previous read. For example, reads at t, t+500 and
     * t+1200 give true, false, false, because the last read is compared with t+500.
     */
    val isFastClick: Boolean
        get() {
            val currentTime = System.currentTimeMillis()
            val isClick = currentTime - lastClickTime < FAST_CLICK_DELAY_TIME
            lastClickTime = currentTime
            return !isClick
        }

    @JvmName("fastClick")
    fun isFastClick() = isFastClick

    fun notificationListenerEnable(): Boolean {
        val pkgName: String = App.globalContext.packageName
        val flat: String? = Settings.Secure.getString(
            App.globalContext.contentResolver,
            "enabled_notification_listeners"
        )
        // Plain substring test on the secure setting; a missing setting gives false.
        return if (flat != null) {
            flat.contains(pkgName)
        } else {
            false
        }
    }

    /**
     * 跳转到 通知监听服务授权页面
     *
     * @param context
     */
    fun requestPermission(context: Context) {
        val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
        // NEW_TASK allows a non-Activity context to start the screen. A missing settings activity
        // throws here, unlike in toSettings.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    fun saveRandomNumbersToLocal(){
        // Stores 1 to 15 as a string under "randomNumber", the key read by getRandomNumbers.
        val randomNumber = (Random().nextInt(15) + 1)
        MMKVUtil.save("randomNumber", "${randomNumber}")
    }

    /**
     * Lottie动画播放所用方法
     * @param view
     * @param repeatCount 重复次数，无限循环传LottieDrawable.INFINITE
     * @param lottieFileName assets目录下文件名
     */
    fun startPlayLottie(view: LottieAnimationView, repeatCount: Int, lottieFileName: String) {
        view.setAnimation(lottieFileName)
        //播放repeatCount次数用这个
        view.repeatCount = repeatCount
        view.playAnimation()
    }
    /**
     * 跳转到 通知使用权设置页面
     *
     * 默认不会弹出提示框问是否打开通知使用权
     * 只会跳转到通知设置页面 需要自己手动打开
     *
     * @param context
     * @return 是否成功跳转
     */
    fun toSettings(context: Context): Boolean {
        // Tries the standard listener-settings action first. On ActivityNotFoundException it falls
        // back to the explicit Settings component with a fragment extra. It returns false only
        // when that fallback also throws.
        try {
            val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            try {
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.component = ComponentName(
                    "com.android.settings",
                    "com.android.settings.Settings\$NotificationAccessSettingsActivity"
                )
                intent.putExtra(":settings:show_fragment", "NotificationAccessSettings")
                context.startActivity(intent)
                return true
            } catch (e1: Exception) {
                e1.printStackTrace()
                return false
            }
        }
        return true
    }

    /**
     * 判断 用户是否安装通知监听服务
     *
     * @return true 已打开 false 未打开
     */
    fun notificationListenerEnable(context: Context): Boolean {
        val pkgName = context.packageName
        val flat: String? = Settings.Secure.getString(
            context.contentResolver,
            "enabled_notification_listeners"
        )
        // Same test as the no-argument version, but uses the given context instead of
        // App.globalContext.
        return flat?.contains(pkgName) ?: false
    }

}
