/*
 * Checks three things in GMCoreManager: the channel it picks from a package name, its delayed
 * permission request after start, and the routing of start and window-attach calls to the YYB
 * channel's entry points.
 */
package com.prilevio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.prilevio.yybchannel.YYBChannel;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GMCoreManagerTest {

    @Test
    public void setChannelRunsEveryCheckAndKeepsTheChannelOnNoMatch() {
        // Each name matches one rule. A name that matches none leaves the channel from the call
        // before, here VIVO.
        GMCoreManager.setChannel("com.prilevio.game");
        assertEquals(GMChannel.GMTTap, GMCoreManager.mChannel);
        GMCoreManager.setChannel("com.prilevio.x.mi");
        assertEquals(GMChannel.GMXiaomi, GMCoreManager.mChannel);
        GMCoreManager.setChannel("com.prilevio.x.vivo");
        assertEquals(GMChannel.GMVIVO, GMCoreManager.mChannel);
        GMCoreManager.setChannel("org.example.app");
        assertEquals(GMChannel.GMVIVO, GMCoreManager.mChannel);
    }

    @Test
    public void permissionsAreRequestedTenSecondsAfterStartUntilPhoneStateAndStorageAreGranted() {
        // The request carries code 3201 and is made only once ten seconds of main-looper time have
        // passed.
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        tenSecondsLater();
        assertEquals(3201, shadow.getLastRequestedPermission().requestCode);

        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // An activity that has been finished gets no request when the delay ends.
        activity.finish();
        tenSecondsLater();
        assertNull(shadowOf(activity).getLastRequestedPermission());

        // Once phone state and storage are granted, a freshly started activity asks for nothing.
        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        tenSecondsLater();
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    private static void tenSecondsLater() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Test
    public void yybChannelGetsItsOwnStartAndAttachedToWindow() {
        // The YYB calls are reached by reflection. The test class with that name records each call
        // in a static list, so the list shows both calls arrived, in this order.
        GMCoreManager.mChannel = GMChannel.GMYYBao;
        GMCoreManager.onStart();
        GMCoreManager.onAttachedToWindow();
        assertEquals(Arrays.asList("onStart", "onAttachedToWindow"), YYBChannel.calls);
    }
}
