/*
 * Outcome of a server call. Failure and Error extend Result<Nothing>, so covariance lets them
 * stand for any Result<T>.
 */
package com.jallenia.base.data.net

sealed class Result<out T> {
    data class Success<T>(val data: T) : Result<T>()

    /** The server answered with a code other than 200. */
    data class Failure(val msg: String?) : Result<Nothing>()

    /** The call failed (network or parsing). */
    data class Error(val e: Throwable) : Result<Nothing>()
}
