/*
 * Formats a float with the default locale's grouping and at most four decimal digits.
 */
package com.jallenia.clear.util

import java.text.NumberFormat

/**
 * 保留小数点后4位
 */
object DoubleFormatUtil {


    fun formatMoney(value: Float): String {
        val nf = NumberFormat.getNumberInstance()
        nf.maximumFractionDigits = 4
        return nf.format(value)
    }
}
