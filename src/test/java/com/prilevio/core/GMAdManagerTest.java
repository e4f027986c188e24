/*
 * Checks two behaviours of GMAdManager on a started app: which loaded ad getTargetAd picks for a
 * type, and the sixty-second spacing between interstitials that is stored in GMCacheData.
 */
package com.prilevio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.prilevio.csjads.CSJAds;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GMAdManagerTest {

    @Test
    public void targetAdIsALoadedOneWithPriorityOneFirst() {
        // Starting the activity and draining the main looper lets the configured ads be created
        // and their loads answered before any pick.
        Robolectric.buildActivity(AppActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        GMAdManager manager = GMAdManager.getInstance();

        CSJAds first = (CSJAds) manager.getTargetAd("Interstitial");
        assertEquals(1, first.priority);
        // Once the first ad is marked opened, the next pick must be a different ad. After that one
        // is marked failed, nothing is returned, so no third loaded interstitial exists.
        first.adStatus = "Opened";
        CSJAds second = (CSJAds) manager.getTargetAd("Interstitial");
        assertNotSame(first, second);
        second.adStatus = "LoadFailed";
        assertNull(manager.getTargetAd("Interstitial"));
    }

    @Test
    public void interstitialIsLimitedWithinSixtySecondsOfTheStoredTime() {
        GMCacheData.initCache(Robolectric.buildActivity(AppActivity.class).get());
        assertEquals("0", GMCacheData.readByKey(GMCacheData.k_InterstitalOpenTime));
        // The stored time starts at "0", so the first check is not limited. The second check
        // returns true with nothing written in between, which shows the check itself records the
        // current time.
        assertFalse(GMAdManager.isInterstitialLimitBytime());
        assertTrue(GMAdManager.isInterstitialLimitBytime());

        long now = System.currentTimeMillis() / 1000;
        // A time 61 seconds back falls outside the window and one 30 seconds back falls inside it,
        // so the two cases bracket the sixty-second limit.
        GMCacheData.writeKeyValue(GMCacheData.k_InterstitalOpenTime, (now - 61) + "");
        assertFalse(GMAdManager.isInterstitialLimitBytime());
        GMCacheData.writeKeyValue(GMCacheData.k_InterstitalOpenTime, (now - 30) + "");
        assertTrue(GMAdManager.isInterstitialLimitBytime());
    }
}
