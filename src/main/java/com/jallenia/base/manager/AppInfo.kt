/*
 * Caches the version name, version code and channel once init runs; before that, they keep their
 * initial defaults.
 */
package com.jallenia.base.manager

import android.app.Application
import android.content.pm.PackageManager

/**
 * The app's version and its channel (the manifest's UMENG_CHANNEL meta-data), read by [init].
 */
object AppInfo {
    var channel = ""
        private set
    var version = ""
        private set
    var versionCode = 0
        private set

    @Suppress("DEPRECATION")
    fun init(app: Application) {
        val pm = app.packageManager
        val info = pm.getPackageInfo(app.packageName, 0)
        version = info.versionName ?: ""
        versionCode = info.versionCode
        // A missing meta-data bundle or key gives an empty channel. A non-string value is turned
        // to text, so an integer 100 becomes "100".
        channel = pm.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            .metaData?.get("UMENG_CHANNEL")?.toString() ?: ""
    }
}
