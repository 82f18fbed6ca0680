package com.bytedance.sdk.dp;

/** Stand-in for the DP SDK's privacy controller. */
public abstract class IDPPrivacyController {
    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }
}
