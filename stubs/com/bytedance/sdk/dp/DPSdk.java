package com.bytedance.sdk.dp;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the DP content SDK: init succeeds when the settings asset can be read; widgets are
 * plain and load no content.
 */
public final class DPSdk {
    public interface Factory {
        IDPWidget createNewsOneTab(DPWidgetNewsParams params);
    }

    public static void init(Context context, String settingsFile, DPSdkConfig config) {
        boolean success;
        try (InputStream ignored = context.getAssets().open(settingsFile)) {
            success = true;
        } catch (IOException e) {
            success = false;
        }
        if (config.initListener != null) config.initListener.onInitComplete(success);
    }

    public static Factory factory() {
        return params -> new IDPWidget() {
        };
    }
}
