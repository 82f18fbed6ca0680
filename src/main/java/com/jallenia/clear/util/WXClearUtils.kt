/*
 * Scans WeChat's storage folders for cleanable files and reports them by category. clearWXFile
 * uses plain java.io.File access when manageType is 2 and DocumentFile access through a tree URI
 * otherwise. It builds a table from category key to folders out of getWXFileDir, then
 * getWXUserClearDir adds folders for each user directory that isWXUserDir recognises. It walks
 * each folder with getDirectoryFile on an IO coroutine. Each matched file goes to the Handler as a
 * FileMsg through saveWXFileSize and sendFileMsg, each category's list and total reach backResult
 * on the main thread, and a completion message follows the last category.
 */
package com.jallenia.clear.util

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.text.TextUtils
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
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no mutable state of its own: each clearWXFile call creates its own size map, and
 * verifyUserMap is only read.
 */
object WXClearUtils {

    /**
     * 微信图片处理
     */
    internal const val WX_IMAGE_KEY = "WX_IMAGE_KEY"

    /**
     * 微信视频处理
     */
    internal const val WX_MP4_KEY = "WX_MP4_KEY"

    /**
     * 微信文件处理
     */
    internal const val WX_FILE_KEY = "WX_FILE_KEY"

    /**
     * 微信音频处理
     */
    internal const val WX_MP3_KEY = "WX_MP3_KEY"

    /**
     * 微信缓存文件
     */
    internal const val WX_CACHE_KEY = "WX_CACHE_KEY"

    /**
     * 微信其他缓存文件
     */
    internal const val WX_OTHER_CACHE_KEY = "WX_OTHER_CACHE_KEY"

    /**
     * 微信表情缓存
     */
    internal const val WX_EMOJI_CACHE_KEY = "WX_EMOJI_CACHE_KEY"

    /**
     * 微信聊天图片
     */
    internal const val WX_CHAT_IMAGE_KEY = "WX_CHAT_IMAGE_KEY"

    /**
     * 微信收藏缓存
     */
    internal const val WX_COLLECT_CACHE_KEY = "WX_COLLECT_CACHE_KEY"
    /**
     * 微信朋友缓存
     */
    internal const val WX_FRIENDS_CACHE_KEY = "WX_FRIENDS_CACHE_KEY"

    /**
     * 微信朋友圈缓存
     */
    internal const val WX_SNS_CACHE_KEY = "WX_SNS_CACHE_KEY"

    //微信包名
    const val WX_PACKAGE_NAME = "com.tencent.mm"

    //微信的包名目录
    const val WX_PACKAGE_NAME_PATH = "Android/data/$WX_PACKAGE_NAME/"

    //微信 的用户目录
    const val WX_USER_DIR_NAME = "MicroMsg"

    //微信处理消息返回标识
    const val WX_HANDLE_KEY = -120

    //微信没有安装错误消息返回标识
    const val WX_HANDLE_INSTALL_KEY = -113

    //微信异常错误消息返回标识
    const val WX_HANDLE_ERROR_KEY = -121

    //微信处理完成消息返回标识
    const val WX_HANDLE_COMPLETE_KEY = -122

    //微信的子目录名称,通过这个合法目录来确定需要整理和清理的文件
    val verifyUserMap =
        mapOf(
            "bizimg" to "",
            "image" to "",
            "image2" to "",
            "draft" to "",
            "emoji" to "",
            "music" to "",
            "package" to ""
        )


    /**
     * 微信清理
     * @param manageType 管理类型(2 普通模式, 其他为 DocumentFile 目录授权模式)
     * @param context 上下文
     */
    fun <T> clearWXFile(
        manageType: Int,
        context: Context,
        extInfoMap: Map<String, String>?,
        handleCache: Handler?,
        backResult: (key: String, list: CopyOnWriteArrayList<T>, size: Long) -> Unit
    ): Job? {
        // Running byte total per category key for this one call, shared by every file callback;
        // saveWXFileSize writes to it from the IO coroutine.
        val fileSizeMap = ConcurrentHashMap<String, Long>()
        val root = Environment.getExternalStorageDirectory()
        val rootPath = root.absoluteFile.absolutePath
        // Value 2 reads Android/data through java.io.File; any other value goes through the
        // Storage Access Framework tree below.
        when (manageType) {
            2 -> {
                val wxRootFile = File(rootPath, WX_PACKAGE_NAME_PATH)
                if (wxRootFile.exists() && wxRootFile.isDirectory) {
                    return CoroutineScope(Dispatchers.IO).launch {
                        // The base table from getWXFileDir is extended in place with folders for
                        // each user found under MicroMsg; if MicroMsg is missing or not a
                        // directory, the base table comes back unchanged.
                        val filePathMap =
                            getWXUserClearDir(File(wxRootFile, WX_USER_DIR_NAME), getWXFileDir())
                        filePathMap.forEach {
                            // 跳过传入的类型表中的类型
                            if (extInfoMap?.containsKey(it.key) == true) return@forEach
                            var sizeFile = 0L
                            // FilePath destructures as (isWXDir, path, filterList): true resolves
                            // path under the WeChat package folder, false under the external
                            // storage root. Example: (true, "MicroMsg/Download") gives
                            // <root>/Android/data/com.tencent.mm/MicroMsg/Download.
                            val cacheList = it.value.flatMap { (isWXDir, path, filterList) ->
                                val dir = if (isWXDir) File(wxRootFile, path) else File(rootPath, path)
                                // A folder that does not exist adds an empty list rather than an
                                // error, so a category with no folders on the device still gets a
                                // backResult with size 0.
                                if (dir.isDirectory) {
                                    // The callback fires once for each matched file during the
                                    // walk, so that file's FileMsg is posted before this
                                    // category's backResult.
                                    getDirectoryFile(dir, null, it.key, filterList) { key, size, name ->
                                        sendFileMsg(saveWXFileSize(key, size, fileSizeMap), name, key, handleCache)
                                    }
                                } else {
                                    emptyList<File>()
                                }
                            }
                            // Sums the lengths of the collected files; getDirectoryFile has
                            // already left out zero-length files.
                            cacheList.forEach { file -> sizeFile += file.length() }
                            val listFiles = CopyOnWriteArrayList(cacheList)
                            withContext(Dispatchers.Main) {
                                // The cast is unchecked: in this branch the list holds
                                // java.io.File, so callers must use T = File. The IO coroutine
                                // suspends until backResult returns on the main thread.
                                backResult.invoke(it.key, listFiles as CopyOnWriteArrayList<T>, sizeFile)
                            }
                        }
                        // Sent after every key is handled, even when extInfoMap leaves all of
                        // them out.
                        handleCache?.sendMessage(handleCache.obtainMessage(WX_HANDLE_COMPLETE_KEY))
                    }
                } else {
                    // If the Android/data/com.tencent.mm folder is missing, no coroutine starts:
                    // the handler gets WX_HANDLE_INSTALL_KEY with a text message and null is
                    // returned.
                    handleCache?.sendMessage(
                        handleCache.obtainMessage(
                            WX_HANDLE_INSTALL_KEY
                            , "没找到微信存储目录,可能没安装"
                        )
                    )
                }
                // Reached only on that failure path, because the success path has already returned
                // the Job.
                return null
            }
            else -> {
                // Tree URI for Android/data on primary storage. Reading through it needs access to
                // that tree, which canRead checks below.
                val documentsTree =
                    DocumentFile.fromTreeUri(
                        context, Uri.parse(
                            "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"
                        )
                    )
                if (null != documentsTree && documentsTree.canRead()) {
                    val wxRootFile =
                        documentsTree.listFiles().find {
                            it.isDirectory && it.name.equals(WX_PACKAGE_NAME)
                        }
                    if (null == wxRootFile) {
                        handleCache?.sendMessage(
                            handleCache.obtainMessage(
                                WX_HANDLE_INSTALL_KEY
                                , "没找到微信存储目录,可能没安装"
                            )
                        )
                        return null
                    }
                    // A folder that is found but is not an existing directory is reported as
                    // WX_HANDLE_ERROR_KEY, unlike the missing case above, which uses
                    // WX_HANDLE_INSTALL_KEY.
                    if (wxRootFile.isDirectory && wxRootFile.exists()) {
                        return CoroutineScope(Dispatchers.IO).launch {
                            val filePathMap = getWXFileDir()
                            // getWXUserClearDir changes filePathMap in place and returns that same
                            // map, so its result needs no assignment. A missing MicroMsg leaves
                            // only the base table.
                            wxRootFile.findFile(WX_USER_DIR_NAME)?.let { getWXUserClearDir(it, filePathMap) }
                            filePathMap.forEach {
                                // 跳过传入的类型表中的类型
                                if (extInfoMap?.containsKey(it.key) == true) return@forEach
                                var sizeFile = 0L
                                val cacheList = it.value.flatMap { (isWXDir, path, filterList) ->
                                    val dir = if (isWXDir) {
                                        // Relative paths are resolved one segment at a time with
                                        // findFile, and any missing segment makes the fold yield
                                        // null. Example: "MicroMsg/card/video" walks MicroMsg,
                                        // then card, then video.
                                        path.split("/").fold<String, DocumentFile?>(wxRootFile) { parent, name ->
                                            parent?.findFile(name)
                                        }
                                    } else {
                                        // Paths outside the WeChat folder are wrapped as raw-file
                                        // DocumentFiles. These depend on ordinary file access to
                                        // the external storage root rather than on the tree grant.
                                        DocumentFile.fromFile(File(rootPath, path))
                                    }
                                    if (dir != null && dir.isDirectory) {
                                        getDirectoryFile(dir, null, it.key, filterList) { key, size, name ->
                                            sendFileMsg(saveWXFileSize(key, size, fileSizeMap), name, key, handleCache)
                                        }
                                    } else {
                                        emptyList<DocumentFile>()
                                    }
                                }
                                cacheList.forEach { file -> sizeFile += file.length() }
                                val listFiles = CopyOnWriteArrayList(cacheList)
                                withContext(Dispatchers.Main) {
                                    // In this branch the list holds DocumentFile, so callers must
                                    // pass T = DocumentFile for the unchecked cast to hold.
                                    backResult.invoke(it.key, listFiles as CopyOnWriteArrayList<T>, sizeFile)
                                }
                            }
                            handleCache?.sendMessage(handleCache.obtainMessage(WX_HANDLE_COMPLETE_KEY))
                        }
                    } else {
                        handleCache?.sendMessage(
                            handleCache.obtainMessage(
                                WX_HANDLE_ERROR_KEY
                                , "没找到微信存储目录,可能没安装"
                            )
                        )
                    }
                } else {
                    // The two log lines tell a null tree apart from an unreadable one; both cases
                    // report WX_HANDLE_ERROR_KEY to the handler.
                    if ((null == documentsTree)) {
                        LogUtil.e("wx","11111111111")
                    }else{
                        LogUtil.e("wx","22222222222")
                    }
                    handleCache?.sendMessage(
                        handleCache.obtainMessage(
                            WX_HANDLE_ERROR_KEY
                            , "没有微信目录权限"
                        )
                    )
                }
            }
        }
        // Reached after any DocumentFile-mode failure, once its handler message has been sent.
        return null
    }

    /**
     * 根据微信普通管理模式的目录,判断出每个文件需要整理的微信缓存文件,并返回每个类型的微信目录
     * @return HashMap<String, ArrayList<FilePath>>
     */
    fun getWXFileDir(): HashMap<String, ArrayList<FilePath>> {
        // Builds the folders that do not depend on a WeChat user. Each saveWXFileDir call appends
        // to its key's list, so one key can span several folders.
        val filePathMap = HashMap<String, ArrayList<FilePath>>()
        //微信聊天文件的存储目录
        saveWXFileDir(
            WX_IMAGE_KEY,
            FilePath(
                false,
                "tencent/micromsg/WeiXin",
                arrayListOf(".jpg", ".png", ".gif")
            ),
            filePathMap
        )
        saveWXFileDir(
            WX_IMAGE_KEY,
            FilePath(false, "Pictures/WeiXin", arrayListOf(".jpg", ".png", ".gif")),
            filePathMap
        )
        // WX_IMAGE_KEY takes both pictures and .mp4 files from the two shared WeiXin folders, four
        // entries in total, so videos saved there are reported under the image category.
        saveWXFileDir(
            WX_IMAGE_KEY,
            FilePath(false, "tencent/micromsg/WeiXin", arrayListOf(".mp4")),
            filePathMap
        )
        saveWXFileDir(
            WX_IMAGE_KEY,
            FilePath(false, "Pictures/WeiXin", arrayListOf(".mp4")),
            filePathMap
        )
        //微聊吧目录
        saveWXFileDir(
            WX_MP4_KEY, FilePath(true, "MicroMsg/hbstoryvideo", arrayListOf(".mp4")),
            filePathMap
        )
        //微信卡包目录
        saveWXFileDir(
            WX_MP4_KEY, FilePath(true, "MicroMsg/card/video", arrayListOf(".mp4")),
            filePathMap
        )

        //微信视频号目录(不知道是不是这个目录)
        saveWXFileDir(
            WX_MP4_KEY, FilePath(true, "files/weishi_video_lut", arrayListOf(".mp4")),
            filePathMap
        )
        //微信下载目录 (所有下载的文件目录)
        saveWXFileDir(
            WX_FILE_KEY, FilePath(true, "MicroMsg/Download", null),
            filePathMap
        )

        //微信其他缓存
        saveWXFileDir(
            WX_OTHER_CACHE_KEY, FilePath(true, "cache", null),
            filePathMap
        )
        //微信缓存 这个目录可能是发送失败的文件
        saveWXFileDir(
            WX_CACHE_KEY, FilePath(true, "MicroMsg/FailMsgFileCache", null),
            filePathMap
        )
        // A null filter means every non-empty file under the folder is collected, at any depth.
        saveWXFileDir(
            WX_CACHE_KEY, FilePath(true, "MicroMsg/wxacache", null),
            filePathMap
        )
        saveWXFileDir(
            WX_CACHE_KEY, FilePath(true, "MicroMsg/xlog", null),
            filePathMap
        )
        saveWXFileDir(
            WX_CACHE_KEY, FilePath(true, "MicroMsg/appbrand/appBrandXnetModelCache", null),
            filePathMap
        )
        saveWXFileDir(
            WX_CACHE_KEY, FilePath(true, "MicroMsg/tbs", null),
            filePathMap
        )
        saveWXFileDir(
            WX_CACHE_KEY, FilePath(true, "MicroMsg/.tmp", null),
            filePathMap
        )
        saveWXFileDir(
            WX_CACHE_KEY, FilePath(true, "files/txrtmp", null),
            filePathMap
        )
        saveWXFileDir(
            WX_CACHE_KEY, FilePath(true, "MicroMsg/CDNTemp", null),
            filePathMap
        )
        // The emoji, chat image, voice, favourite, SNS and finder keys are absent here; they
        // appear only after getWXUserClearDir merges in the folders for each user.
        return filePathMap
    }

    /**
     * 遍历目录下的微信用户目录,把每个用户需要清理的目录加入 lastDir
     * @return HashMap<String, ArrayList<FilePath>>
     */
    inline fun <reified T> getWXUserClearDir(
        file: T,
        lastDir: HashMap<String, ArrayList<FilePath>>
    ): HashMap<String, ArrayList<FilePath>> {
        // Branches on the reified type: java.io.File and DocumentFile each take their own branch,
        // and any other T returns lastDir untouched.
        if (T::class.java == File::class.java) {
            file as File
            if (file.isDirectory.not()) return lastDir
            // Only direct children of MicroMsg are tested as user folders; a null listing returns
            // lastDir as it is.
            file.listFiles()?.forEach {
                val isUserDir = isWXUserDir(it)
                if (isUserDir) {
                    // Each user folder's table is merged key by key, appending to existing lists.
                    // The same lastDir instance is returned, so the caller's map changes too.
                    getWXUserFileDir(it.name).forEach { (k, v) -> lastDir.getOrPut(k) { arrayListOf() }.addAll(v) }
                }
            } ?: return lastDir
        } else if (T::class.java == DocumentFile::class.java) {
            file as DocumentFile
            if (file.isDirectory.not()) return lastDir
            file.listFiles().forEach {
                val isUserDir = isWXUserDir(it)
                if (isUserDir) {
                    // DocumentFile names can be null. Unnamed folders are skipped because the name
                    // is needed to build the user's paths.
                    if(TextUtils.isEmpty(it.name).not()){
                        getWXUserFileDir(it.name!!).forEach { (k, v) -> lastDir.getOrPut(k) { arrayListOf() }.addAll(v) }
                    }
                }
            }
        }
        return lastDir
    }


    /**
     * 微信存储用户文件夹
     */
    fun getWXUserFileDir(
        userDir: String
    ): HashMap<String, ArrayList<FilePath>> {
        // Paths are relative to the WeChat package folder, with the user folder name placed into
        // MicroMsg/<user>/... and cache/<user>/....
        val filePathMap = HashMap<String, ArrayList<FilePath>>()
        //微信视频文件目录
        saveWXFileDir(
            WX_MP4_KEY, FilePath(true, "$WX_USER_DIR_NAME/$userDir/video", arrayListOf(".mp4")),
            filePathMap
        )
        //微信音乐文件目录
        saveWXFileDir(
            WX_MP4_KEY, FilePath(true, "$WX_USER_DIR_NAME/$userDir/music", arrayListOf(".mp4")),
            filePathMap
        )
        //微信文件目录 (所有下载的文件目录)
        saveWXFileDir(
            WX_FILE_KEY, FilePath(true, "$WX_USER_DIR_NAME/$userDir/attachment", null),
            filePathMap
        )

        // Like the image and image2 entries below, emoji has no extension filter, so every
        // non-empty file in it counts.
        saveWXFileDir(
            WX_EMOJI_CACHE_KEY, FilePath(true, "$WX_USER_DIR_NAME/$userDir/emoji", null),
            filePathMap
        )
        saveWXFileDir(
            WX_CHAT_IMAGE_KEY, FilePath(true, "$WX_USER_DIR_NAME/$userDir/image2", null),
            filePathMap
        )
        //微信文件目录(聊天图片)
        saveWXFileDir(
            WX_CHAT_IMAGE_KEY, FilePath(true, "$WX_USER_DIR_NAME/$userDir/image", null),
            filePathMap
        )

        //微信聊天语音文件
        saveWXFileDir(
            WX_MP3_KEY, FilePath(true, "$WX_USER_DIR_NAME/$userDir/voice", null),
            filePathMap
        )
        // voice and voice2 both feed WX_MP3_KEY, so their files share one list and one total.
        saveWXFileDir(
            WX_MP3_KEY, FilePath(true, "$WX_USER_DIR_NAME/$userDir/voice2", null),
            filePathMap
        )
        //微信收藏目录
        saveWXFileDir(
            WX_COLLECT_CACHE_KEY, FilePath(true, "$WX_USER_DIR_NAME/$userDir/favorite", null),
            filePathMap
        )

        // SNS and finder live under the shared cache folder. getDirectoryFile skips directories
        // with these names when walking WX_OTHER_CACHE_KEY, so their files are not counted under
        // both keys.
        saveWXFileDir(
            WX_SNS_CACHE_KEY, FilePath(true, "cache/$userDir/sns", null),
            filePathMap
        )
        //微信文件缓存
        saveWXFileDir(
            WX_FRIENDS_CACHE_KEY, FilePath(true, "cache/$userDir/finder", null),
            filePathMap
        )
        return filePathMap
    }

    /**
     * Depth-first walk of a java.io.File tree. Every level appends to one list passed down the
     * recursion, and that list is returned to the top-level caller.
     */
    internal fun getDirectoryFile(
        file: File,
        list: ArrayList<File>?,
        key: String,
        filterList: List<String>?,
        callback: (String, Long, String) -> Unit
    ): List<File> {
        // A null list starts a fresh accumulator at the top call; recursive calls pass tempList
        // down, so every level appends to it.
        val tempList = list ?: ArrayList()
        // FileUtils.listFilesInDir lists direct children only; the recursion below handles deeper
        // levels.
        FileUtils.listFilesInDir(file).forEach { item ->
            if (item.isDirectory) {
                // For the other-cache key, a folder named sns or finder is skipped at every depth,
                // because those folders under cache/<user> are walked under their own keys.
                if (key == WX_OTHER_CACHE_KEY) {
                    if (item.name != "sns" && item.name != "finder") {
                        getDirectoryFile(item, tempList, key, filterList, callback)
                    }
                } else {
                    getDirectoryFile(item, tempList, key, filterList, callback)
                }
            } else {
                // Zero-length files are never collected or reported.
                if (item.length() > 0) {
                    if (filterList.isNullOrEmpty()) {
                        // The reported name is "../" + parent path + "/" + name. Example: parent
                        // /storage/emulated/0/Pictures/WeiXin and file a.jpg give
                        // "..//storage/emulated/0/Pictures/WeiXin/a.jpg".
                        tempList.add(item)
                        //通过闭包附带得到权限状态的路径
                        callback.invoke(
                            key,
                            item.length(),
                            "../" + item.parent + "/" + item.name
                        )
                    } else {
                        // Filters are substring matches on the file name, so ".jpg" also matches
                        // "a.jpg.bak".
                        if (filterList.any {
                                item.name.contains(it)
                            }) {
                            tempList.add(item)
                            //通过闭包附带得到权限状态的路径
                            callback.invoke(
                                key,
                                item.length(),
                                "../" + item.parent + "/" + item.name
                            )
                        }
                    }
                }

            }

        }
        return tempList
    }

    /**
     * Same walk for DocumentFile trees, with lengths, names and listings taken from DocumentFile.
     */
    internal fun getDirectoryFile(
        file: DocumentFile,
        list: ArrayList<DocumentFile>?,
        key: String,
        filterList: List<String>?,
        callback: (String, Long, String) -> Unit
    ): List<DocumentFile> {
        val tempList = list ?: ArrayList()
        file.listFiles().forEach { item ->
            if (item.isDirectory) {
                // Applies the same sns and finder skip as the File walk.
                if (key == WX_OTHER_CACHE_KEY) {
                    if (item.name != "sns" && item.name != "finder") {
                        getDirectoryFile(item, tempList, key, filterList, callback)
                    }
                } else {
                    getDirectoryFile(item, tempList, key, filterList, callback)
                }
            } else {
                if (item.length() > 0) {
                    val name = item.name
                    // Documents without a name are skipped, because both the filter and the
                    // reported path need it.
                    if (name != null) {
                        if (filterList.isNullOrEmpty()) {
                            // The reported path here is "../../" plus the file name alone, with no
                            // parent path. Example: a.jpg gives "../../a.jpg".
                            tempList.add(item)
                            //通过闭包附带得到权限状态的路径
                            callback.invoke(
                                key,
                                item.length(),
                                "../../" + name
                            )
                        } else {
                            if (filterList.any {
                                    name.contains(it)
                                }) {
                                tempList.add(item)
                                //通过闭包附带得到权限状态的路径
                                callback.invoke(
                                    key,
                                    item.length(),
                                    "../../" + name
                                )
                            }
                        }
                    }
                }

            }

        }
        return tempList
    }

    /**
     * Appends filePath to the key's list, creating the list on first use; duplicates are not
     * checked.
     */
    private fun saveWXFileDir(
        key: String,
        filePath: FilePath,
        filePathMap: HashMap<String, ArrayList<FilePath>>
    ) {
        if (filePathMap.containsKey(key)) {
            filePathMap[key]?.add(filePath)
        } else {
            filePathMap[key] = arrayListOf(filePath)
        }
    }

    /**
     * Adds fileSize to the key's running total but returns only fileSize, so sendFileMsg gets each
     * file's own size. Example: a total of 100 for the key and a fileSize of 50 leave 150 in the
     * map and return 50.
     */
    internal fun saveWXFileSize(
        key: String,
        fileSize: Long,
        fileSizeMap: ConcurrentHashMap<String, Long>
    ): Long {
        if (fileSizeMap.containsKey(key)) {
            fileSizeMap[key]?.apply {
                fileSizeMap[key] = this + fileSize
                return fileSize
            }
        }
        fileSizeMap[key] = fileSize
        return fileSize
    }

    /**
     * Treats a folder as a WeChat user folder when at least 4 of its direct subfolders have names
     * listed in verifyUserMap. Example: subfolders image, image2, emoji and voice give only 3
     * matches, since voice is not listed, so the result is false.
     */
    inline fun <reified T> isWXUserDir(file: T): Boolean {
        if (T::class.java == File::class.java) {
            file as File
            if (file.isDirectory.not()) return false
            var filterIndex = 0
            file.listFiles()?.forEach {
                if (it.isDirectory) {
                    if (verifyUserMap.containsKey(it.name)) {
                        filterIndex++
                    }
                }
                // Returns as soon as the fourth match is seen, without checking the rest of the
                // listing.
                if (filterIndex >= 4) {
                    return true
                }
            } ?: return false
        } else if (T::class.java == DocumentFile::class.java) {
            file as DocumentFile
            if (file.isDirectory.not()) return false
            var filterIndex = 0
            file.listFiles().forEach {
                if (it.isDirectory) {
                    // A null DocumentFile name never matches, because the map holds no null key.
                    if (verifyUserMap.containsKey(it.name)) {
                        filterIndex++
                    }
                }
                if (filterIndex >= 4) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Wraps one file's category, display path and size in a FileMsg and posts it as WX_HANDLE_KEY;
     * with a null handler nothing is sent.
     */
    fun sendFileMsg(currentFileSize: Long, currentFilePath: String, key: String, handler: Handler?) {
        val fileMsg =
            FileMsg(
                fileType = key
                , filePath = currentFilePath
                , sizeFile = currentFileSize
            )
        handler?.sendMessage(
            handler.obtainMessage(
                WX_HANDLE_KEY
                , fileMsg
            )
        )
    }


}
