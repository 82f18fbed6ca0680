package com.jallenia.clear.util

import com.jallenia.base.util.Utils
import com.umeng.commonsdk.UMConfigure

/**
 * Hands the user's privacy consent on to the analytics SDK.
 */
object PrivacyUtil {
    fun setAgreePrivacy(isAgree: Boolean) {
        UMConfigure.submitPolicyGrantResult(Utils.getApp(), isAgree)
    }
}
