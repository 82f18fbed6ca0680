/*
 * Body properties stay out of the data-class equals, hashCode and copy; only the three constructor
 * values count.
 */
package com.jallenia.clear.bean

import android.view.View

/**
 * One category row of the QQ/WeChat clean screens. state 1 = scanning, 0 = reported; select 1 =
 * selected. view is the row shown for it.
 */
data class QQClearBean(val imageId: Int, val title: String, val secondTitle: String) {
    var state: Int = 1
    var select: Int = 0
    var fileSize: Long = 0L
    var view: View? = null
}
