/*
 * Groups an icon path, app name, Long appSize and package name as read-only values.
 */
package com.jallenia.clear.model

data class AppInformationModel(
    val iconPath: String,
    val appName: String,
    val appSize: Long,
    val appPackageName:String
)
