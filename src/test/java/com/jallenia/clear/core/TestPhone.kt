package com.jallenia.clear.core

import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.Looper
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The emulated phone's MediaStore: rows the test puts there, images apart from other files. */
class MediaProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf("_id", "_data", "_size", "date_modified", "datetaken", "duration", "album")).apply {
            (if (uri.path!!.contains("images")) images else files).forEachIndexed { i, f ->
                addRow(arrayOf(i, f.path, f.length(), f.lastModified() / 1000, f.lastModified(), 1000, "专辑"))
            }
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, v: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0

    companion object {
        val files = ArrayList<File>()
        val images = ArrayList<File>()

        fun install() {
            files.clear()
            images.clear()
            Robolectric.setupContentProvider(MediaProvider::class.java, "media")
        }
    }
}

val app get() = RuntimeEnvironment.getApplication()

/** A file of size bytes at path under the shared storage. */
fun sdFile(path: String, size: Long = 10, time: Long = 1_600_000_000_000): File =
    File(Environment.getExternalStorageDirectory(), path).apply {
        parentFile!!.mkdirs()
        java.io.RandomAccessFile(this, "rw").use { it.setLength(size) }
        setLastModified(time)
    }

fun installApp(pkg: String) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
    packageName = pkg
    applicationInfo = ApplicationInfo().apply { packageName = pkg; sourceDir = sdFile("$pkg.apk").path }
})

/** Runs the main looper until cond holds; background work goes on meanwhile. */
fun waitFor(cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}
