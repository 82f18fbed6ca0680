package com.jallenia.clear.util

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.Handler
import androidx.documentfile.provider.DocumentFile
import com.jallenia.clear.bean.FileMsg
import com.jallenia.clear.bean.FilePath
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object QQClearUtils {

    const val QQ_PACKAGE_NAME = "com.tencent.mobileqq"
    const val QQ_PACKAGE_NAME_PATH = "Android/data/com.tencent.mobileqq/"

    const val QQ_HANDLE_KEY = -110
    const val QQ_HANDLE_ERROR_KEY = -111
    const val QQ_HANDLE_COMPLETE_KEY = -112
    const val QQ_HANDLE_INSTALL_KEY = -113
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
        // Keys are the constants above; each value lists the FilePath entries whose results are
        // merged under that key in clearQQFile.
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
        saveQQFileDir(
            QQ_SAVE_IMAGE_KEY, FilePath(
                true, "Tencent/QQ_Images",
                arrayListOf(".png", ".jpg", ".gif")
            ),
            map
        )
        // With the first flag false, clearQQFile ignores this path and walks the whole QQ
        // directory, keeping only files whose names contain one of these suffixes.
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
        // First flag false and no suffixes, so every non-empty file under the whole QQ directory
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
        // The same path is also listed under QQ_IMAGE_CACHE_KEY, so its files are counted once
        // under each key.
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

    /**
     * Groups entries by key, keeping the order they were added, so each key's paths are scanned in
     * that order.
     */
    private fun saveQQFileDir(key: String, path: FilePath, map: HashMap<String, ArrayList<FilePath>>) {
        if (map.containsKey(key)) {
            map[key]?.add(path)
        } else {
            map[key] = arrayListOf(path)
        }
    }


    /**
     * Walks file recursively and appends matches to one shared list, so nested calls fill the
     * caller's list. Zero-length files are skipped.
     */
    private fun getDirectoryFile(
        file: File,
        list: ArrayList<File>?,
        key: String,
        suffixes: List<String>?,
        callback: (key: String, length: Long, path: String) -> Unit
    ): List<File> {
        val listFile: ArrayList<File> = list ?: ArrayList()
        FileUtils.listFilesInDir(file).forEach {
            if (it.isDirectory) {
                getDirectoryFile(it, listFile, key, suffixes, callback)
            } else {
                if (it.length() > 0) {
                    if (!suffixes.isNullOrEmpty()) {
                        val name = it.name
                        for (str in suffixes) {
                            // Matching uses contains, not endsWith, so "a.jpg.tmp" also matches
                            // ".jpg".
                            if (name.contains(str)) {
                                listFile.add(it)
                                // parent is an absolute path, so this yields something like
                                // "..//storage/emulated/0/x/a.png".
                                callback(key, it.length(), "../" + it.parent + "/" + name)
                                break
                            }
                        }
                    } else {
                        // Without suffixes, QQ_MP3_KEY keeps only names containing ".slk", and
                        // every other key keeps every file.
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

    /**
     * Same walk as the File version, for the tree granted through the document provider. Files
     * whose name is null are skipped.
     */
    private fun getDirectoryFile(
        file: DocumentFile,
        list: ArrayList<DocumentFile>?,
        key: String,
        suffixes: List<String>?,
        callback: (key: String, length: Long, path: String) -> Unit
    ): List<DocumentFile> {
        val listFile: ArrayList<DocumentFile> = list ?: ArrayList()
        file.listFiles().forEach {
            if (it.isDirectory) {
                getDirectoryFile(it, listFile, key, suffixes, callback)
            } else {
                if (it.length() > 0) {
                    val name = it.name
                    if (name != null) {
                        if (suffixes.isNullOrEmpty()) {
                            //suffixes为空，取其长度
                            if (key == QQ_MP3_KEY) {
                                if (name.contains(".slk")) {
                                    listFile.add(it)
                                    // A DocumentFile has no usable parent path here, so only the
                                    // file name is reported.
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
     * T must be File when type is 2 and DocumentFile otherwise, because of the casts below.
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
        val fileSizeMap = ConcurrentHashMap<String, Long>()
        val rootPath = Environment.getExternalStorageDirectory().absoluteFile.absolutePath

        // Type 2 reads the QQ app directory straight from external storage through java.io.File.
        if (type == 2) {//直接访问QQ的应用目录
            val dir = File(rootPath, QQ_PACKAGE_NAME_PATH)
            if (!dir.exists() || !dir.isDirectory) {
                handler?.sendMessage(
                    handler.obtainMessage(
                        QQ_HANDLE_INSTALL_KEY,
                        "没找到QQ存储目录,可能没安装"
                    )
                )
                return null
            }
            return CoroutineScope(Dispatchers.IO).launch {
                // One child coroutine per key. Keys come from a HashMap, so backResult calls
                // arrive in no fixed order.
                getQQFileDir().forEach {
                    launch {
                        val listFiles = CopyOnWriteArrayList<File>()
                        var sizeFile = 0L
                        it.value.forEach { pathBean ->
                            val cacheList: List<File> = if (!pathBean.isAdd) {
                                withContext(Dispatchers.IO) {
                                    getDirectoryFile(dir, null, it.key, pathBean.suffix) { key, size, name ->
                                        sendFileMsg(
                                            saveQQFileSize(key, size, fileSizeMap), name, key,
                                            handler
                                        )
                                    }
                                }
                            } else {
                                // Entries with the flag true need a real path in map, keyed by the
                                // FilePath path. Without one, the entry contributes nothing.
                                val path = map?.get(pathBean.path)
                                if (path == null) {
                                    emptyList()
                                } else {
                                    //自定义目录不存在时使用QQ目录
                                    val dirFile = File(rootPath, path).let { file -> if (file.exists()) file else dir }
                                    withContext(Dispatchers.IO) {
                                        getDirectoryFile(dirFile, null, it.key, pathBean.suffix) { key, size, name ->
                                            sendFileMsg(
                                                saveQQFileSize(key, size, fileSizeMap), name, key,
                                                handler
                                            )
                                        }
                                    }
                                }
                            }
                            cacheList.forEach { file ->
                                listFiles.add(file)
                                // This total is recomputed from the collected files and is
                                // separate from the per-key totals in fileSizeMap.
                                sizeFile += file.length()
                            }
                        }
                        // The result is delivered on the main thread, once per key, after all of
                        // that key's paths are scanned.
                        withContext(Dispatchers.Main) {
                            backResult(it.key, listFiles as CopyOnWriteArrayList<T>, sizeFile)
                        }
                    }
                }
            }
        } else {//通过已授权的Android/data目录访问
            // "%2F" and "%3A" encode "/" and ":", giving the tree URI for primary:Android/data.
            // canRead is false until that tree has been granted.
            val documents = "Android%2Fdata"
            val uri =
                "content://com.android.externalstorage.documents/tree/primary%3A" + documents
            val rootFile = DocumentFile.fromTreeUri(context, Uri.parse(uri))
            if (rootFile == null || !rootFile.canRead()) {
                handler?.sendMessage(handler.obtainMessage(QQ_HANDLE_ERROR_KEY, "没有QQ目录权限"))
                return null
            }
            var dir: DocumentFile? = null
            for (it in rootFile.listFiles()) {
                // name can be null, and calling equals on null gives false, so such entries are
                // skipped.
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
            val mobileDirectory = dir
            // This branch sends QQ_HANDLE_ERROR_KEY, while a missing directory above sends
            // QQ_HANDLE_INSTALL_KEY.
            if (!mobileDirectory.isDirectory || !mobileDirectory.exists()) {
                handler?.sendMessage(handler.obtainMessage(QQ_HANDLE_ERROR_KEY, "没找到QQ存储目录,可能没安装"))
                return null
            }
            return CoroutineScope(Dispatchers.IO).launch {
                getQQFileDir().forEach {
                    launch {
                        val listFiles = CopyOnWriteArrayList<DocumentFile>()
                        var sizeFile = 0L
                        it.value.forEach { pathBean ->
                            val cacheList: List<DocumentFile> = if (!pathBean.isAdd) {
                                withContext(Dispatchers.IO) {
                                    getDirectoryFile(mobileDirectory, null, it.key, pathBean.suffix) { key, size, name ->
                                        sendFileMsg(
                                            saveQQFileSize(key, size, fileSizeMap), name, key,
                                            handler
                                        )
                                    }
                                }
                            } else {
                                val path = map?.get(pathBean.path)
                                if (path == null) {
                                    emptyList()
                                } else {
                                    //自定义目录不存在时使用QQ目录
                                    val dirFile = DocumentFile.fromFile(File(rootPath, path))
                                        .let { file -> if (file.exists()) file else mobileDirectory }
                                    withContext(Dispatchers.IO) {
                                        getDirectoryFile(dirFile, null, it.key, pathBean.suffix) { key, size, name ->
                                            sendFileMsg(
                                                saveQQFileSize(key, size, fileSizeMap), name, key,
                                                handler
                                            )
                                        }
                                    }
                                }
                            }
                            cacheList.forEach { file ->
                                listFiles.add(file)
                                sizeFile += file.length()
                            }
                        }
                        withContext(Dispatchers.Main) {
                            backResult(it.key, listFiles as CopyOnWriteArrayList<T>, sizeFile)
                        }
                    }
                }
            }
        }


    }

    /**
     * Adds size to the running total for key but returns only size, so each handler message
     * carries one file's length, not the total.
     */
    private fun saveQQFileSize(
        key: String,
        size: Long,
        map: ConcurrentHashMap<String, Long>
    ): Long {
        // Check and put are separate steps, and several key coroutines share this map.
        if (map.containsKey(key)) {
            map[key]?.let {
                map.put(key, it + size)
                return size
            }
        }
        map.put(key, size)
        return size
    }

    /**
     * The handler receives what = QQ_HANDLE_KEY with a FileMsg as obj, once for each matched file.
     */
    private fun sendFileMsg(size: Long, name: String, key: String, handler: Handler?) {
        handler?.sendMessage(
            handler.obtainMessage(
                QQ_HANDLE_KEY,
                FileMsg(key, name, size)
            )
        )
    }

}
