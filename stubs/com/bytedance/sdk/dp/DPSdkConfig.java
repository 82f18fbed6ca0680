package com.bytedance.sdk.dp;

/** Stand-in for the DP SDK's init config; DPSdk.init reports to its init listener. */
public final class DPSdkConfig {
    InitListener initListener;

    public interface InitListener {
        void onInitComplete(boolean success);
    }

    public static final class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder initListener(InitListener listener) {
            config.initListener = listener;
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder privacyController(IDPPrivacyController controller) {
            return this;
        }

        public Builder needInitAppLog(boolean need) {
            return this;
        }

        public DPSdkConfig build() {
            return config;
        }
    }
}
