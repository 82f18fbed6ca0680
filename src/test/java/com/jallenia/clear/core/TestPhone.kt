/*
 * Shared fixture for these tests. The TestPhone rule resets statics that outlive a test in before
 * and stops ObservableManager in after. MediaProvider and TreeProvider stand in for the media and
 * storage documents providers. Top-level helpers make files, install packages, pump the main
 * looper and open screens. Background loading is awaited with waitFor, which steps the main looper
 * in 100 ms slices and fails after 10 s. Files must go into MediaProvider before startObservable,
 * and grantDataTree comes before TreeProvider is used.
 */
package com.jallenia.clear.core

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.DocumentsContract
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jallenia.ad.SQAdManager
import com.jallenia.clear.Constant
import com.jallenia.clear.R
import com.jallenia.clear.bean.DepthDataBean
import com.jallenia.clear.ui.activity.DepthClearActivity
import com.jallenia.clear.ui.main.MainActivity
import com.jallenia.clear.util.ObservableManager
import com.jallenia.lib.util.MemoryUtils
import org.greenrobot.eventbus.EventBus
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivityManager
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap

/**
 * Each test's own phone: a sandbox keeps statics from earlier tests, so this clears them before and
 * lets the file index stop after. Use as `@get:Rule val phone = TestPhone()`.
 */
class TestPhone : ExternalResource() {
    override fun before() {
        // FileProvider keeps the storage root of the first test that used it.
        ReflectionHelpers.getStaticField<HashMap<*, *>>(FileProvider::class.java, "sCache").clear()
        // A main-thread delivery left pending when an earlier test's looper was reset blocks the old bus.
        ReflectionHelpers.setStaticField(EventBus::class.java, "defaultInstance", null)
        // A fresh map, so keyed lists filled by an earlier test do not leak in; tests such as
        // ClearUtilsTest write into it directly.
        ObservableManager.instance.updateDataMap = ConcurrentHashMap()
        SQAdManager.isFromBack // reading clears a return from background of an earlier test
    }

    override fun after() {
        ObservableManager.instance.stopObservable(app)
        // Waits until every isStateLoad slot is 0, so no load still running writes into the next
        // test's map.
        waitFor { ObservableManager.instance.isStateLoad.all { it == 0 } }
    }
}

/** The emulated phone's MediaStore: rows the test puts there, images apart from other files. */
class MediaProvider : ContentProvider() {
    override fun onCreate() = true
    /**
     * Rows come from images when the uri path contains "images", otherwise from files; _id is the
     * list index, date_modified is in seconds while datetaken stays in milliseconds, and every row
     * gets duration 1000.
     */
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

        /**
         * Clears the lists an earlier test filled, then registers the provider under authority
         * "media" so MediaStore uris resolve here.
         */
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
        // setLength both grows and truncates, so calling sdFile again on a path leaves the last
        // size given.
        java.io.RandomAccessFile(this, "rw").use { it.setLength(size) }
        setLastModified(time)
    }

/**
 * sourceDir points to a real 10-byte file under shared storage, so code that reads the apk path
 * finds something there.
 */
fun installApp(pkg: String) = shadowOf(app.packageManager).installPackage(PackageInfo().apply {
    packageName = pkg
    applicationInfo = ApplicationInfo().apply { packageName = pkg; sourceDir = sdFile("$pkg.apk").path }
})

/** Runs the main looper until cond holds; background work goes on meanwhile. */
fun waitFor(cond: () -> Boolean) {
    // 10-second deadline; between checks the main looper advances 100 ms, and the 10 ms sleep
    // gives background threads time.
    val end = System.currentTimeMillis() + 10_000
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(10)
    }
}

/** Runs the main looper ms ahead in 10 ms steps, as frames come. */
fun idle(ms: Long = 100) = repeat((ms / 10).toInt()) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }

/** The text of the last toast; the app's toasts carry it in their own view. */
fun toast(): String? {
    // Runs pending main-thread work first, so a toast posted there is already shown.
    shadowOf(Looper.getMainLooper()).idle()
    return ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
}

/** Puts files on the phone and waits until the app's file index holds them. */
fun indexPhone(files: List<File> = listOf(), images: List<File> = listOf()) {
    shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    MediaProvider.install()
    MediaProvider.files += files
    MediaProvider.images += images
    val m = ObservableManager.instance
    m.startObservable(app)
    val all = listOf(Constant.CLEAR_KEY, Constant.BIG_KEY, Constant.MP4_KEY, Constant.DOC_KEY, Constant.PDF_KEY, Constant.IMAGE_KEY)
    waitFor { (files + images).all { f -> all.any { k -> m.getFileDataList(k).any { it.filePath == f.path } } } }
}

/** The phone's memory as the app reads it: free and total bytes. */
fun setMemory(free: Long, total: Long = 100) =
    shadowOf(MemoryUtils.activityManager).setMemoryInfo(ActivityManager.MemoryInfo().apply { totalMem = total; availMem = free })

/** Killing a background app takes a while, then frees a fifth of the memory. */
@Implements(ActivityManager::class)
class FreeingActivityManager : ShadowActivityManager() {
    @Implementation
    override fun killBackgroundProcesses(packageName: String) {
        // After the shadow's own kill, sleeps 300 ms, then sets free memory to 60 of 100; from the
        // 40 that setMemory leaves elsewhere, that frees 20.
        super.killBackgroundProcesses(packageName)
        Thread.sleep(300)
        setMemory(60)
    }
}

/** A phone with 40% of its memory free whose app list holds com.example.a. */
fun appsListed() {
    setMemory(40)
    installApp("com.example.a")
    ObservableManager.instance.startObservable(app)
    // Waits until APP_KEY holds at least one app, so the installed package has been loaded.
    waitFor { ObservableManager.instance.getFileDataList(Constant.APP_KEY).isNotEmpty() }
}

/** Starts the home screen on a phone whose memory is 40% free. */
fun startMain(intent: Intent = Intent(app, MainActivity::class.java)): MainActivity {
    // Memory is set before the activity is built, so the home screen reads 40 free from the start;
    // the screen then gets 500 ms of looper time.
    setMemory(40)
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
}

/** Puts f on a started screen, as a host activity holds its pages. */
fun <F : Fragment> host(f: F, on: AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()): F {
    // commitNow adds the fragment synchronously, so its view exists when this returns.
    on.supportFragmentManager.beginTransaction().add(android.R.id.content, f).commitNow()
    return f
}

/** The page of type T once its view is up. */
inline fun <reified T : Fragment> FragmentActivity.page(): T {
    // Waits for a T whose view is created, then returns the first T in the manager.
    waitFor { supportFragmentManager.fragments.any { it is T && it.view != null } }
    return supportFragmentManager.fragments.first { it is T } as T
}

/** The deep clean screen as a caller opens it with data. */
fun depthClear(data: DepthDataBean?): DepthClearActivity {
    val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
    // Request code 110; the screen is then built from exactly the intent the caller started, data
    // included.
    DepthClearActivity.gotoDepthClear(caller, 110, data)
    return Robolectric.buildActivity(DepthClearActivity::class.java, shadowOf(caller).nextStartedActivityForResult.intent).setup().get()
}

/** The view of row i once laid out. */
fun RecyclerView.row(i: Int): View {
    // Scrolls first so that row i gets bound, then waits for its holder to be laid out.
    scrollToPosition(i)
    waitFor { findViewHolderForAdapterPosition(i) != null }
    return findViewHolderForAdapterPosition(i)!!.itemView
}

/**
 * Clicks tv_confirm on the most recently shown dialog.
 */
fun confirmDialog() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()

/** The storage documents provider: document id "primary:path" is that path on the shared storage. */
class TreeProvider : ContentProvider() {
    // Drops everything up to the first ':' and resolves the rest against shared storage.
    private fun file(id: String) = File(Environment.getExternalStorageDirectory(), id.substringAfter(':'))
    override fun onCreate() = true
    override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(p!!).apply {
            val f = file(DocumentsContract.getDocumentId(u))
            // A uri ending in "/children" lists the folder's entries, or none if it is not a
            // folder; any other uri gives one row for the document, if it exists.
            val rows = if (u.path!!.endsWith("/children")) f.listFiles().orEmpty().toList() else listOf(f).filter { it.exists() }
            val root = Environment.getExternalStorageDirectory()
            rows.forEach {
                val mime = if (it.isDirectory) DocumentsContract.Document.MIME_TYPE_DIR else "application/octet-stream"
                // Ids are rebuilt as "primary:" plus the path relative to storage, so they resolve
                // back through file().
                val row = mapOf("document_id" to "primary:" + it.relativeTo(root).path, "mime_type" to mime, "_display_name" to it.name,
                    "_size" to it.length(), "last_modified" to it.lastModified(), "flags" to 4)
                // Values follow the requested column order; a column the map lacks gets null.
                addRow(p.map { c -> row[c] })
            }
        }
    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // File.delete removes only a file or an empty folder.
        file(DocumentsContract.getDocumentId(extras!!.getParcelable(DocumentsContract.EXTRA_URI))).delete()
        return null
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, v: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

/** Grants the kept Android/data tree the chat cleaners scan. */
fun grantDataTree() = app.contentResolver.takePersistableUriPermission(
    Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"),
    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
)

/** Grants the tree, served by TreeProvider, and puts files of app pkg under Android/data. */
fun dataFiles(pkg: String, vararg paths: Pair<String, Long>): List<File> {
    // The grant is taken before the provider is registered, then the files are written under
    // Android/data/pkg.
    grantDataTree()
    Robolectric.setupContentProvider(TreeProvider::class.java, "com.android.externalstorage.documents")
    return paths.map { (p, size) -> sdFile("Android/data/$pkg/$p", size) }
}
