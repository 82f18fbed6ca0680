/*
 * Each entry holds a package name with its Umeng key, app client and WeChat app id. The
 * companion's getters return the field of the entry whose packageName equals the given string.
 */
package com.jallenia.base.enums

/**
 * Per-package keys of the apps built from this code.
 */
enum class ApplicationEnum(
    val packageName: String,
    val umengKey: String,
    val appClient: String,
    val wechatAppId: String
) {
    CLEAN_HANDSET(
        "com.csxc.cleanhandset", "YOUR_UMENG_KEY_CLEANHANDSET",
        "YOUR_APP_CLIENT_CLEANHANDSET", "YOUR_WECHAT_APP_ID_CLEANHANDSET"
    ),
    CLEAN_UP(
        "com.csxx.cleanup", "YOUR_UMENG_KEY_CLEANUP",
        "YOUR_APP_CLIENT_CLEANUP", "YOUR_WECHAT_APP_ID_CLEANUP"
    ),
    CLEAN_MASTER(
        "com.csxx.cleanmaster", "YOUR_UMENG_KEY_CLEANMASTER",
        "YOUR_APP_CLIENT_CLEANMASTER", "YOUR_WECHAT_APP_ID_CLEANMASTER"
    ),
    CLEAN_KEYS(
        "com.jallenia.cleankeys", "YOUR_UMENG_KEY_CLEANKEYS",
        "YOUR_APP_CLIENT_CLEANKEYS", "YOUR_WECHAT_APP_ID_CLEANKEYS"
    );

    companion object {
        /**
         * first throws NoSuchElementException when no entry matches, so each getter fails for an
         * unknown package instead of returning null. The comparison is exact, so a package name
         * with any extra suffix matches no entry.
         */
        private fun of(packageName: String) = values().first { it.packageName == packageName }

        fun getUmengKey(packageName: String) = of(packageName).umengKey

        fun getAppClient(packageName: String) = of(packageName).appClient

        fun getWechatAppId(packageName: String) = of(packageName).wechatAppId
    }
}
