/*
 * Shows the given text as a short toast through utilcode's ToastUtils.
 */
package com.jallenia.base.util

import com.blankj.utilcode.util.ToastUtils

object ToastUtil {
    fun e(msg: CharSequence) = ToastUtils.showShort(msg)
}
