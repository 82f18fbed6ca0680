package com.jallenia.clear.model

/**
 * A sensitive permission with its description and the packages that request it.
 */
data class PermissionModel(
    val permission: String,
    val permissionDescribe: String,
    var appList: List<String>
)
