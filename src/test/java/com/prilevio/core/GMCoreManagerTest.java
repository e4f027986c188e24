package com.prilevio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class GMCoreManagerTest {

    @Test
    public void setChannelRunsEveryCheckAndKeepsTheChannelOnNoMatch() {
        GMCoreManager.setChannel("com.prilevio.game");
        assertEquals(GMChannel.GMTTap, GMCoreManager.mChannel);
        GMCoreManager.setChannel("com.prilevio.x.vivo");
        assertEquals(GMChannel.GMVIVO, GMCoreManager.mChannel);
        GMCoreManager.setChannel("org.example.app");
        assertEquals(GMChannel.GMVIVO, GMCoreManager.mChannel);
    }

    @Test
    public void permissionsAreRequestedUntilPhoneStateAndStorageAreGranted() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        GMCoreManager.requestDynamicPermissions();
        assertEquals(3201, shadow.getLastRequestedPermission().requestCode);

        shadowOf(activity.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        GMCoreManager.requestDynamicPermissions();
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
