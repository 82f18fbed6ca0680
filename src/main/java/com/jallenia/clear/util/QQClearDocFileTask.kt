/*
 * Collects files from a document-tree directory through getDirectoryFile, passing the entry's key
 * and the path's suffix. Each file that getDirectoryFile reports back has its length recorded in
 * the shared size map, and a message is then sent through the handler, which may be null.
 */
package com.jallenia.clear.util

import android.os.Handler
import androidx.documentfile.provider.DocumentFile
import com.jallenia.clear.bean.FilePath
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

class QQClearDocFileTask(
    private val dir: DocumentFile,
    private val entry: Map.Entry<String, ArrayList<FilePath>>,
    private val pathBean: FilePath,
    private val fileSizeMap: ConcurrentHashMap<String, Long>,
    private val handleCache: Handler?
) {
    operator fun invoke(): List<DocumentFile> {
        val backResultApi30 = object : (String, Long, String) -> Unit {
            override fun invoke(key: String, length: Long, name: String) {
                // sendFileMsg gets the value returned by saveQQFileSize, not the raw length.
                val size = QQClearUtils.saveQQFileSize(key, length, fileSizeMap)
                QQClearUtils.sendFileMsg(size, name, key, handleCache)
            }

        }
        return QQClearUtils.getDirectoryFile(dir, null, entry.key, pathBean.suffix, backResultApi30)
    }

}
