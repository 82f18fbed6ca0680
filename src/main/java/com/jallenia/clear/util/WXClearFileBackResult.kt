/*
 * Holds a result callback until later: invoke reports the entry's key, the shared file list and
 * the size total kept in the LongRef.
 */
package com.jallenia.clear.util

import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

class WXClearFileBackResult(
    private val backResult: (name: String, listFile: CopyOnWriteArrayList<*>, totalSize: Long) -> Unit,
    private val entry: Map.Entry<String, *>,
    private val listFiles: CopyOnWriteArrayList<*>,
    private val sizeFile: Ref.LongRef
) {
    operator fun invoke() {
        // element is read only at this call, so sizes added to the LongRef before now are counted.
        backResult(entry.key, listFiles, sizeFile.element)
    }
}
