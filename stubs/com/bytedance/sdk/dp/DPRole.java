package com.bytedance.sdk.dp;

/** Stand-in for the DP SDK's detail page roles. */
public enum DPRole {
    NONE
}
