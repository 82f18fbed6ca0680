/*
 * Holds a function value, called like a method as getSettingsTipView(activity), that shows the
 * reward tip as a short Toast.
 */
package com.jallenia.base.util

import android.app.Activity
import android.widget.Toast
import com.jallenia.clear.R

object AppUtil {

    /** Tells the user a reward video ended without its reward. */
    val getSettingsTipView: (Activity) -> Unit = { activity ->
        Toast.makeText(activity, R.string.base_reward_tip, Toast.LENGTH_SHORT).show()
    }
}
