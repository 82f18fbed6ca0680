package com.jallenia.clear.model

/**
 * A line of the home card marquee. A rotated line shows rotatedTips and name instead of the icon;
 * percentTextFlag false hides the percent, percentText replaces it.
 */
data class MarqueeModel(
    val icon: Int,
    val name: String,
    val rotatedProgress: Boolean,
    val isSingleText: Boolean,
    var rotatedTips: String,
    val textColorFlag: Boolean? = null,
    val percentTextFlag: Boolean? = true,
    val percentText: String? = null
) {
    val isRotate get() = rotatedProgress
}
