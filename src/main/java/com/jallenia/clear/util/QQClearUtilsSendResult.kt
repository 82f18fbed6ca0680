/*
 * Passes the collected MP3 files and their total size to the success callback, tagged "QQ_MP3_KEY"
 * like the scan.
 */
package com.jallenia.clear.util

import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 发送结果通知
 */
private suspend fun QQClearUtils.sendResult(
    success:(String, CopyOnWriteArrayList<File>, Long)-> Unit,
    fileMp3List:CopyOnWriteArrayList<File>,
    totalSize:Long
){
    success(
        "QQ_MP3_KEY",
        fileMp3List,
        totalSize
    )
}
