/*
 * Forwards each size report from a document-file scan to WXClearUtils: saveWXFileSize runs first
 * against the shared map, and its result goes to sendFileMsg.
 */
package com.jallenia.clear.util

import android.os.Handler
import java.util.concurrent.ConcurrentHashMap

internal class WXClearDocFileSizeSender(
    private val fileSizeMap: ConcurrentHashMap<String, Long>,
    private val handleCache: Handler
) {
    operator fun invoke(pathStr: String, fileSize: Long, modelKey: String) {
        WXClearUtils.sendFileMsg(
            WXClearUtils.saveWXFileSize(pathStr, fileSize, fileSizeMap),
            modelKey,
            pathStr,
            handleCache
        )
    }
}
