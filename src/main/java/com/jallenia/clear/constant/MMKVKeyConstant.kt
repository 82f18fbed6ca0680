/*
 * Key strings for values kept in MMKV. Renaming a string loses the values already saved under the
 * old key.
 */
package com.jallenia.clear.constant

object MMKVKeyConstant {

    const val KEY_PERMISSION_SWITCH = "permissionEnabled"
    const val KEY_NOTIFICATION_SWITCH = "notificationEnabled"
    const val KEY_NOTIFICATION_USER_SWITCH = "notificationUserEnabled"
    const val KEY_PERMISSION_DENIED_TIMES = "permissionDeniedTimes"
    const val KEY_SWITCH_PUSH_AD = "ad"
    const val KEY_SWITCH_PUSH_AT = "at"
    const val KEY_SWITCH_PUSH_IND = "ind"
    const val MMKVKey_RANDOM = "randomNumber"

}
