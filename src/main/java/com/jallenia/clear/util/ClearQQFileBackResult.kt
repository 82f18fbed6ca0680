/*
 * Bundles a callback with a shared list and size holder, so invoking the object reports both under
 * one fixed key.
 */
package com.jallenia.clear.util

import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref

class ClearQQFileBackResult<T>(
    private val backResult: (String, CopyOnWriteArrayList<T>, Long) -> Unit,
    private val listFileMp3: CopyOnWriteArrayList<T>,
    private val sizeFile: Ref.LongRef
) {
    operator fun invoke() {
        // The LongRef is read only at call time, so anything added before invoke is included.
        backResult(
            "QQ_MP3_KEY", listFileMp3, sizeFile.element
        )//回调
    }
}
