package com.bytedance.sdk.dp;

/** Stand-in for a DP SDK content widget. */
public interface IDPWidget {
}
