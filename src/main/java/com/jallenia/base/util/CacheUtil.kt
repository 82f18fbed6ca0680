/*
 * Keeps Int and String values in one private SharedPreferences file, looked up from the context
 * again on every call.
 */
package com.jallenia.base.util

import android.content.Context

/**
 * Values in the app's "cache" SharedPreferences.
 */
object CacheUtil {
    private fun prefs(context: Context) = context.getSharedPreferences("cache", Context.MODE_PRIVATE)

    /**
     * Absent keys read as 0.
     */
    fun getSharedPreferencesInt(context: Context, key: String) = prefs(context).getInt(key, 0)

    /**
     * apply() saves in the background; reads that follow already see the new value.
     */
    fun updateSharedPreferencesInt(context: Context, key: String, value: Int) {
        prefs(context).edit().putInt(key, value).apply()
    }

    /**
     * Absent keys read as an empty string.
     */
    fun getSharedPreferences(context: Context, key: String) = prefs(context).getString(key, "")

    fun updateSharedPreferences(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).apply()
    }
}
