// Stand-in for the CSJ ad SDK (not served here): an express ad (interstitial, native or banner)
// whose view is a solid placeholder of the accepted size; a tap on it counts as a click.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final AdSlot slot;
    private final View view;
    private AdInteractionListener listener;

    TTNativeExpressAd(Context context, AdSlot slot, int color) {
        this.slot = slot;
        float density = context.getResources().getDisplayMetrics().density;
        view = new View(context);
        view.setBackgroundColor(color);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                (int) (slot.expressViewWidth * density), (int) (slot.expressViewHeight * density)));
        view.setOnClickListener(v -> listener.onAdClicked(v, 0));
    }

    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /** A placeholder has no other creatives to slide to. */
    public void setSlideIntervalTime(int intervalTime) {
    }

    /** Answers the listener that is set when the render completes. */
    public void render() {
        TTAdNative.post(() -> listener.onRenderSuccess(view, slot.expressViewWidth, slot.expressViewHeight));
    }

    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        dialog.setOnShowListener(d -> listener.onAdShow(view, 0));
        dialog.setOnDismissListener(d -> listener.onAdDismiss());
        dialog.show();
    }
}
