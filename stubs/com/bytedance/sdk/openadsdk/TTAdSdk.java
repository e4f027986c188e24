// Stand-in for the CSJ ad SDK (not served here): init keeps the config, and until it has run with
// an app id, every ad load fails.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    static TTAdConfig config;

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }

    static boolean isInitialized() {
        return config != null && config.appId != null && !config.appId.isEmpty();
    }
}
