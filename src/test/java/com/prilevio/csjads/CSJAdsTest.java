/*
 * Checks that opening either kind of interstitial before any load has finished shows no dialog and
 * does not throw.
 */
package com.prilevio.csjads;

import static org.junit.Assert.assertNull;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CSJAdsTest {

    @Test
    public void interstitialsOpenNothingBeforeTheirLoad() {
        // loadAds is never called on these ads, so each open finds nothing loaded.
        CSJAds.initInActivity(Robolectric.buildActivity(AppActivity.class).setup().get());
        for (String type : new String[] {"Interstitial_normal", "Interstitial_video"}) {
            CSJAds ad = new CSJAds();
            ad.setParams(type, "945100003", "1");
            ad.openInterstitialAd();
        }
        assertNull(ShadowDialog.getLatestDialog());
    }
}
