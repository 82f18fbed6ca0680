/*
 * A reusable size callback for the directory walk: each reported file updates the shared size map
 * under its key and then notifies the handler.
 */
package com.jallenia.clear.util

import android.os.Handler
import java.util.concurrent.ConcurrentHashMap

class QQClearFileSizeSender(
    private val fileSizeMap: ConcurrentHashMap<String, Long>,
    private val handleCache: Handler?
) : (String, Long, String) -> Unit {
    /**
     * The handler receives the size from saveQQFileSize, not the raw length.
     */
    override fun invoke(key: String, length: Long, name: String) {
        val size = QQClearUtils.saveQQFileSize(key, length, fileSizeMap)
        QQClearUtils.sendFileMsg(size, name, key, handleCache)
    }

}
