package com.jallenia.clear.model

/**
 * An app row of the uninstall list.
 */
data class UninstallAppModel(val label: String, val packageName: String, var isSelect: Boolean)
