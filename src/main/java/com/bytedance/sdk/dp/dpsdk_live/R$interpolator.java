package com.bytedance.sdk.dp.dpsdk_live;

/**
 * Holds no fields, and the private constructor blocks any instance.
 */
public final class R$interpolator {
    private R$interpolator() {
    }
}
