package com.jallenia.clear.model

import android.widget.TextView

/**
 * A category tile of the slimming screen with its file count; tvSize is a view that shows a size.
 */
data class SlimmingDownModel(val icon: Int, val functionName: String, var size: Int) {
    var tvSize: TextView? = null
}
