package com.jallenia.clear.model

/**
 * An app row of the battery whitelist; isClose tells which of the two lists holds it.
 */
data class BatteryOptimizeModel(
    val iconPath: String?,
    val name: String,
    val packageName: String,
    var isClose: Boolean
)
