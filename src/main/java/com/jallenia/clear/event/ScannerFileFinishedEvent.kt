package com.jallenia.clear.event

/**
 * @description 扫描文件是否扫描完成
 */
data class ScannerFileFinishedEvent(val isFinished:Boolean)
