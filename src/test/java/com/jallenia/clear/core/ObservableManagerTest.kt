/*
 * Fills MediaProvider's files and images lists, installs a package, then starts ObservableManager
 * and checks which keyed list each file lands in. Loading runs off the main thread, so waitFor
 * pumps the main looper until the repetition list, the app entry and both images are present,
 * which marks the end of the load. A change notified on the external file uri must trigger a
 * reload that picks up a file added afterwards.
 */
package com.jallenia.clear.core

import android.Manifest
import android.net.Uri
import com.jallenia.clear.Constant
import com.jallenia.clear.util.ClearUtils
import com.jallenia.clear.util.ObservableManager
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J5: the file index fills the keyed lists from MediaStore and the package list, and reloads. */
@RunWith(RobolectricTestRunner::class)
class ObservableManagerTest {
    /**
     * The same singleton that the TestPhone rule resets before the test and stops after it.
     */
    private val manager = ObservableManager.getInstance()

    @get:Rule
    val phone = TestPhone()

    private fun names(key: String) = manager.getFileDataList(key).map { it.fileName }

    @Test
    fun fillsKeyedListsAndReloadsOnChange() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        MediaProvider.install()
        // e.dat under a cache folder and t.log go to CLEAR_KEY. big.zip, exactly BIG_FILE_SIZE
        // bytes, must reach BIG_KEY, so the size limit includes its bound. The two 5-byte f.txt
        // files in different folders form a single REPETITION_KEY entry.
        MediaProvider.files += listOf(
            sdFile("Music/a.mp3"), sdFile("Movies/b.mp4"), sdFile("Download/c.docx"), sdFile("Download/d.pdf"),
            sdFile("x/cache/e.dat"), sdFile("t.log"), sdFile("big.zip", ClearUtils.BIG_FILE_SIZE), sdFile("Download/f.txt", 5),
            sdFile("Copy/f.txt", 5), sdFile("g.apk")
        )
        // Different modification times; IMAGE_KEY must list the newer image first.
        MediaProvider.images += listOf(sdFile("DCIM/old.jpg", time = 1_000_000), sdFile("DCIM/new.jpg", time = 2_000_000))
        installApp("com.example.game")
        manager.startObservable(app)
        waitFor { names(Constant.REPETITION_KEY) == listOf("f.txt") && manager.getApplicationInfoByPackageName("com.example.game") != null && names(Constant.IMAGE_KEY).size == 2 }

        assertEquals(listOf("a.mp3"), names(Constant.MP3_KEY))
        // MediaProvider gives every row a duration of 1000, which is read back as the string
        // "1000".
        assertEquals("1000", manager.getFileDataList(Constant.MP3_KEY)[0].mp3Duration)
        assertEquals(listOf("b.mp4"), names(Constant.MP4_KEY))
        assertEquals(listOf("c.docx"), names(Constant.DOC_KEY))
        assertEquals(listOf("d.pdf"), names(Constant.PDF_KEY))
        assertEquals(listOf("big.zip"), names(Constant.ZIP_KEY))
        assertEquals(listOf("big.zip"), names(Constant.BIG_KEY))
        assertEquals(listOf("g.apk"), names(Constant.APK_KEY))
        assertEquals(setOf("e.dat", "t.log"), names(Constant.CLEAR_KEY).toSet())
        assertEquals(listOf("f.txt"), names(Constant.REPETITION_KEY))
        assertEquals(listOf("new.jpg", "old.jpg"), names(Constant.IMAGE_KEY))
        val game = manager.getApplicationInfoByPackageName("com.example.game")!!
        // The icon path the manager stores for an installed app must point to a file that exists
        // on disk.
        assertEquals(true, java.io.File(game.appIcoPath).exists())

        MediaProvider.files += sdFile("Download/h.docx")
        // h.docx appears only after this change notification makes the manager reload; DOC_KEY
        // then holds c.docx and h.docx.
        app.contentResolver.notifyChange(Uri.parse("content://media/external/file"), null)
        waitFor { names(Constant.DOC_KEY).size == 2 }
    }
}
