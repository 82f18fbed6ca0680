package com.bytedance.sdk.dp.utils;

import android.util.Log;

/** Stand-in for the DP SDK's logger. */
public final class LG {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
