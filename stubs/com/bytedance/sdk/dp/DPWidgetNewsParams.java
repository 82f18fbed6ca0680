package com.bytedance.sdk.dp;

/** Stand-in for the DP SDK's news widget parameters. */
public class DPWidgetNewsParams extends DPWidgetParam {
    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams listener(IDPNewsListener listener) {
        return this;
    }
}
