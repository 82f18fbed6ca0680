/*
 * Wraps one icon path string in a data class with a read-only field.
 */
package com.jallenia.clear.model

data class AppIconModel(
    val iconPath: String,
)
