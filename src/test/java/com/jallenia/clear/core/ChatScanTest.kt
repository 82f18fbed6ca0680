/*
 * Drives the chat-file scanners clearQQFile and clearWXFile over files laid out under the emulated
 * shared storage. Each callback report goes into results as its key and file names, and every
 * handler message's what goes into messages. The handler runs on the main looper, so messages only
 * fill while waitFor pumps it. The callback checks that -112 has not arrived yet, which pins -112
 * as the last message of the QQ scan.
 */
package com.jallenia.clear.core

import android.os.Handler
import android.os.Looper
import com.jallenia.clear.util.QQClearUtils
import com.jallenia.clear.util.WXClearUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** J12/J13 scans: categories the caller lists are left out, QQ voice files are found, "done" comes last. */
@RunWith(RobolectricTestRunner::class)
class ChatScanTest {
    /**
     * Keyed by the category key the scanner reports; a second report under the same key replaces
     * the first.
     */
    private val results = LinkedHashMap<String, List<String>>()
    private val messages = ArrayList<Int>()
    private val handler = Handler(Looper.getMainLooper()) { messages += it.what; true }

    private fun names(list: List<*>) = list.map { (it as File).name }

    @Test
    fun qqScanSkipsListedCategoriesAndEndsWithDone() {
        ShadowEnvironment.addExternalDir("sd")
        val qq = "Android/data/com.tencent.mobileqq/"
        sdFile(qq + "Tencent/MobileQQ/photo/a.jpg")
        sdFile(qq + "Tencent/MobileQQ/12345/ptt/v.slk")
        sdFile(qq + "cache/c.dat")
        sdFile("tencent/QQfile_recv/doc.pdf")
        // The map lists QQ_CACHE_KEY, so cache/c.dat must never be reported; photo, ptt and
        // QQfile_recv files each land under their own key.
        QQClearUtils.clearQQFile<Any>(2, app, mapOf("QQ_CACHE_KEY" to ""), handler) { key, list, _ ->
            results[key] = names(list)
            // Runs on every report: a -112 seen here would mean a category arrived after the end
            // message.
            assertEquals(false, messages.contains(-112))
        }
        waitFor { messages.contains(-112) }
        assertEquals(listOf("a.jpg"), results["QQ_CHAT_IMAGE_KEY"])
        assertEquals(listOf("v.slk"), results["QQ_MP3_KEY"])
        assertEquals(listOf("doc.pdf"), results["QQ_FILE_KEY"])
        assertEquals(false, results.containsKey("QQ_CACHE_KEY"))
        assertEquals(true, messages.contains(-110))
    }

    @Test
    fun weChatScanSkipsListedCategories() {
        val wx = "Android/data/com.tencent.mm/"
        sdFile(wx + "MicroMsg/xlog/a.log")
        sdFile(wx + "MicroMsg/Download/b.doc")
        // WX_CACHE_KEY is listed, so MicroMsg/xlog/a.log stays unreported, while Download/b.doc
        // lands under WX_FILE_KEY.
        WXClearUtils.clearWXFile<Any>(2, app, mapOf("WX_CACHE_KEY" to ""), handler) { key, list, _ -> results[key] = names(list) }
        waitFor { messages.contains(-122) }
        assertEquals(listOf("b.doc"), results["WX_FILE_KEY"])
        assertEquals(false, results.containsKey("WX_CACHE_KEY"))
    }
}
