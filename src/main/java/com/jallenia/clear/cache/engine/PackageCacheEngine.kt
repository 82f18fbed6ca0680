/*
 * Deletes or measures the external cache directory of each named package under shared storage.
 * Below Android R it works on plain File paths and sums directory sizes. From R on it deletes
 * through a storage-documents tree URI, takes the freed bytes as the change in free space, and
 * leaves query maps untouched.
 */
package com.jallenia.clear.cache.engine

import android.net.Uri
import android.os.Build

import androidx.documentfile.provider.DocumentFile

import com.jallenia.base.util.Utils
import com.blankj.utilcode.util.FileUtils

import java.io.File

object PackageCacheEngine {
    /**
     * Everything before "/Android/data" in this app's external cache path, e.g.
     * "/storage/emulated/0/Android/data/x/cache" gives "/storage/emulated/0"; the !! throws if
     * externalCacheDir is null.
     */
    private val PATH_PREFIX by lazy {
        Utils.getApp()
            .externalCacheDir!!
            .absolutePath
            .split("/Android/data")
            .toTypedArray()[0]
    }

    private const val DOC_URI_PREFIX =
        "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata/document/primary%3A"

    /**
     * With rep true the slashes are percent-encoded so the path can be appended to DOC_URI_PREFIX,
     * e.g. "a.b" gives "%2FAndroid%2Fdata%2Fa.b%2Fcache".
     */
    private fun getExternalCachePath(
        pkg: String,
        rep: Boolean = false
    ): String {
            val path = "/Android/data/$pkg/cache"
            if (rep) {
                return path.replace("/", "%2F")
            }
            return path
    }

    /**
     * 清除缓存
     *
     * @return 缓存大小，均以 byte 为单位
     */
    fun cleanCache(packages: List<String>): Long {
        var totalSize = 0L
        // From R on, sizes are not summed per package; the total is the difference between the
        // free-space readings taken before and after deleting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            //记录删除前空间大小
            val oldFreeSpace = FileUtils.getFsAvailableSize(PATH_PREFIX)

            for (pkg in packages) {
                val externalDocFile = DocumentFile.fromSingleUri(
                    Utils.getApp(),
                    Uri.parse(DOC_URI_PREFIX
                            + getExternalCachePath(pkg, true))
                )
                // The delete result is ignored; only the free-space difference feeds the total.
                externalDocFile?.delete()
            }


            FileUtils.notifySystemToScan(File(PATH_PREFIX))

            val newFreeSpace = FileUtils.getFsAvailableSize(PATH_PREFIX)
            // E.g. 1000 bytes free before and 1500 after gives 500.
            totalSize = newFreeSpace - oldFreeSpace
        } else {
            for (pkg in packages) {
                val dir = File(PATH_PREFIX + getExternalCachePath(pkg))
                // The size is read before deleting, because the directory is gone afterwards; a
                // negative length counts as 0, and only successful deletes add to the total.
                val size = FileUtils.getLength(dir)
                val result = FileUtils.delete(dir)
                if (result) {
                    totalSize += (if (size < 0) 0 else size).toLong()
                }
            }
        }
        return totalSize
    }

    /**
     * 查询缓存
     *
     * @return 缓存大小，单位为 byte
     */
    fun queryCache(map: MutableMap<String, Long>): MutableMap<String, Long> {
        // From R on, entries keep whatever values the caller put in, since sizes are only read
        // through File paths here.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            for (pkg in map.keys) {
                val size = FileUtils.getLength(PATH_PREFIX + getExternalCachePath(pkg))
                map[pkg] = size
            }
        }
        return map
    }
}
