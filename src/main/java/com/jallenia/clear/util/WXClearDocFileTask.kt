/*
 * Scans one DocumentFile directory for a single map entry and returns the matches, sending each
 * size report through a WXClearDocFileSizeSender that uses the shared map and handler.
 */
package com.jallenia.clear.util

import android.os.Handler
import androidx.documentfile.provider.DocumentFile
import com.jallenia.clear.bean.FilePath
import java.util.concurrent.ConcurrentHashMap

internal class WXClearDocFileTask(
    private val dir: DocumentFile,
    private val entry: Map.Entry<String, java.util.ArrayList<FilePath>>,
    private val pathBean: FilePath,
    private val fileSizeMap: ConcurrentHashMap<String, Long>,
    private val handleCache: Handler
) {
    operator fun invoke(): List<DocumentFile> {

        // Each invoke builds a new sender, but every sender writes to the same fileSizeMap and
        // posts through the same handleCache.
        return WXClearUtils.getDirectoryFile(
            dir,
            null,
            entry.key,
            pathBean.suffix,
            WXClearDocFileSizeSender(
                fileSizeMap,
                handleCache
            )::invoke
        )
    }
}
