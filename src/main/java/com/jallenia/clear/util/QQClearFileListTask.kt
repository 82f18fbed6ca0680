/*
 * Walks one directory on the plain file system and returns the files found. Each file's key,
 * length and name go to a callback that records the size in the shared map and then posts that
 * recorded size through the handler, which may be null.
 */
package com.jallenia.clear.util

import android.os.Handler
import com.jallenia.clear.bean.FilePath
import java.io.File
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

class QQClearFileListTask(
    private val dirFile: File,
    private val entry: Map.Entry<String, ArrayList<FilePath>>,
    private val pathBean: FilePath,
    private val fileSizeMap: ConcurrentHashMap<String, Long>,
    private val handleCache: Handler?
) {
    operator fun invoke(): List<File> {
        // Same order as the DocumentFile variant: the size is stored first, then the returned size
        // is sent.
        val backResultApi29 = object : (String, Long, String) -> Unit {
            override fun invoke(key: String, length: Long, name: String) {
                val size = QQClearUtils.saveQQFileSize(key, length, fileSizeMap)
                QQClearUtils.sendFileMsg(size, name, key, handleCache)
            }

        }
        // This walks a plain File; entry.key tags sizes and messages.
        return QQClearUtils.getDirectoryFile(dirFile, null, entry.key, pathBean.suffix, backResultApi29)
    }

}
