/*
 * Static entry points that the Cocos2d-x JavaScript layer calls to open, close and query ads, show
 * the privacy page, vibrate the phone, check the network and record tracking events, mostly by
 * forwarding to the core managers. Video ads are the asynchronous path: the reward callback feeds
 * JavaBridge_OpenAdCallback, which hops onto the GL thread through AppActivity before evaluating a
 * JavaScript function there.
 */
package org.cocos2dx.javascript;

import android.util.Log;

import com.prilevio.core.GMAdManager;
import com.prilevio.core.GMCoreManager;
import com.prilevio.core.GMTjManager;
import com.prilevio.core.NativeAdOpenResult;
import com.prilevio.core.RewardCallback;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * 供JS调用的Java
 */
public class JavaBridge {
    // 0广告打卡失败，1广告成功
    public static void JavaOpenAd(String adname) {
        Log.d("11111111", "打开广告名称 = " + adname);
        // Names are compared exactly with the literal first, so a null or unrecognised name opens
        // nothing; only "video" reports a result back to script.
        if ("banner".equals(adname)) {
            GMAdManager.getInstance().openBannerAd();
        }
        if ("interstitial".equals(adname)) {
            GMAdManager.getInstance().openInterstitialAd();
        }
        if ("video".equals(adname)) {
            GMAdManager.getInstance().openVideoAd(new RewardCallback() {
                @Override
                public void isGiveReward(boolean isGive) {
                    // A granted reward is forwarded as 1 and anything else as 0.
                    if (isGive) {
                        JavaBridge_OpenAdCallback(1);
                    } else {
                        JavaBridge_OpenAdCallback(0);
                    }
                }
            });
        }
    }

    public static void openNativeAd(String topRatio, String leftRatio, String bottomRatio, String rightRatio) {
        Log.d("111111","openNativeAd = ");
        // Each ratio string is parsed as a float, so a non-numeric value throws
        // NumberFormatException before the ad manager is reached.
        GMAdManager.getInstance().openNativeAd(Float.parseFloat(topRatio), Float.parseFloat(leftRatio), Float.parseFloat(bottomRatio), Float.parseFloat(rightRatio), new NativeAdOpenResult() {
            @Override
            public void openResult(boolean success) {

            }
        });
    }
    public static void closeNativeAd() {
        Log.d("11111111", "closeNativeAd");
        GMAdManager.getInstance().closeNativeAd();
    }

    public static void JavaCloseAd(String adname) {
        // Every name other than "banner", including "interstitial" or "video", closes the native
        // ad; a null name throws here.
        if (adname.equals("banner")) {
            GMAdManager.getInstance().closeBannerAd();
        } else {
            GMAdManager.getInstance().closeNativeAd();
        }
    }

    public static boolean JavaIsAdReady(String adname) {
        Log.d("1111111", "是否有可以播放的视频广告 adname = " + adname);
        // Prefix match, so "video" and "videoReward" both query readiness, while all other names
        // report ready without any check.
        if (adname.startsWith("video")) {
            return GMAdManager.getInstance().videoAdIsReady();
        } else {
            return true;
        }
    }

    //锁定游戏
    public static boolean JavaIsUnlockGame() {
        Log.d("JavaIsUnlockGame", "lock");
        // Returns false whatever the game state.
        return false;
    }

    public static void JavaOpenUserPrivacy() {
        GMCoreManager.openPrivacy();
    }

    //播放视频的回调
    public static void JavaBridge_OpenAdCallback(final int result) {
        Log.d("111111", "视频播放结果 result = " + result);
        // Only 0 takes this branch; any other value, not just 1, takes the second, and both post
        // their script call to the GL thread.
        if (result == 0) {
            AppActivity.getInstance().runOnGLThread(new Runnable() {
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("JavaBridge_OpenAdCallback(\"1\")");
                }
            });
        } else {
            AppActivity.getInstance().runOnGLThread(new Runnable() {
                public void run() {
                    Log.d("111111", "视频播放 成功回调 ");
                    Cocos2dxJavascriptJavaBridge.evalString("JavaBridge_OpenAdCallback(\"0\")");
                }
            });
        }
    }

    public static void JavaShockPhone() {
        GMCoreManager.shake();
    }

    public static boolean isNetworkConnected() {
        return GMCoreManager.isNetConnect();
    }

    public static void tjEvent(String event) {
        GMTjManager.tjEvent(event);
    }

    /**
     * Same as the one-argument overload but also passes a label through.
     */
    public static void tjEvent(String event, String label) {
        GMTjManager.tjEvent(event, label);
    }
}
