/*
 * Pairs a title and size with an optional map of untyped lists and a View.
 */
package com.jallenia.clear.bean

import android.view.View

data class ClearDepth(
    val title: String,
    var size: Int = 0,
    var fileMap: HashMap<String,ArrayList<Any>>? = null,
    var view: View? = null
)
