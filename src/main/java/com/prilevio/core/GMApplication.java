/*
 * Application entry that sets the channel from the package name and starts the stats manager
 * before any activity runs. It counts started activities to tell when the app goes to the
 * background and, on return, shows an interstitial unless the channel is GMOhayoo. Each
 * Application lifecycle callback is also forwarded to Reflection.
 */
package com.prilevio.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

public class GMApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        GMCoreManager.setChannel(getPackageName());
        GMTjManager.tjInitAtApplication(this);

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // 两个变量用于记录状态
            private int activityCount = 0;
            private boolean inBackground = false;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                ++activityCount;
                // inBackground starts false, so the first launch shows no ad; only a return after
                // all activities were stopped does.
                if (inBackground && GMCoreManager.mChannel != GMChannel.GMOhayoo) {
                    inBackground = false;
                    openAwakenAd();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                --activityCount;
                if (activityCount == 0) {
                    inBackground = true;
                    Log.d("11111", "游戏进入后台");
                    // GMAdManager.getInstance creates the singleton if needed, so this call works
                    // even if init never ran.
                    GMAdManager.getInstance().enterBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
        // Runs after the channel is set and the lifecycle callbacks are registered.
        Reflection.applicationOnCreate(this);
    }

    // 启动唤醒广告
    private void openAwakenAd() {
        GMAdManager.getInstance().openInterstitialAd();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Reflection.applicationOnTerminate();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the channel is not yet set when this forward
        // happens.
        Reflection.applicationAttachBaseContext();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Reflection.applicationOnLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Reflection.applicationOnTrimMemory(level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Reflection.applicationOnConfigurationChanged(newConfig);
    }

}
