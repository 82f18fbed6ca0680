/*
 * Starts Aria download and upload tasks for a file the caller names inside the app's external
 * Download folder. Each returns -1 when the URL is empty and otherwise the value of Aria's
 * create().
 */
package com.jallenia.clear.util

import android.text.TextUtils
import com.arialyy.aria.core.Aria
import com.jallenia.base.util.Utils
import java.io.File
import java.io.IOException

/**
 * aria下载工具
 */
object AriaUtil {

    fun download(ariaObj: Any, taskUrl: String, fileName: String): Long {
        val dir: File? = Utils.getApp().getExternalFilesDir("/Download/")
        val file = File(dir, fileName)
        // The file is created before the URL check, so an empty URL still leaves an empty file
        // behind. A failed createNewFile is only logged.
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        if (TextUtils.isEmpty(taskUrl)) {
            return -1
        }
        return Aria.download(ariaObj)
            .load(taskUrl)
            .setFilePath(file.getPath())
            .ignoreFilePathOccupy()
            .create()
    }

    fun upload(ariaObj: Any, taskUrl: String, fileName: String): Long {
        if (TextUtils.isEmpty(taskUrl)) {
            return -1
        }
        val dir: File? = Utils.getApp().getExternalFilesDir("/Download/")
        val file = File(dir, fileName)
        return Aria.upload(ariaObj)
            .load(file.getPath())
            .setUploadUrl(taskUrl)
            .ignoreFilePathOccupy()
            .create()
    }
}
