// Stand-in for the CSJ ad SDK (not served here): a splash ad, a solid placeholder view that counts
// down a few seconds once its listener is set; a tap on it counts as a click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTSplashAd {
    static final long COUNTDOWN_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View view;
    private AdInteractionListener listener;
    private final Runnable timeOver = () -> listener.onAdTimeOver();

    TTSplashAd(Context context) {
        view = new View(context);
        view.setBackgroundColor(TTAdNative.SPLASH_COLOR);
        view.setOnClickListener(v -> {
            handler.removeCallbacks(timeOver);
            listener.onAdClicked(v, 0);
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
        handler.post(() -> listener.onAdShow(view, 0));
        handler.postDelayed(timeOver, COUNTDOWN_MILLIS);
    }
}
