/*
 * The size callback that QQClearVoiceFileTask gives to the directory walk. Its body matches
 * QQClearFileSizeSender line for line, and it carries the shared map and handler it was built
 * with.
 */
package com.jallenia.clear.util

import android.os.Handler
import java.util.concurrent.ConcurrentHashMap

class QQClearVoiceFileSizeSender(
    private val fileSizeMap: ConcurrentHashMap<String, Long>,
    private val handleCache: Handler?
) : (String, Long, String) -> Unit {

    /**
     * Stores the size first, then sends the returned size to the handler.
     */
    override fun invoke(key: String, length: Long, name: String) {
        val size = QQClearUtils.saveQQFileSize(key, length, fileSizeMap)
        QQClearUtils.sendFileMsg(size, name, key, handleCache)
    }

}
