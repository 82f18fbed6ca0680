/*
 * save and get share MMKV's default store, and a value must be read with a default of the type it
 * was saved as.
 */
package com.jallenia.base.util

import com.tencent.mmkv.MMKV

/**
 * Boolean, Int, Long and String values in MMKV's default store.
 */
object MMKVUtil {

    fun save(key: String, value: Any) {
        val kv = MMKV.defaultMMKV()
        // Values of any other type match no branch and are not stored.
        when (value) {
            is Boolean -> kv.encode(key, value)
            is Int -> kv.encode(key, value)
            is Long -> kv.encode(key, value)
            is String -> kv.encode(key, value)
        }
    }

    /** The stored value, or [default] when absent; the default's type picks how it is read. */
    @Suppress("UNCHECKED_CAST")
    fun <T> get(key: String, default: T): T {
        val kv = MMKV.defaultMMKV()
        // Example: get(key, 0L) decodes a Long, while get(key, 0) decodes an Int from the same
        // key.
        return when (default) {
            is Boolean -> kv.decodeBool(key, default)
            is Int -> kv.decodeInt(key, default)
            is Long -> kv.decodeLong(key, default)
            is String -> kv.decodeString(key, default)
            else -> default
        } as T
    }
}
