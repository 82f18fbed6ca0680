package com.jallenia.base.data.bean

/**
 * A WeChat callback: type 1 login, 2 share.
 */
data class WeiXin(val type: Int, val errCode: Int, val code: String, val state: String)
