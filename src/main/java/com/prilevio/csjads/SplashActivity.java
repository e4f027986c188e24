/*
 * Shows one splash ad in its own Activity and closes once the ad is done. onCreate locks
 * orientation from CSJAds.isPortrait, builds a slot from the "placeCode" extra sent by
 * CSJAds.loadAds and starts the load with listener. A loaded ad's view goes into mSplashContainer
 * and gets showListener. Error, timeout, click, skip and time-over each call finish(), while
 * showing does not.
 */
package com.prilevio.csjads;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashActivity extends Activity {

    private FrameLayout mSplashContainer; //开屏广告容器，主布局中设置

    private TTAdNative.SplashAdListener listener = new TTAdNative.SplashAdListener() {
          @Override
          public void onError(int errorcode, String errorMsg) {
              finish();
          }

          @Override
          public void onTimeout() {
              finish();
          }

          @Override
          public void onSplashAdLoad(TTSplashAd ttSplashAd) {

              // A null ad returns without finish(), leaving the Activity open with an empty
              // container.
              if(ttSplashAd == null) return;
              //获取开屏广告视图并添加容器中
              View splashView = ttSplashAd.getSplashView();
              mSplashContainer.addView(splashView);
              ttSplashAd.setSplashInteractionListener(showListener);
          }
      };

    /**
     * Declared after listener, but read only when the load callback runs after construction, so it
     * is set by then.
     */
    private TTSplashAd.AdInteractionListener showListener = new TTSplashAd.AdInteractionListener() {
        @Override
        public void onAdClicked(View view, int i) {
            finish();
        }

        @Override
        public void onAdShow(View view, int i) {

        }

        @Override
        public void onAdSkip() {
            finish();
        }

        @Override
        public void onAdTimeOver() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gama_splash);
        mSplashContainer = findViewById(R.id.splash_container);

        if(CSJAds.isPortrait)
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        Intent intent = getIntent();
        // Null if the extra is missing; the value goes to the slot unchanged.
        String placeCode = intent.getStringExtra("placeCode");
        Log.d("1111111111", "进入开屏页 placeCode = " + placeCode);

            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(placeCode)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .setOrientation(1)
                    .build();
            // The last argument, 5, is the timeout given to loadSplashAd. When it expires,
            // onTimeout closes the Activity.
            TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(adSlot,listener, 5);

    }
}
