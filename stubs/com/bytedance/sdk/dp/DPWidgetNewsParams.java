package com.bytedance.sdk.dp;

/** Stand-in for the DP SDK's news widget parameters. */
public class DPWidgetNewsParams extends DPWidgetParam {
    IDPNewsListener listener;

    public static DPWidgetNewsParams obtain() {
        return new DPWidgetNewsParams();
    }

    public DPWidgetNewsParams listener(IDPNewsListener listener) {
        this.listener = listener;
        return this;
    }
}
