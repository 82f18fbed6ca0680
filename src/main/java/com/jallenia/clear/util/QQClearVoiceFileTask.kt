/*
 * Walks one DocumentFile directory with no suffix filter and returns the files the walk finds.
 * Each file's size is recorded and posted through a QQClearVoiceFileSizeSender built from the
 * shared map and handler.
 */
package com.jallenia.clear.util

import android.os.Handler
import androidx.documentfile.provider.DocumentFile
import java.util.concurrent.ConcurrentHashMap

class QQClearVoiceFileTask(
    private val dir: DocumentFile,
    private val fileSizeMap: ConcurrentHashMap<String, Long>,
    private val handleCache: Handler?
) {

    operator fun invoke(): List<DocumentFile> {
        // This uses the fixed key that ClearQQFileBackResult reports, and passes null for the
        // suffix.
        return QQClearUtils.getDirectoryFile(
            dir,
            null,
            "QQ_MP3_KEY",
            null,
            QQClearVoiceFileSizeSender(fileSizeMap, handleCache)
        )
    }
}
