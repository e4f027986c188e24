/*
 * Follows one app start from end to end: the channel and device id the core picks up, the splash
 * screen it launches, the reward video it has ready, and the splash's own countdown.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.FrameLayout;

import com.prilevio.core.GMApplication;
import com.prilevio.core.GMChannel;
import com.prilevio.core.GMCoreManager;
import com.prilevio.csjads.R;
import com.prilevio.csjads.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Starts the app as Android does: GMApplication from the manifest, then AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startLoadsTheConfiguredAdsAndOpensTheSplash() {
        GMApplication application = (GMApplication) RuntimeEnvironment.getApplication();
        // The Android ID is set before the activity starts, so the core reads this value as the
        // device id.
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");

        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Idling the main looper lets the asynchronous ad loads answer before readiness is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(GMChannel.GMHYKBao, GMCoreManager.mChannel);
        assertEquals("a1b2c3", GMCoreManager.mDeviceId);
        assertEquals(SplashActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(JavaBridge.JavaIsAdReady("video"));
    }

    @Test
    public void splashShowsTheAdAndFinishesWhenItsCountdownEnds() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The splash is started from the intent the main activity sent, as the system would start
        // it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout container = splash.findViewById(R.id.splash_container);
        // One child in the container means the splash ad view was added.
        assertEquals(1, container.getChildCount());
        assertFalse(splash.isFinishing());

        // Five seconds of looper time let the countdown run out, after which the splash finishes
        // itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
    }
}
