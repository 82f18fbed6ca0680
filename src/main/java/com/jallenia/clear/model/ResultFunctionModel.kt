package com.jallenia.clear.model

/**
 * A function recommended on the result screen; isHasAd tells whether opening it shows an ad.
 */
data class ResultFunctionModel(
    val functionIcon: Int,
    val functionName: String,
    val functionTips: String,
    val functionButtonTips: String,
    val isHasAd: Boolean = true
)
