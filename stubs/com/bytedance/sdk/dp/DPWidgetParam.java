package com.bytedance.sdk.dp;

/** Stand-in for the DP SDK's base widget parameters. */
public class DPWidgetParam {
}
