package com.jallenia.clear.model

import android.widget.TextView

/**
 * A tile of the home clean grid; tvView is the bound tips view, so the tips can change later.
 */
data class MainClearModel(val icon: Int, val name: String, var tips: String) {
    var tvView: TextView? = null
}
