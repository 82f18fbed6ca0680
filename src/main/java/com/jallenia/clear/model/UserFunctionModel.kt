package com.jallenia.clear.model

/**
 * A row of the user tab / settings; isSwitch shows a switch instead of an arrow, msg an extra text.
 */
data class UserFunctionModel(
    val ic: Int,
    val functionName: String,
    val isSwitch: Boolean = false,
    val msg: String? = null
)
