/*
 * Declares two suspending Boolean hooks and one callback reporting success with a message.
 */
package com.jallenia.clear.cache

interface OnCachePermitListener {
    suspend fun onBeforeReqManageAllFiles(): Boolean

    suspend fun onBeforeReqOpenDocTree(): Boolean


    fun onPermitResult(success: Boolean, msg: String?)
}
