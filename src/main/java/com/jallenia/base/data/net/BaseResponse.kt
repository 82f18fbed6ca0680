package com.jallenia.base.data.net

/**
 * The server's reply envelope; code 200 means success.
 */
data class BaseResponse<T>(val code: Int, val msg: String?, val data: T)
