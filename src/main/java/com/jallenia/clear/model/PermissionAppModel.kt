package com.jallenia.clear.model

/**
 * An app holding the permission shown on the permission app list.
 */
data class PermissionAppModel(val packageName: String)
