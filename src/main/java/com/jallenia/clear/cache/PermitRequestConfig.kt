/*
 * Bundles the required cache-permit listener with optional PermissionUtils explain and rationale
 * listeners, both defaulting to null, for a permission request to read.
 */
package com.jallenia.clear.cache

import com.blankj.utilcode.util.PermissionUtils

class PermitRequestConfig(
    val onCachePermitListener: OnCachePermitListener, onExplainListener: PermissionUtils.OnExplainListener? = null,
    onRationaleListener: PermissionUtils.OnRationaleListener? = null
) {
    val onRationaleListener: PermissionUtils.OnRationaleListener? = onRationaleListener

    val onExplainListener: PermissionUtils.OnExplainListener? = onExplainListener
}
