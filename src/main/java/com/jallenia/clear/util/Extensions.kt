package com.jallenia.clear.util

import android.content.Context
import com.blankj.utilcode.util.IntentUtils

/**
 * Opens the system details page of this package.
 */
fun String.startDetailActivity(context: Context) {
    context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(this, context !is android.app.Activity))
}
