/*
 * Shared string keys and labels used across the app, for example isAgreePolicy_KEY, which
 * AppInitializer reads with a default of false.
 */
package com.jallenia.clear

object Constant {
    const val NotificationIntent_KEY = "NotificationIntent_KEY"
    const val isAgreePolicy_KEY = "isAgreePolicy"
    const val ANDROID_ID_KEY = "ANDROID_ID_KEY"
    const val isOneSign_KEY = "isOneSign_KEY"

    /**
     * Unlike the const entries above, these are ordinary properties read through the Constant
     * object at run time, so they cannot be used as annotation arguments.
     */
    val APP_KEY = "APP_KEY"
    val APK_KEY = "APK_KEY"
    val IMAGE_KEY = "IMAGE_KEY"
    val MP3_KEY = "MP3_KEY"
    val MP4_KEY = "MP4_KEY"
    val CLEAR_KEY = "CLEAR_KEY"
    val ZIP_KEY = "ZIP_KEY"
    val DOC_KEY = "DOC_KEY"
    val PDF_KEY = "PDF_KEY"
    val PPT_KEY = "PPT_KEY"
    val XLS_KEY = "XLS_KEY"
    val TXT_KEY = "TXT_KEY"
    val REPETITION_KEY = "REPETITION_KEY"
    val BIG_KEY = "BIG_KEY"

    const val KEY_USER_SETTINGS = "设置"
    const val KEY_USER_ABOUT = "关于我们"
    const val KEY_USER_FEEDBACK = "用户反馈"
    const val KEY_USER_NOTIFICATION = "推送通知"
    const val KEY_URL_POLICY = ""
    const val KEY_URL_AGREEMENT = ""


    const val KEY_SETTINGS_BATTERY = "加速白名单"
    const val KEY_SETTINGS_DESKTOP = "桌面悬浮窗"
    const val KEY_SETTINGS_NOTIFICATION = "打开常驻通知栏"
    const val KEY_SETTINGS_PRIVATE = "隐私设置"
}
