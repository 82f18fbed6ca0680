// Stand-in for the ad module's MMKV wrapper: writes to MMKV's default store, the one
// com.jallenia.base.util.MMKVUtil reads.
package com.jallenia.ad.util

import com.tencent.mmkv.MMKV

object MMKVUtil {
    fun save(key: String, value: Any) {
        val kv = MMKV.defaultMMKV()
        when (value) {
            is Boolean -> kv.encode(key, value)
            is Int -> kv.encode(key, value)
            is Long -> kv.encode(key, value)
            is Float -> kv.encode(key, value)
            is String -> kv.encode(key, value)
        }
    }
}
