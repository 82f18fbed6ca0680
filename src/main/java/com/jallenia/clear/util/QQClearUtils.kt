package com.jallenia.clear.util

import android.os.Build
import android.os.Environment
import android.os.Handler
import androidx.documentfile.provider.DocumentFile
import com.jallenia.base.util.LogUtil
import com.jallenia.clear.bean.FilePath
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Scans each QQ category and reports it through backResult on Main. -112 is sent when the body
 * ends, even when no category was reported.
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
    // Without read access nothing is scanned. -112 follows -111 so the receiver still gets the
    // finish signal.
    if (!qqRootDir.canRead()) {
        handleCache?.sendMessage(handleCache.obtainMessage(-111, "没有QQ目录权限"))
        handleCache?.sendEmptyMessage(-112)
        return@coroutineScope
    }

    val qqFileList = QQClearUtils.getQQFileDir()

    // 遍历 QQ 文件大类
    for (entry in qqFileList) {
        val (fileType, paths) = entry
        // Only the presence of a key in filterKey matters; its values are ignored.
        if (filterKey != null && filterKey.containsKey(fileType)) {
            continue // 如果该类型被过滤, 则跳过
        }

        val categoryDocuments = CopyOnWriteArrayList<DocumentFile>() // 当前类别扫描到的文件/目录列表
        val qqPaths = paths as ArrayList<FilePath>

        // 遍历当前类型下的所有 FilePath
        for (filePathItem in qqPaths) {
            if (filePathItem.isData) {
                // 在QQ目录下按路径逐级查找子目录
                var currentDir: DocumentFile? = qqDir.element
                // Each segment is resolved with findFile, so "a/b" descends two levels. If any
                // level is missing, currentDir becomes null and the path is skipped.
                val pathSegments = filePathItem.path.split(File.separator)
                for (segment in pathSegments) {
                    if (currentDir == null || !currentDir.isDirectory) break // 路径中断
                    currentDir = currentDir.findFile(segment)
                }

                if (currentDir != null && currentDir.isDirectory) {
                    // 异步扫描此目录
                    val cacheList = async(Dispatchers.IO) { // 确保在IO线程执行文件操作
                        dsFile(currentDir, entry, filePathItem, fileSizeMap, handleCache)
                    }.await() // 等待扫描完成
                    categoryDocuments.addAll(cacheList)
                }
            } else {
                // 处理常规的外部存储路径 (SD卡)
                if (Build.VERSION.SDK_INT >= 30) { // Android 11+ SD卡管理
                    if (!Environment.isExternalStorageManager()) {
                        System.out.println("无SD卡存储权限")
                    } else {
                        val fileOrDir = File(sdPath, filePathItem.path)
                        if (fileOrDir.exists()) {
                            if (fileOrDir.canRead()) {
                                if (fileOrDir.isDirectory) {
                                    LogUtil.e("获取DIR文件：${fileOrDir.absolutePath}")
                                    // 异步扫描此目录
                                    val cacheList = async(Dispatchers.IO) { // 确保在IO线程执行文件操作
                                        dsFile(fileOrDir, entry, filePathItem, fileSizeMap, handleCache)
                                    }.await() // 等待扫描完成
                                    for (file in cacheList) {
                                        categoryDocuments.add(DocumentFile.fromFile(file))
                                    }
                                } else {
                                    LogUtil.e("获取文件：${fileOrDir.absolutePath}")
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
            // A category with no entry in fileSizeMap reports size 0.
            if (fileSizeMap.containsKey(fileType)) {
                fileSize.element = fileSizeMap[fileType]!!
            }

            // 切换到Main调度器执行回调
            launch(Dispatchers.Main) {
                backResult(fileType, categoryDocuments, fileSize.element)
            }
        } catch (e: Exception) {
            handleCache?.sendMessage(handleCache.obtainMessage(-111, "请检查代码，参数错误"))
        }
    }

    // The MP3 category uses the fixed key "QQ_MP3_KEY" and follows the same skip rule.
    if (filterKey == null || !filterKey.containsKey("QQ_MP3_KEY")) {
        // 在QQ目录下查找 Tencent/MobileQQ 目录
        var mobileQQDir: DocumentFile? = qqDir.element
        for (segment in "Tencent/MobileQQ".split(File.separator)) {
            if (mobileQQDir == null || !mobileQQDir.isDirectory) break // 路径中断
            mobileQQDir = mobileQQDir.findFile(segment)
        }

        val mp3List = CopyOnWriteArrayList<DocumentFile>() // 用于收集 MP3 类型的数据文件
        if (mobileQQDir != null && mobileQQDir.isDirectory) {
            for (childDir in mobileQQDir.listFiles()) {
                // 只扫描名称为数字的子目录
                if (childDir.name?.toLongOrNull() != null) {
                    val cacheList = async(Dispatchers.IO) {
                        dsFile(childDir, fileSizeMap, handleCache)
                    }.await()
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
                backResult("QQ_MP3_KEY", mp3List, totalFileSize.element)
            }
        } catch (e: Exception) {
            handleCache?.sendMessage(handleCache.obtainMessage(-111, "请检查代码，参数错误"))
        }
    }

    // 发送处理完成的消息
    handleCache?.sendEmptyMessage(-112)
}
