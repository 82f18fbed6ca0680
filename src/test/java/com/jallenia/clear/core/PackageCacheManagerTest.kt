/*
 * Walks PackageCacheManager through its access requests and its cache cleaning. Without access,
 * cleanCache frees nothing and reports 0 through its callback. requestPermission then meets a
 * storage denial, a cancelled coroutine, a declined manage-all-files step, a declined
 * document-tree step and a destroyed activity. Each one reports failure through onPermitResult,
 * with the text before ':' in the message as a code. Once storage, the app op and a persisted
 * Android/data tree grant are all in place, it reports success. With StorageProvider serving
 * document calls, cleanCache then deletes the cache folder and returns the bytes freed, as
 * measured by StatFs.
 */
package com.jallenia.clear.core

import android.Manifest
import android.app.AppOpsManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.DocumentsContract
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.UtilsTransActivity
import com.jallenia.base.util.Utils
import com.jallenia.clear.cache.OnCachePermitListener
import com.jallenia.clear.cache.PackageCacheManager
import com.jallenia.clear.cache.PermitRequestConfig
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import java.io.File

/** J36: the app cache engine cleans Android/data/<pkg>/cache once every access is granted. */
@RunWith(RobolectricTestRunner::class)
class PackageCacheManagerTest {
    /** The storage documents provider: deletes a document's folder and frees its blocks. */
    class StorageProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * Maps the document id after its first ':' onto shared storage, counts the folder's file
         * bytes in 4096-byte blocks, deletes it, then raises the root's free and available blocks
         * by that count; an 8192-byte img.tmp gives 2, moving 100 to 102.
         */
        override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
            val docId = DocumentsContract.getDocumentId(extras!!.getParcelable(DocumentsContract.EXTRA_URI))
            val dir = File(Environment.getExternalStorageDirectory(), docId.substringAfter(':'))
            // Integer division: a folder holding less than 4096 bytes counts as zero freed blocks.
            val freed = dir.walk().filter { it.isFile }.sumOf { it.length() } / 4096
            dir.deleteRecursively()
            ShadowStatFs.registerStats(root, 1000, 100 + freed.toInt(), 100 + freed.toInt())
            return null
        }
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, v: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    /**
     * The last onPermitResult as (success, message); it stays null until the first report.
     */
    private var result: Pair<Boolean, String?>? = null
    /** The user's answer before each settings step. */
    private var answer: suspend () -> Boolean = { true }
    /**
     * Both before-step hooks defer to answer, so each phase chooses whether the user agrees,
     * declines or never answers.
     */
    private val config = PermitRequestConfig(object : OnCachePermitListener {
        override suspend fun onBeforeReqManageAllFiles() = answer()
        override suspend fun onBeforeReqOpenDocTree() = answer()
        override fun onPermitResult(success: Boolean, msg: String?) { result = success to msg }
    })

    @Test
    fun cleansCacheOnlyWithEveryAccess() {
        Utils.init(app)
        ShadowEnvironment.addExternalDir("sd")
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).create().get()
        val manager = PackageCacheManager(activity)
        val cache = sdFile("Android/data/com.example.game/cache/img.tmp", 8192)
        var reported = -1L
        // Nothing is granted yet: the file stays, and 0 is both returned and passed to the
        // callback.
        assertEquals(0L, manager.cleanCache(activity, listOf("com.example.game")) { reported = it })
        assertEquals(0L, reported)
        assertEquals(true, cache.exists())

        // Denied storage, a left request, a declined step and a closed screen each report a failure.
        val storage = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Launched rather than blocked on, because the request waits on the permission screen;
        // nextStartedActivity is the UtilsTransActivity started for it.
        activity.lifecycleScope.launch { manager.requestPermission(activity, config) }
        val ask = shadowOf(app).nextStartedActivity
        // Denying both storage permissions on that screen ends the request with a failure.
        Robolectric.buildActivity(UtilsTransActivity::class.java, ask).setup().get()
            .onRequestPermissionsResult(1, storage, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        assertEquals(false, result!!.first)
        // Cancelled straight away; after the looper runs, the report carries code -1.
        activity.lifecycleScope.launch { manager.requestPermission(activity, config) }.cancel()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false to "-1", result!!.first to result!!.second!!.substringBefore(':'))
        shadowOf(app).grantPermissions(*storage)
        val appOps = shadowOf(app.getSystemService(AppOpsManager::class.java))
        // With the manage-external-storage op ignored, that step is needed, and answer false
        // declines it, giving code 2.
        appOps.setMode("android:manage_external_storage", app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_IGNORED)
        answer = { false }
        runBlocking { manager.requestPermission(activity, config) }
        assertEquals(false to "2:manage all files request is denied", result)
        appOps.setMode("android:manage_external_storage", app.applicationInfo.uid, app.packageName, AppOpsManager.MODE_ALLOWED)
        // The op is now allowed, so the next step is the document tree; declining it gives code 4,
        // reported once the looper runs.
        runBlocking { manager.requestPermission(activity, config) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false to "4:open doc tree request is denied", result)
        // awaitCancellation keeps the hook from ever returning, so only destroying the activity
        // ends the request, again with code -1.
        answer = { awaitCancellation() }
        val closing = Robolectric.buildActivity(FragmentActivity::class.java).create()
        runBlocking { PackageCacheManager(closing.get()).requestPermission(closing.get(), config) }
        shadowOf(Looper.getMainLooper()).idle()
        closing.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false to "-1", result!!.first to result!!.second!!.substringBefore(':'))

        answer = { true }
        // A persisted read-and-write grant on the Android/data tree, with storage and the app op
        // already in place, lets the request report (true, null).
        app.contentResolver.takePersistableUriPermission(
            Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"),
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        runBlocking { manager.requestPermission(activity, config) }
        assertEquals(true to null, result)
        Robolectric.setupContentProvider(StorageProvider::class.java, "com.android.externalstorage.documents")
        // Baseline of 100 free blocks; StorageProvider adds the freed ones, so the 8192 returned
        // is the rise of 2 blocks of 4096.
        ShadowStatFs.registerStats(root, 1000, 100, 100)
        assertEquals(8192L, manager.cleanCache(activity, listOf("com.example.game")))
        assertEquals(false, cache.exists())
    }

    companion object {
        /**
         * The part of the app's external cache path before "/Android/data", used as the root whose
         * StatFs stats are registered.
         */
        val root: String get() = app.externalCacheDir!!.path.split("/Android/data")[0]
    }
}
