// Stand-in for the CSJ ad SDK (not served here): a plain ad service. Every answer comes later on
// the main thread, never inside the call. A load fails through onError before the SDK is
// initialised or with an empty code id; any other load returns one placeholder ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    static final int BANNER_COLOR = Color.rgb(33, 150, 243);
    static final int INTERSTITIAL_COLOR = Color.rgb(255, 152, 0);
    static final int NATIVE_COLOR = Color.rgb(76, 175, 80);
    static final int SPLASH_COLOR = Color.rgb(156, 39, 176);

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface ErrorListener {
        void onError(int errorCode, String errorMsg);
    }

    public interface RewardVideoAdListener extends ErrorListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener extends ErrorListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener extends ErrorListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface SplashAdListener extends ErrorListener {
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static void answer(AdSlot slot, ErrorListener listener, Runnable load) {
        final boolean initialized = TTAdSdk.isInitialized();
        post(() -> {
            if (!initialized) {
                listener.onError(40000, "SDK not initialised");
            } else if (slot.codeId == null || slot.codeId.isEmpty()) {
                listener.onError(40006, "empty code id");
            } else {
                load.run();
            }
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        answer(slot, listener, () -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot));
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        answer(slot, listener, () -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener, INTERSTITIAL_COLOR);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener, NATIVE_COLOR);
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener, BANNER_COLOR);
    }

    private void loadExpressAd(AdSlot slot, NativeExpressAdListener listener, int color) {
        answer(slot, listener, () ->
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot, color))));
    }

    /** The stand-in answers on the next turn of the main loop, well inside any timeout. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
        // This stub ignores the timeout argument and never calls onTimeout. The real SDK reports
        // onTimeout when a splash load runs past the given timeout.
        answer(slot, listener, () -> listener.onSplashAdLoad(new TTSplashAd(context)));
    }
}
