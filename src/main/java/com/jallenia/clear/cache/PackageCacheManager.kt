/*
 * Gates cache cleaning and querying behind a permission check held by a CachePermitHelper built
 * from the constructor's activity. Each operation asks the helper first; when permission is
 * present it calls PackageCacheEngine, otherwise it returns a neutral result without touching
 * storage.
 */
package com.jallenia.clear.cache

import android.app.Activity

import androidx.fragment.app.FragmentActivity

import com.jallenia.clear.cache.engine.PackageCacheEngine
import com.jallenia.clear.cache.permit.CachePermitHelper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.IntentUtils

class PackageCacheManager(activity: FragmentActivity) {

    private val mPermitHelper = CachePermitHelper(activity)


    suspend fun requestPermission(activity: FragmentActivity, config: PermitRequestConfig):Unit {
        if (isPermissionGranted(activity)) {
            // When permission is already present, the listener gets success with a null message
            // and the helper is never asked.
            config.onCachePermitListener.onPermitResult(true, null)
        } else {
            mPermitHelper.requestPermit(config)


        }

    }


    /**
     * 是否已申请相应权限
     */
    // 判断FragmentActivity是否具有一定的权限
    fun isPermissionGranted(activity: FragmentActivity): Boolean {
        return mPermitHelper.hasPermit(activity)
    }


    fun cleanCache(
        activity: FragmentActivity,
        packages: List<String>,
        callback: ((size: Long) -> Unit)? = null
    ): Long {
        if (!isPermissionGranted(activity)) {
            // Without permission nothing is deleted, but a supplied callback still fires with 0.
            callback?.invoke(0)
            return 0
        }

        val size = PackageCacheEngine.cleanCache(packages)
        callback?.invoke(size)
        return size
    }

    fun queryCache(activity: FragmentActivity, map: MutableMap<String, Long>): MutableMap<String, Long> {
        if (!isPermissionGranted(activity)) {
            // Without permission the caller's map comes back with its values unchanged.
            return map
        }
        return PackageCacheEngine.queryCache(map)
    }


    fun openDetailSettings(activity: Activity, pkgName: String) {
        ActivityUtils.startActivity(activity, IntentUtils.getLaunchAppDetailsSettingsIntent(pkgName))
    }
}
