/*
 * Looks up the stored user id through MMKVUtil, reading MMKV's default store under the key "id".
 */
package com.jallenia.base.manager

import android.content.Context
import com.jallenia.base.util.MMKVUtil

object UserInfoManager {

    /** The id the server gave on the start report (saved as "id"); empty before that. */
    fun getUserId(context: Context): String = MMKVUtil.get("id", "")
}
