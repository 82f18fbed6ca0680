/*
 * Wraps one untyped file with its key and size, select and delete flags, and optional duration and
 * album text.
 */
package com.jallenia.clear.bean

data class ClearFileDepth(
    val key: String,
    val file: Any,
    val fileSize:Long,
    var select: Boolean = false,
    var isDelete: Boolean = false,
    var duration:String  ? = null,
    var album :String ? =null
)
