/*
 * Checks that the CSJ SDK serves reward videos only after the app has initialised it with the
 * TapTap channel's app id, which is read from manifest meta-data.
 */
package com.prilevio.csjads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.prilevio.core.GMCoreManager;
import com.prilevio.core.Reflection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CSJAdManagerTest {

    /**
     * Draining the main looper delivers the asynchronous load answer before the status is read.
     */
    private static String loadRewardVideo() {
        CSJAds ad = new CSJAds();
        ad.setParams("RewardVideo", "945100005", "1");
        ad.loadAds();
        shadowOf(Looper.getMainLooper()).idle();
        return ad.adStatus;
    }

    @Test
    public void tapTapChannelInitialisesTheSdkFromItsAppId() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // Initialising with no app id still leaves loads failing.
        TTAdSdk.init(application, new TTAdConfig.Builder().build());
        assertEquals("LoadFailed", loadRewardVideo());

        // The app id is placed in the package's meta-data before applicationOnCreate reads it for
        // the TapTap channel.
        shadowOf(application.getPackageManager()).getInternalMutablePackageInfo(application.getPackageName())
                .applicationInfo.metaData.putString("TAPTAP_APPID", "tap_5100104");
        GMCoreManager.setChannel("com.prilevio.game");
        Reflection.applicationOnCreate(application);
        assertEquals("LoadSuccess", loadRewardVideo());
    }
}
