package com.jallenia.clear.extension

/**
 * 正常渠道隐藏功能
 * 始终返回 true
 */
fun isCleanhandset(): Boolean{
    return true
}


/**
 * 多多渠道隐藏功能
 * true: 多多清理
 */
fun isDuoDuo(): Boolean{
    // Fixed at false, so any code gated on this check never runs.
    return false
}
