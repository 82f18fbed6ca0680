/*
 * Scans rootFile via getDirectoryFile under the "QQ_MP3_KEY" tag; each callback stores its size in
 * the shared map, then reports it through the Handler.
 */
package com.jallenia.clear.util

import android.os.Handler
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * 根据MP3缓存
 */
private suspend fun QQClearUtils.cacheList(
    rootFile: File,
    cacheFileSizeMap: ConcurrentHashMap<String, Long>,
    handleCacheInfo: Handler
) = getDirectoryFile(
    rootFile,
    null,
    "QQ_MP3_KEY",
    null
) { key: String, fileSize: Long, name: String ->
    val saveSize = saveQQFileSize(key, fileSize, cacheFileSizeMap)
    // Reports saveQQFileSize's return value, not the raw fileSize.
    sendFileMsg(saveSize, name, "QQ_MP3_KEY", handleCacheInfo)
}
