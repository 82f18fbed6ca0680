package com.bytedance.sdk.dp.core;

/** Stand-in for the DP SDK's developer info; no partner is set here. */
public final class DevInfo {
    public static String sPartner;
}
