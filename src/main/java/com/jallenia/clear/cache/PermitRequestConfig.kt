package com.jallenia.clear.cache

import com.didichuxing.doraemonkit.util.j

class PermitRequestConfig(
    val onCachePermitListener: OnCachePermitListener, onExplainListener: j.a_2? = null,
    onRationaleListener: j.b? = null
) {
    /**
     * Both getters always return null; the constructor's listener arguments are never stored.
     */
    val onRationaleListener: j.b?
        get() = null

    val onExplainListener: j.a_2?
        get() = null
}
