/*
 * Drives JavaBridge's static entry points the way the script would and checks their effect on
 * views, dialogs, system services and logged output. Each test first starts a fresh AppActivity
 * and drains the main looper, so ad loads have answered before the bridge is called. Script
 * callbacks and analytics reports are read back from the logs Robolectric captures under their
 * tags.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prilevio.core.GMAdManager;
import com.prilevio.core.GMPrivacyActivity;
import com.prilevio.core.R;
import com.prilevio.csjads.CSJAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Each call the game's script makes, on the app as it starts, with ads from hykbConfigs.json. */
@RunWith(RobolectricTestRunner.class)
public class JavaBridgeTest {

    /**
     * The controller is kept so a test can drive later lifecycle steps, as the interstitial test
     * does.
     */
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void startApp() {
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the messages logged under one tag, in order, so a test can check the newest one or
     * search them all.
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void bannerOpensAtTheBottomAndCloses() {
        ViewGroup banner = GMAdManager.getInstance().bannerContainer;
        // A type other than banner must leave the banner container hidden.
        JavaBridge.JavaOpenAd("popup");
        idle();
        assertEquals(View.INVISIBLE, banner.getVisibility());

        JavaBridge.JavaOpenAd("banner");
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        // The banner ad view has to span the full screen width in pixels.
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screenWidth, banner.getChildAt(0).getLayoutParams().width);

        // Closing must both hide the container and remove the ad view.
        JavaBridge.JavaCloseAd("banner");
        assertEquals(View.INVISIBLE, banner.getVisibility());
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void interstitialOpensOnCallAndOnReturnFromBackground() {
        JavaBridge.JavaOpenAd("interstitial");
        idle();
        Dialog first = ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        // The first dialog is dismissed before the app goes to the background, so the later check
        // sees a new interstitial and not the old one.
        first.dismiss();
        idle();

        // The second interstitial comes from stopping, restarting and resuming the activity alone,
        // with no bridge call.
        controller.pause().stop();
        controller.restart().resume();
        idle();
        Dialog second = ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        assertTrue(second.isShowing());
    }

    @Test
    public void rewardVideoReportsTheRewardToTheScript() {
        assertTrue(JavaBridge.JavaIsAdReady("video"));
        JavaBridge.JavaOpenAd("video");
        idle();
        // The newest line under the bridge tag is the script callback. It must change only when
        // videoGiveReward runs.
        assertEquals("JavaBridge_OpenAdCallback(\"0\")", last(logs("Cocos2dxJavascriptJavaBridge")));

        GMAdManager.videoGiveReward("0");
        assertEquals("JavaBridge_OpenAdCallback(\"1\")", last(logs("Cocos2dxJavascriptJavaBridge")));
    }

    private static String last(List<String> messages) {
        return messages.get(messages.size() - 1);
    }

    @Test
    public void nativeAdIsPlacedFilledAndClosed() {
        GMAdManager manager = GMAdManager.getInstance();
        // The four fractions become position and size relative to the real display size. On a 1080
        // by 1920 screen, for example, they give x 540, y 480, width 270 and height 960.
        JavaBridge.openNativeAd("0.25", "0.5", "0.25", "0.25");
        idle();
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) manager.nativeAdContainer.getLayoutParams();
        assertEquals(View.VISIBLE, manager.nativeView.getVisibility());
        assertEquals((int) (size.x * 0.5f), lp.x);
        assertEquals((int) (size.y * 0.25f), lp.y);
        assertEquals((int) (size.x * 0.25f), lp.width);
        assertEquals((int) (size.y * 0.5f), lp.height);
        assertEquals(1, manager.nativeAdContainer.getChildCount());

        // Both closeNativeAd and the generic close with type native must hide the view and empty
        // the container.
        JavaBridge.closeNativeAd();
        assertEquals(View.INVISIBLE, manager.nativeView.getVisibility());
        assertEquals(0, manager.nativeAdContainer.getChildCount());

        JavaBridge.openNativeAd("0.25", "0.5", "0.25", "0.25");
        idle();
        JavaBridge.JavaCloseAd("native");
        assertEquals(View.INVISIBLE, manager.nativeView.getVisibility());
        assertEquals(0, manager.nativeAdContainer.getChildCount());
    }

    @Test
    public void privacyPolicyOpensWithItsText() {
        JavaBridge.JavaOpenUserPrivacy();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GMPrivacyActivity.class.getName(), intent.getComponent().getClassName());

        // The privacy activity is built from the intent the bridge started. Its content must be a
        // scroll view wrapping one text view that holds the policy string.
        GMPrivacyActivity privacy = Robolectric.buildActivity(GMPrivacyActivity.class, intent).setup().get();
        ViewGroup content = privacy.findViewById(android.R.id.content);
        TextView text = (TextView) ((ScrollView) content.getChildAt(0)).getChildAt(0);
        assertEquals(privacy.getString(R.string.gm_privacy_policy), text.getText().toString());
    }

    @Test
    public void phoneVibratesNetworkIsFollowedAndGameStaysLocked() {
        JavaBridge.JavaShockPhone();
        assertEquals(100, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        assertTrue(JavaBridge.isNetworkConnected());
        // Removing the active network info is enough for the bridge to report no connection.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(JavaBridge.isNetworkConnected());

        assertFalse(JavaBridge.JavaIsUnlockGame());
    }

    @Test
    public void analyticsEventsAndResumeReachTheSdk() {
        // The onResume report comes from the activity start in startApp, not from the events
        // logged here.
        JavaBridge.tjEvent("level_start");
        JavaBridge.tjEvent("level_end", "3");
        List<String> reports = logs("MobclickAgent");
        assertTrue(reports.contains("onResume " + activity));
        assertTrue(reports.contains("onEvent level_start " + activity));
        assertTrue(reports.contains("onEvent level_end label=3 " + activity));
    }

    @Test
    public void permissionResultReloadsFailedAds() {
        CSJAds video = (CSJAds) GMAdManager.getInstance().getTargetAd("Video");
        video.adStatus = "LoadFailed";
        // A result with code 3201, the code the permission request uses, makes failed ads load
        // again once the looper is drained.
        activity.onRequestPermissionsResult(3201, new String[0], new int[0]);
        idle();
        assertEquals("LoadSuccess", video.adStatus);
    }
}
