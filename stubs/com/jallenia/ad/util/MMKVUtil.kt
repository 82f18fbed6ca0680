// Stand-in for the ad module's MMKV wrapper: writes to the store com.jallenia.base.util.MMKVUtil reads.
package com.jallenia.ad.util

object MMKVUtil {
    fun save(key: String, value: Any) = com.jallenia.base.util.MMKVUtil.save(key, value)
}
