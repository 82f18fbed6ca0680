package com.jallenia.clear.bean

import android.net.Uri

/**
 * A file handed to the deep-clean screen: type 1 is read from url (document provider), any other
 * type from path.
 */
data class FileClear(val path: String, val url: Uri?, val key: String, val type: Int)
