/*
 * Scans a set of app-specific folders by media category and reports, per category, the files found
 * and a running byte total. clearQQFile resolves the root folder, either as a plain path wrapped
 * in DocumentFile or as a child of a granted Android/data document tree, then launches
 * clearQQFileBlock on an IO coroutine. clearQQFileBlock walks the category table from getQQFileDir
 * and scans each resolved directory through the task helpers. It then reads the category total
 * from the shared fileSizeMap and calls backResult on Main. Voice files are gathered in a separate
 * pass, and progress, error and completion are signalled through Handler messages with the
 * negative codes in QQClearUtils.
 */
package com.jallenia.clear.util

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import androidx.documentfile.provider.DocumentFile
import com.blankj.utilcode.util.FileUtils
import com.jallenia.base.util.LogUtil
import com.jallenia.clear.bean.FileMsg
import com.jallenia.clear.bean.FilePath
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Each async block is awaited before the loop moves on, so directories are scanned one after
 * another. fileSizeMap is shared by every scan and read per category only after all of that
 * category's paths have been scanned.
 */
private suspend fun clearQQFileBlock(
    qqDir: Ref.ObjectRef<DocumentFile>,
    filterKey: Map<String, Any>?,
    fileSizeMap: ConcurrentHashMap<String, Long>,
    handleCache: Handler?,
    sdPath: String,
    backResult: (String, List<DocumentFile>, Long) -> Unit
): Unit = coroutineScope {
    // 检查QQ根目录权限
    val qqRootDir = qqDir.element
    if (!qqRootDir.canRead()) {
        // The complete message follows the error message, so a listener waiting for completion is
        // still released when the root can't be read.
        handleCache?.sendMessage(handleCache.obtainMessage(QQClearUtils.QQ_HANDLE_ERROR_KEY, "没有QQ目录权限"))
        handleCache?.sendEmptyMessage(QQClearUtils.QQ_HANDLE_COMPLETE_KEY)
        return@coroutineScope
    }

    // A fresh table is built on each call. It is a HashMap, so the order in which categories reach
    // backResult is not fixed.
    val qqFileList = QQClearUtils.getQQFileDir()

    // 遍历 QQ 文件大类
    for (entry in qqFileList) {
        val (fileType, paths) = entry
        // filterKey is matched against the category key, such as QQ_CACHE_KEY; its values are
        // never read.
        if (filterKey != null && filterKey.containsKey(fileType)) {
            continue // 如果该类型被过滤, 则跳过
        }

        // Paths for both data-tree and storage-root entries accumulate here as DocumentFile, so
        // one list type reaches backResult.
        val categoryDocuments = CopyOnWriteArrayList<DocumentFile>() // 当前类别扫描到的文件/目录列表

        // 遍历当前类型下的所有 FilePath
        for (filePathItem in paths) {
            if (filePathItem.isData) {
                // 在QQ目录下按路径逐级查找子目录
                var currentDir: DocumentFile? = qqDir.element
                // The relative path is resolved one segment at a time with findFile. For example,
                // "Tencent/MobileQQ/photo" takes three lookups, and currentDir becomes null as
                // soon as one segment is missing.
                val pathSegments = filePathItem.path.split(File.separator)
                for (segment in pathSegments) {
                    // Once the walk hits a null or non-directory, the remaining segments are
                    // skipped and the check below rejects the result.
                    if (currentDir == null || !currentDir.isDirectory) break // 路径中断
                    currentDir = currentDir.findFile(segment)
                }

                // Only a path whose last segment is an existing directory is scanned; a single
                // file at that path is ignored here.
                if (currentDir != null && currentDir.isDirectory) {
                    // 异步扫描此目录
                    val cacheList = async(Dispatchers.IO) { // 确保在IO线程执行文件操作
                        listCategoryFiles(currentDir, entry, filePathItem, fileSizeMap, handleCache)
                    }.await() // 等待扫描完成
                    categoryDocuments.addAll(cacheList)
                }
            } else {
                // 处理常规的外部存储路径 (SD卡)
                run { // Android 11+ 需SD卡管理权限
                    // On API 30 and above, storage-root paths need all-files access; without it
                    // the entry is skipped and nothing is added to the category.
                    if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager()) {
                        System.out.println("无SD卡存储权限")
                    } else {
                        // sdPath is the external storage root from clearQQFile, so
                        // "tencent/QQ_Images" resolves directly under it.
                        val fileOrDir = File(sdPath, filePathItem.path)
                        if (fileOrDir.exists()) {
                            if (fileOrDir.canRead()) {
                                if (fileOrDir.isDirectory) {
                                    LogUtil.e("获取DIR文件：${fileOrDir.absolutePath}")
                                    // 异步扫描此目录
                                    val cacheList = async(Dispatchers.IO) { // 确保在IO线程执行文件操作
                                        listCategoryFiles(fileOrDir, entry, filePathItem, fileSizeMap, handleCache)
                                    }.await() // 等待扫描完成
                                    // Plain File results are wrapped so they match the data-tree
                                    // results; clearQQFile turns file-scheme entries back into
                                    // File before the caller sees them.
                                    for (file in cacheList) {
                                        categoryDocuments.add(DocumentFile.fromFile(file))
                                    }
                                } else {
                                    LogUtil.e("获取文件：${fileOrDir.absolutePath}")
                                    // A plain file at the configured path is added as it is, with
                                    // no size or suffix check.
                                    categoryDocuments.add(DocumentFile.fromFile(fileOrDir))
                                }
                            } else {
                                System.out.println("无${filePathItem.path}存储权限")
                            }
                        }
                    }
                }
            }
        }

        try {
            val fileSize = Ref.LongRef() // 使用Kotlin的Ref包装器
            // The total stays 0 when nothing was recorded under this key, for example when every
            // directory for the category was missing.
            if (fileSizeMap.containsKey(fileType)) {
                fileSize.element = fileSizeMap[fileType]!!
            }

            // 切换到Main调度器执行回调
            launch(Dispatchers.Main) {
                // This runs as a child of coroutineScope, so the enclosing scope does not finish
                // until every queued Main callback has run.
                backResult(fileType, categoryDocuments, fileSize.element)
            }
        } catch (e: Exception) {
            handleCache?.sendMessage(handleCache.obtainMessage(QQClearUtils.QQ_HANDLE_ERROR_KEY, "请检查代码，参数错误"))
        }
    }

    // Voice files are not in the getQQFileDir table, so this block is the only source of the
    // "QQ_MP3_KEY" category. The literal equals QQ_MP3_KEY, so the same filter key skips it.
    if (filterKey == null || !filterKey.containsKey("QQ_MP3_KEY")) {
        // 在QQ目录下查找 Tencent/MobileQQ 目录
        var mobileQQDir: DocumentFile? = qqDir.element
        // The same segment-by-segment lookup as above, here for one fixed relative path.
        for (segment in "Tencent/MobileQQ".split(File.separator)) {
            if (mobileQQDir == null || !mobileQQDir.isDirectory) break // 路径中断
            mobileQQDir = mobileQQDir.findFile(segment)
        }

        val mp3List = CopyOnWriteArrayList<DocumentFile>() // 用于收集 MP3 类型的数据文件
        if (mobileQQDir != null && mobileQQDir.isDirectory) {
            // Each child whose name parses as a Long is scanned. For example, "123456" passes,
            // while "diskcache" or a name too long for a Long is skipped.
            for (childDir in mobileQQDir.listFiles()) {
                // 只扫描名称为数字的子目录
                if (childDir.name?.toLongOrNull() != null) {
                    val cacheList = async(Dispatchers.IO) {
                        listVoiceFiles(childDir, fileSizeMap, handleCache)
                    }.await()
                    // Results from every numeric folder are merged into one list, which is
                    // reported once under the voice key.
                    mp3List.addAll(cacheList)
                }
            }
        }

        try {
            val totalFileSize = Ref.LongRef()
            if (fileSizeMap.containsKey("QQ_MP3_KEY")) {
                totalFileSize.element = fileSizeMap["QQ_MP3_KEY"]!!
            }
            launch(Dispatchers.Main) {
                // The voice category is always reported when not filtered, even with an empty list
                // and a size of 0.
                backResult("QQ_MP3_KEY", mp3List, totalFileSize.element)
            }
        } catch (e: Exception) {
            handleCache?.sendMessage(handleCache.obtainMessage(QQClearUtils.QQ_HANDLE_ERROR_KEY, "请检查代码，参数错误"))
        }
    }

    // 发送处理完成的消息
    handleCache?.sendEmptyMessage(QQClearUtils.QQ_HANDLE_COMPLETE_KEY)
}

/** Files of one category under a QQ-tree folder. */
private fun listCategoryFiles(
    dir: DocumentFile, entry: Map.Entry<String, ArrayList<FilePath>>, pathBean: FilePath,
    fileSizeMap: ConcurrentHashMap<String, Long>, handleCache: Handler?
) = QQClearDocFileTask(dir, entry, pathBean, fileSizeMap, handleCache)()

/** Files of one category under a storage-root folder. */
private fun listCategoryFiles(
    dirFile: File, entry: Map.Entry<String, ArrayList<FilePath>>, pathBean: FilePath,
    fileSizeMap: ConcurrentHashMap<String, Long>, handleCache: Handler?
) = QQClearFileListTask(dirFile, entry, pathBean, fileSizeMap, handleCache)()

/** The .slk voice files under a QQ account folder. */
private fun listVoiceFiles(dir: DocumentFile, fileSizeMap: ConcurrentHashMap<String, Long>, handleCache: Handler?) =
    QQClearVoiceFileTask(dir, fileSizeMap, handleCache)()

/**
 * Holds the message codes and category keys shared with the scan code, plus the recursive listers
 * and size bookkeeping that the task helpers call into.
 */
object QQClearUtils {

    // This is compared with child folder names under Android/data to find the root in tree mode.
    const val QQ_PACKAGE_NAME = "com.tencent.mobileqq"
    // Appended to the storage root in type 2 mode, giving the root folder as a plain path.
    const val QQ_PACKAGE_NAME_PATH = "Android/data/com.tencent.mobileqq/"

    // Handler what-codes: -110 carries a FileMsg per file, -111 an error text, -112 marks the end
    // of a scan, and -113 says the folder was not found.
    const val QQ_HANDLE_KEY = -110
    const val QQ_HANDLE_ERROR_KEY = -111
    const val QQ_HANDLE_COMPLETE_KEY = -112
    const val QQ_HANDLE_INSTALL_KEY = -113
    // Category keys double as fileSizeMap keys and as the keys a caller passes in the filter map.
    const val QQ_CHAT_IMAGE_KEY = "QQ_CHAT_IMAGE_KEY"//聊天图片
    const val QQ_SAVE_IMAGE_KEY = "QQ_SAVE_IMAGE_KEY"//保存的图片
    const val QQ_PHIZ_IMAGE_KEY = "QQ_PHIZ_IMAGE_KEY"//系统表情图片
    const val QQ_MP4_KEY = "QQ_MP4_KEY"//视屏
    const val QQ_MP3_KEY = "QQ_MP3_KEY"//音频
    const val QQ_FILE_KEY = "QQ_FILE_KEY"//文档
    const val QQ_CACHE_KEY = "QQ_CACHE_KEY"//其它垃圾
    const val QQ_IMAGE_CACHE_KEY = "QQ_IMAGE_CACHE_KEY"//图片缓存
    const val QQ_IMAGE_PHOTO_CACHE_KEY = "QQ_IMAGE_PHOTO_CACHE_KEY"//图片缓存

    /**
     * 获取QQ文件目录
     */
    fun getQQFileDir(): HashMap<String, ArrayList<FilePath>> {
        // Each key maps to every FilePath registered for it, in call order.
        val map = HashMap<String, ArrayList<FilePath>>()
        //塞图片
        saveQQFileDir(
            QQ_CHAT_IMAGE_KEY, FilePath(
                true, "files/ae/camera/capture",
                arrayListOf(".png", ".jpg", ".gif")
            ),
            map
        )
        saveQQFileDir(
            QQ_CHAT_IMAGE_KEY, FilePath(
                true, "Tencent/MobileQQ/photo",
                arrayListOf(".png", ".jpg", ".gif")
            ),
            map
        )
        saveQQFileDir(
            QQ_CHAT_IMAGE_KEY, FilePath(
                true, "Tencent/MobileQQ/aio_long_shot",
                arrayListOf(".png", ".jpg", ".gif")
            ),
            map
        )
        saveQQFileDir(
            QQ_CHAT_IMAGE_KEY, FilePath(
                true, "Tencent/MobileQQ/thumb",
                arrayListOf(".png", ".jpg", ".gif")
            ),
            map
        )
        // Both this entry and the one below feed QQ_SAVE_IMAGE_KEY; one resolves inside the root
        // folder and the other from storage root, with different casing.
        saveQQFileDir(
            QQ_SAVE_IMAGE_KEY, FilePath(
                true, "Tencent/QQ_Images",
                arrayListOf(".png", ".jpg", ".gif")
            ),
            map
        )
        // With the first flag false, the path is read from the storage root, not the QQ folder.
        saveQQFileDir(
            QQ_SAVE_IMAGE_KEY, FilePath(
                false, "tencent/QQ_Images",
                arrayListOf(".png", ".jpg", ".gif")
            ),
            map
        )
        saveQQFileDir(
            QQ_PHIZ_IMAGE_KEY, FilePath(
                true, "Tencent/MobileQQ/.emotionsm",
                arrayListOf(".png", ".jpg", ".gif")
            ),
            map
        )

        //塞视屏
        saveQQFileDir(QQ_MP4_KEY, FilePath(true, "Tencent/MobileQQ/shortvideo", arrayListOf(".mp4")), map)
        //塞文档
        saveQQFileDir(QQ_FILE_KEY, FilePath(true, "Tencent/QQfile_recv", null), map)
        // First flag false and no suffixes, so every non-empty file under this storage-root path
        // is reported under this key.
        saveQQFileDir(QQ_FILE_KEY, FilePath(false, "tencent/QQfile_recv", null), map)
        //塞其它类型
        saveQQFileDir(QQ_CACHE_KEY, FilePath(true, "cache", null), map)
        saveQQFileDir(QQ_CACHE_KEY, FilePath(true, "qzone/imageV2", null), map)
        saveQQFileDir(QQ_CACHE_KEY, FilePath(true, "qzone/zip_cache", null), map)
        saveQQFileDir(QQ_CACHE_KEY, FilePath(true, "qzone/video_cache", null), map)
        saveQQFileDir(QQ_CACHE_KEY, FilePath(true, "qzone/head_drop_operaion", null), map)
        saveQQFileDir(QQ_CACHE_KEY, FilePath(true, "Tencent/MobileQQ/chatpic/chatthumb", null), map)
        saveQQFileDir(QQ_CACHE_KEY, FilePath(true, "Tencent/MobileQQ/hotpic", null), map)
        // The same path is also listed under QQ_IMAGE_CACHE_KEY below, so its files can be
        // reported in both categories.
        saveQQFileDir(QQ_CACHE_KEY, FilePath(true, "Tencent/QQ_Collection/pic", null), map)
        saveQQFileDir(QQ_IMAGE_CACHE_KEY, FilePath(true, "Tencent/MobileQQ/diskcache", null), map)
        saveQQFileDir(QQ_IMAGE_CACHE_KEY, FilePath(true, "Tencent/QQ_Collection/pic", null), map)
        saveQQFileDir(QQ_IMAGE_CACHE_KEY, FilePath(true, "Tencent/MobileQQ/.vipicon", null), map)
        saveQQFileDir(
            QQ_IMAGE_PHOTO_CACHE_KEY,
            FilePath(true, "files/tencent/MobileQQ/head/_hd", null),
            map
        )
        saveQQFileDir(
            QQ_IMAGE_PHOTO_CACHE_KEY,
            FilePath(true, "Tencent/MobileQQ/.pendant", null),
            map
        )
        saveQQFileDir(QQ_IMAGE_PHOTO_CACHE_KEY, FilePath(true, "Tencent/MobileQQ/head", null), map)
        saveQQFileDir(
            QQ_IMAGE_PHOTO_CACHE_KEY,
            FilePath(true, "Tencent/MobileQQ/portrait", null),
            map
        )
        saveQQFileDir(
            QQ_IMAGE_PHOTO_CACHE_KEY,
            FilePath(true, "Tencent/MobileQQ/troopphoto/tmp", null),
            map
        )
        return map
    }

    // Appends to an existing list, or starts a one-element list for a new key.
    private fun saveQQFileDir(key: String, path: FilePath, map: HashMap<String, ArrayList<FilePath>>) {
        if (map.containsKey(key)) {
            map[key]?.add(path)
        } else {
            map[key] = arrayListOf(path)
        }
    }


    // Recursive lister shared by all levels of one call. The first call passes null, and deeper
    // calls pass the same listFile, so every match lands in one list.
    internal fun getDirectoryFile(
        file: File,
        list: ArrayList<File>?,
        key: String,
        suffixes: List<String>?,
        callback: (key: String, length: Long, path: String) -> Unit
    ): List<File> {
        val listFile: ArrayList<File> = list ?: ArrayList()
        // This lister handles recursion itself by calling back on each subdirectory it meets.
        FileUtils.listFilesInDir(file).forEach {
            if (it.isDirectory) {
                getDirectoryFile(it, listFile, key, suffixes, callback)
            } else {
                // Empty files are never listed or reported.
                if (it.length() > 0) {
                    if (!suffixes.isNullOrEmpty()) {
                        val name = it.name
                        for (str in suffixes) {
                            // Suffixes are matched with contains, not endsWith, so "a.jpg.tmp"
                            // matches ".jpg". The break stops a file from being added twice when
                            // it matches more than one suffix.
                            if (name.contains(str)) {
                                listFile.add(it)
                                // The path passed on is "../" plus the absolute parent, so parent
                                // "/storage/x" and name "a.png" give "..//storage/x/a.png".
                                callback(key, it.length(), "../" + it.parent + "/" + name)
                                break
                            }
                        }
                    } else {
                        // With no suffix list, the voice key keeps only names containing ".slk";
                        // every other key keeps any non-empty file.
                        if (key == QQ_MP3_KEY) {
                            val name = it.name
                            if (name.contains(".slk")) {
                                listFile.add(it)
                                callback(key, it.length(), "../" + it.parent + "/" + it.name)
                            }
                        } else {
                            listFile.add(it)
                            callback(key, it.length(), "../" + it.parent + "/" + it.name)
                        }
                    }
                }
            }
        }
        return listFile
    }

    // DocumentFile version of the lister above; it differs in skipping entries with a null name
    // and in passing only "../../" plus the file name to the callback.
    internal fun getDirectoryFile(
        file: DocumentFile,
        list: ArrayList<DocumentFile>?,
        key: String,
        suffixes: List<String>?,
        callback: (key: String, length: Long, path: String) -> Unit
    ): List<DocumentFile> {
        // As above, the list from the outermost call is shared down the recursion and returned at
        // the end.
        val listFile: ArrayList<DocumentFile> = list ?: ArrayList()
        file.listFiles().forEach {
            if (it.isDirectory) {
                getDirectoryFile(it, listFile, key, suffixes, callback)
            } else {
                if (it.length() > 0) {
                    val name = it.name
                    if (name != null) {
                        // Here the suffix checks run in the reverse order of the File version, but
                        // the result for the same names and key is the same.
                        if (suffixes.isNullOrEmpty()) {
                            //suffixes为空，取其长度
                            if (key == QQ_MP3_KEY) {
                                if (name.contains(".slk")) {
                                    listFile.add(it)
                                    callback(key, it.length(), "../../" + name)
                                }
                            } else {
                                listFile.add(it)
                                callback(key, it.length(), "../../" + name)
                            }
                        } else {
                            for (str in suffixes) {
                                if (name.contains(str)) {
                                    listFile.add(it)
                                    callback(key, it.length(), "../../" + name)
                                    break
                                }
                            }
                        }

                    }
                }

            }
        }
        return listFile
    }

    /**
     * Scans the QQ folders, leaving out the categories named in map, and reports each category
     * through backResult on Main, then -112. Type 2 reads the QQ folder through java.io.File, any
     * other type through the granted Android/data tree; files read through a plain path come back
     * as File, the others as DocumentFile.
     * Returns null after sending a handler message when the QQ directory can't be used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> clearQQFile(
        type: Int,
        context: Context,
        map: Map<String, String>?,
        handler: Handler?,
        backResult: (String, CopyOnWriteArrayList<T>, Long) -> Unit
    ): Job? {
        // One map per scan, so totals from earlier calls never carry over.
        val fileSizeMap = ConcurrentHashMap<String, Long>()
        val rootPath = Environment.getExternalStorageDirectory().absoluteFile.absolutePath
        val mobileDirectory: DocumentFile

        // Any type value other than 2 takes the document-tree branch.
        if (type == 2) {//直接访问QQ的应用目录
            val dir = File(rootPath, QQ_PACKAGE_NAME_PATH)
            // Failure here returns null without starting a coroutine, so the caller gets the
            // install message but no completion message.
            if (!dir.exists() || !dir.isDirectory) {
                handler?.sendMessage(
                    handler.obtainMessage(
                        QQ_HANDLE_INSTALL_KEY,
                        "没找到QQ存储目录,可能没安装"
                    )
                )
                return null
            }
            mobileDirectory = DocumentFile.fromFile(dir)
        } else {//通过已授权的Android/data目录访问
            // The escaped tree ID refers to primary:Android/data. It can only be read if the user
            // has already granted that tree to the app.
            val documents = "Android%2Fdata"
            val uri =
                "content://com.android.externalstorage.documents/tree/primary%3A" + documents
            val rootFile = DocumentFile.fromTreeUri(context, Uri.parse(uri))
            // When fromTreeUri gives null or no read access, the scan is not started.
            if (rootFile == null || !rootFile.canRead()) {
                handler?.sendMessage(handler.obtainMessage(QQ_HANDLE_ERROR_KEY, "没有QQ目录权限"))
                return null
            }
            var dir: DocumentFile? = null
            // Only direct children of Android/data are searched, and the first directory with the
            // exact package name wins.
            for (it in rootFile.listFiles()) {
                if (it.isDirectory && it.name.equals(QQ_PACKAGE_NAME)) {
                    dir = it
                    break
                }
            }
            if (dir == null) {
                handler?.sendMessage(
                    handler.obtainMessage(
                        QQ_HANDLE_INSTALL_KEY,
                        "没找到QQ存储目录,可能没安装"
                    )
                )
                return null
            }
            mobileDirectory = dir
            if (!mobileDirectory.isDirectory || !mobileDirectory.exists()) {
                handler?.sendMessage(handler.obtainMessage(QQ_HANDLE_ERROR_KEY, "没找到QQ存储目录,可能没安装"))
                return null
            }
        }
        // The Job comes from a new scope with no parent, so cancelling it through this Job is the
        // caller's way to stop the scan.
        return CoroutineScope(Dispatchers.IO).launch {
            // The Ref wrapper only carries the resolved root; clearQQFileBlock reads element once
            // at the start and for each path walk.
            clearQQFileBlock(Ref.ObjectRef<DocumentFile>().apply { element = mobileDirectory }, map, fileSizeMap, handler, rootPath) { key, list, size ->
                val files = list.map { if (it.uri.scheme == "file") File(it.uri.path!!) else it }
                // Entries created through DocumentFile.fromFile have the "file" scheme and come
                // back as File. Tree entries stay as DocumentFile, so T has to accept both.
                backResult(key, CopyOnWriteArrayList(files) as CopyOnWriteArrayList<T>, size)
            }
        }
    }


    // Adds size to the key's running total and returns the size passed in, not the new total. For
    // example, a total of 100 plus 50 stores 150 and returns 50.
    internal fun saveQQFileSize(
        key: String,
        size: Long,
        map: ConcurrentHashMap<String, Long>
    ): Long {
        if (map.containsKey(key)) {
            map[key]?.let {
                map.put(key, it + size)
                return size
            }
        }
        // Reached for a new key, which starts its total at size.
        map.put(key, size)
        return size
    }

    // Posts one per-file progress message with code -110 and a FileMsg of key, name and size.
    // Nothing is sent when handler is null.
    internal fun sendFileMsg(size: Long, name: String, key: String, handler: Handler?) {
        handler?.sendMessage(
            handler.obtainMessage(
                QQ_HANDLE_KEY,
                FileMsg(key, name, size)
            )
        )
    }

}
