/*
 * Holds the mutable settings for one animation screen: tip text, fragment tag, main and optional
 * second Lottie names, result text and an app icon list.
 */
package com.jallenia.clear.bean

import com.jallenia.clear.model.AppIconModel

data class AnimationBean(
    var isTop: Boolean = true,
    var isNeedChangeBgColor: Boolean = false,
    var isHasAfterAnimated:Boolean = false,
    var tips: String,
    var fragmentTag: String,
    var mainLottieName: String,
    var secondLottieName: String = "",
    var secondResult: String = "",
    var mDataList: MutableList<AppIconModel> = mutableListOf()
)
