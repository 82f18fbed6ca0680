package com.bytedance.sdk.dp;

/** Stand-in for the DP SDK's news widget listener. */
public abstract class IDPNewsListener {
}
