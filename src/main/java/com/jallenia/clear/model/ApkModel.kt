package com.jallenia.clear.model

/**
 * @Describe 安装包model
 */
data class ApkModel(
    val apkPackageName: String,
    val apkName: String,
    val apkPath: String,
    var isSelected: Boolean
)
