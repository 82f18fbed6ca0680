/*
 * Scans a WeChat cache directory and reports the files found for each category key. It starts from
 * the key-to-path-spec map from WXClearUtils.getWXFileDir and adds per-user entries for MicroMsg
 * subfolders that look like user folders. Each spec is resolved under pathWXDir for data paths and
 * under sdPath otherwise. Directory scans run on Dispatchers.IO, and each file found updates
 * fileSizeMap and posts a message to handleCache. After each key, backResult receives the key, its
 * files and its size from fileSizeMap on the main dispatcher, and a completion message is sent at
 * the end.
 */
package com.jallenia.clear.util

import android.os.Handler
import com.jallenia.clear.bean.FilePath
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 扫描处理微信缓存
 */
suspend fun CoroutineScope.clearWXFileBody(
    pathWXDir: File,
    handleCache: Handler?,
    filterKey: Map<String, Long>?,
    sdPath: String,
    fileSizeMap: ConcurrentHashMap<String, Long>,
    backResult: (String, List<File>, Long) -> Unit
) {
    val absolutePath = pathWXDir.absolutePath
    if (pathWXDir.canRead()) {
        val hmPath: HashMap<String, ArrayList<FilePath>> =
            WXClearUtils.getWXFileDir()
        val microMsgDir = File(absolutePath, "MicroMsg")
        if (microMsgDir.exists() && microMsgDir.isDirectory) {
            //含有至少4个已验证用户目录的子目录视为微信用户目录
            microMsgDir.listFiles()?.forEach { userDir ->
                var filesSum = 0
                if (userDir.isDirectory) {
                    userDir.listFiles()?.forEach { subDir ->
                        if (subDir.isDirectory && WXClearUtils.verifyUserMap.containsKey(subDir.name)) {
                            filesSum++
                        }
                    }
                }
                // A userDir qualifies only with at least 4 immediate subdirectories whose names
                // are keys of verifyUserMap, so 3 matches means it is skipped; putAll overwrites
                // entries that share a key.
                if (filesSum >= 4) {
                    hmPath.putAll(WXClearUtils.getWXUserFileDir(userDir.name))
                }
            }
        }
        hmPath.forEach { (key, value) ->
            filterKey?.takeIf { list -> list.containsKey(key) }?.run { return@forEach }
            val fileList = CopyOnWriteArrayList<File>()
            value.forEach { filePath ->
                if (filePath.isData) {
                    // 按路径逐级查找子目录，找不到则为 null
                    var tempCurFd: File? = pathWXDir
                    // Each segment must match a child's exact name, so "a/b" resolves pathWXDir/a
                    // and then a/b; a missing segment leaves null and ends the walk.
                    for (path in filePath.path.split(File.separator)) {
                        tempCurFd = tempCurFd?.let { curDir ->
                            if (curDir.isDirectory && curDir.listFiles() != null) {
                                curDir.listFiles()!!.find { fd ->
                                    fd.name == path
                                }
                            } else {
                                null
                            }
                        }
                        if (tempCurFd == null) break
                    }
                    val dir = tempCurFd
                    if (dir != null && dir.isDirectory) {
                        // Awaiting right after async means each directory scan finishes before the
                        // next spec is handled, while the listing itself runs off the calling
                        // thread.
                        fileList.addAll(
                            async(Dispatchers.IO) {
                                WXClearUtils.getDirectoryFile(dir, null, key, filePath.suffix) { fileKey, fileSize, name ->
                                    val savedSize: Long = WXClearUtils.saveWXFileSize(fileKey, fileSize, fileSizeMap)
                                    WXClearUtils.sendFileMsg(savedSize, name, fileKey, handleCache)
                                }
                            }.await()
                        )
                    }
                } else {
                    // Non-data specs are relative to sdPath, and a plain file is added as is
                    // without saveWXFileSize or sendFileMsg, so its size never reaches
                    // fileSizeMap.
                    val file = File(sdPath, filePath.path)
                    if (file.exists()) {
                        if (!file.canRead()) {
                            println("无SD卡存储权限")
                        } else if (file.isDirectory) {
                            fileList.addAll(
                                async(Dispatchers.IO) {
                                    WXClearUtils.getDirectoryFile(file, null, key, filePath.suffix) { fileKey, fileSize, name ->
                                        val savedSize: Long = WXClearUtils.saveWXFileSize(fileKey, fileSize, fileSizeMap)
                                        WXClearUtils.sendFileMsg(savedSize, name, fileKey, handleCache)
                                    }
                                }.await()
                            )
                        } else {
                            fileList.add(file)
                        }
                    }
                }
            }
            try {
                var size = 0L
                // The size stays 0 when no file under this key was recorded in fileSizeMap.
                if (fileSizeMap.containsKey(key)) {
                    size = fileSizeMap[key]!!
                }
                // The callback is queued rather than awaited, so the loop moves on to the next key
                // without waiting for it.
                launch(Dispatchers.Main) {
                    backResult(key, fileList, size)
                }
            } catch (e: Exception) {
                handleCache?.obtainMessage(
                    WXClearUtils.WX_HANDLE_ERROR_KEY,
                    "请检查代码，参数错误"
                )?.run { sendToTarget() }
            }
        }
    } else {
        // When pathWXDir is unreadable, only this error is posted and backResult is never called.
        handleCache?.obtainMessage(
            WXClearUtils.WX_HANDLE_ERROR_KEY,
            "没有微信目录权限"
        )?.run { sendToTarget() }
    }
    // This is reached on both branches, after every key has been processed.
    handleCache?.sendEmptyMessage(WXClearUtils.WX_HANDLE_COMPLETE_KEY)
}
