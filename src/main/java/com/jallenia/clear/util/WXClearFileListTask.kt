/*
 * Does the same scan as WXClearDocFileTask for plain File directories, returning the File list and
 * sending size reports through a WXClearFileSizeSender.
 */
package com.jallenia.clear.util

import android.os.Handler
import com.jallenia.clear.bean.FilePath
import java.io.File
import java.util.concurrent.ConcurrentHashMap

internal class WXClearFileListTask(
    private val dirFile: File,
    private val entry: Map.Entry<String, java.util.ArrayList<FilePath>>,
    private val pathBean: FilePath,
    private val fileSizeMap: ConcurrentHashMap<String, Long>,
    private val handleCache: Handler
) {
    operator fun invoke(): List<File> {
        // Each invoke builds a new sender, but every sender writes to the same fileSizeMap and
        // handleCache.
        return WXClearUtils.getDirectoryFile(
            dirFile,
            null,
            entry.key,
            pathBean.suffix,
            WXClearFileSizeSender(
                fileSizeMap,
                handleCache
            )::invoke
        )
    }
}
