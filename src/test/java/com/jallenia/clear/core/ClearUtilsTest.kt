/*
 * Checks ClearUtils helpers against real files and the shared ObservableManager.updateDataMap.
 * clearFile deletes the file, broadcasts a media scan for its uri, prunes that path from every
 * keyed list and returns the bytes freed. getFileType maps category keys to deep-clean type
 * numbers, and FileBean equality decides what list lookups match. The TestPhone rule replaces the
 * shared map before each test, so the lists seeded here start from nothing.
 */
package com.jallenia.clear.core

import android.content.Intent
import android.net.Uri
import com.jallenia.clear.Constant
import com.jallenia.clear.bean.FileBean
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.ObservableManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

/** Rules the cleaning jobs rest on: what a delete frees and leaves, and the deep-clean file types. */
@RunWith(RobolectricTestRunner::class)
class ClearUtilsTest {
    @get:Rule
    val phone = TestPhone()

    @Test
    fun clearFileFreesBytesAndDropsTheFileFromEveryList() {
        val file = sdFile("Download/a.log", 300)
        val bean = FileBean().apply { filePath = file.path }
        val map = ObservableManager.instance.updateDataMap!!
        // The same bean sits in two lists; clearFile must drop it from both, while the "/other"
        // bean in BIG_KEY stays.
        map[Constant.CLEAR_KEY] = CopyOnWriteArrayList(listOf(bean))
        map[Constant.BIG_KEY] = CopyOnWriteArrayList(listOf(bean, FileBean().apply { filePath = "/other" }))
        // 300 is the file length that sdFile set, returned as the bytes freed.
        assertEquals(300L, ClearUtils.clearFile(app, file.path))
        assertEquals(false, file.exists())
        assertEquals(Uri.fromFile(file), shadowOf(app).broadcastIntents.single { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE }.data)
        assertEquals(0, map[Constant.CLEAR_KEY]!!.size)
        assertEquals(listOf("/other"), map[Constant.BIG_KEY]!!.map { it.filePath })
        // A second call, this time with the File itself, finds nothing on disk and returns 0.
        assertEquals(0L, ClearUtils.clearFile(app, file))
    }

    @Test
    fun deepCleanTypesAndNames() {
        // Image keys give 1, MP4 gives 2, MP3 gives 3, the file and collect-cache keys give 4, and
        // WX_CACHE_KEY gives 0.
        assertEquals(listOf(1, 1, 2, 3, 4, 4, 0), listOf("WX_CHAT_IMAGE_KEY", "QQ_PHIZ_IMAGE_KEY", "QQ_MP4_KEY", "WX_MP3_KEY", "QQ_FILE_KEY", "WX_COLLECT_CACHE_KEY", "WX_CACHE_KEY").map { ClearUtils.getFileType(it) })
        // getFileTypeName returns a format string with one integer placeholder, filled here with
        // 3.
        assertEquals("语音(3)", String.format(ClearUtils.getFileTypeName("QQ_MP3_KEY"), 3))
    }

    @Test
    fun packageBeansMatchByPackageOthersByPath() {
        val apk = FileBean().apply { apkPackageName = "com.a"; filePath = "/sd/a.apk" }
        val app = FileBean().apply { apkPackageName = "com.a"; filePath = "/data/app/a/base.apk" }
        // contains goes through equals: two beans with the same apkPackageName match even though
        // their paths differ.
        assertEquals(true, listOf(app).contains(apk))
        // Without a package name, beans compare by filePath, so different paths are unequal.
        assertEquals(false, FileBean().apply { filePath = "/x" } == FileBean().apply { filePath = "/y" })
    }
}
