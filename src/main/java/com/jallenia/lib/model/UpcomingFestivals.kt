/*
 * A mutable holder whose fields all start as empty strings until set.
 */
package com.jallenia.lib.model

/** 即将到来的节日 */
class UpcomingFestivals {
    var festival = ""
    var month = ""
    var dayOfMonth = ""
    var differDay = ""
    var data = ""
}
