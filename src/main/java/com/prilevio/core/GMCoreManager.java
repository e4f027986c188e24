/*
 * Static hub that binds the host activity to the SDK's other modules. mainActivityOnCreate must
 * run first: it stores the activity in mActivity, derives mChannel from the package name, starts
 * the reflection bridge, cache, ad manager and statistics, reads a device ID and schedules a
 * permission request. The host's lifecycle callbacks are forwarded to Reflection, and resume and
 * pause also go to GMTjManager. The remaining helpers work on mActivity. Some of them return a
 * default while it is null, but getVersionCode, isNetConnect and showMessage dereference it
 * directly, so they need mainActivityOnCreate to have run.
 */
package com.prilevio.core;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import java.util.Random;

public class GMCoreManager {

    /**
     * Assigned only in mainActivityOnCreate within this class, and read by every helper below.
     */
    public static Activity mActivity = null;

    /**
     * Stays GMUndefine until setChannel matches a suffix or prefix. GMConfigParser reads it to
     * pick the config asset.
     */
    public static GMChannel mChannel = GMChannel.GMUndefine;

    public static boolean isPortrait = true;//默认竖屏

    public static String mDeviceId = "";

    public static void mainActivityOnCreate(final Activity context) {
        mActivity = context;
        // mActivity must be assigned before this call, because getPackageName returns an empty
        // string while it is null, and setChannel then matches nothing. The channel is set before
        // the initializers below so that any of them reading mChannel sees the derived value.
        String packageName = getPackageName();
        setChannel(packageName);

        Reflection.activityOnCreate(context);

        //缓存数据
        GMCacheData.initCache(context);

        //广告初始化
        GMAdManager.getInstance().init(context);

        //打点初始化
        GMTjManager.tjInitAtActivity(context);

        mDeviceId = DeviceIdUtil.getDeviceId(context);

        Runnable permissionRequest = new Runnable() {
            @Override
            public void run() {
                requestDynamicPermissions();
            }
        };
        // Permissions are requested 10000 ms later, on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(permissionRequest, 10000);
    }

    public static void onAttachedToWindow() {
        Reflection.activityOnAttachedToWindow();
    }

    public static void onStart() {
        Reflection.activityOnStart();
    }

    public static void onResume() {
        GMTjManager.tjOnResume();

        Reflection.activityOnResume();
    }

    public static void onPause() {
        GMTjManager.tjOnPause();

        Reflection.activityOnPause();
    }

    public static void onKeyDown() {
        Reflection.activityOnKeyDown();
    }

    public static void onStop() {
        Reflection.activityOnStop();
    }

    public static void onDestroy() {
        Reflection.activityOnDestroy();
    }

    public static void onRestart() {
        Reflection.activityOnRestart();
    }

    public static void onNewIntent(Intent intent) {
        Reflection.activityOnNewIntent(intent);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        Reflection.activityOnActivityResult(requestCode, resultCode, data);
    }

    public static String getVersion() {
        // Returns an empty string before mainActivityOnCreate and "1.0.0" when the package lookup
        // fails. Otherwise it returns the installed versionName.
        String version = "";
        if (mActivity == null) {
            return version;
        }

        PackageManager packageManager = mActivity.getPackageManager();
        try {
            version = packageManager.getPackageInfo(mActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "1.0.0";
        }
        return version;
    }

    public static int getVersionCode() {
        // Unlike getVersion, this has no null check on mActivity, so calling it before
        // mainActivityOnCreate throws a NullPointerException. The value 100 is the fallback when
        // the lookup fails.
        int versionCode = 100;
        PackageManager packageManager = mActivity.getPackageManager();
        try {
            versionCode = packageManager.getPackageInfo(mActivity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionCode = 100;
        }
        return versionCode;
    }

    /**
     * 判断是否竖屏游戏
     */
    public static boolean isPortraitGame() {
        // Reads the current configuration on each call rather than the isPortrait field. Only
        // ORIENTATION_LANDSCAPE counts as not portrait, so an undefined orientation, or no
        // activity yet, reports portrait.
        boolean isPortraitGame = true;
        if (mActivity == null) {
            return isPortraitGame;
        }
        Configuration conf = mActivity.getResources().getConfiguration();
        if (conf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isPortraitGame = false;
        }
        return isPortraitGame;
    }


    public static void shake() {
        if (mActivity == null) {
            return;
        }
        ((Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE))
                .vibrate(100);
    }

    static void shakeTime(int time) {
        if (mActivity == null) {
            return;
        }
        ((Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE))
                .vibrate(time);
    }


    public static boolean isNetConnect() {
        boolean isConnect = false;
        // Returns false when there is no active network. It needs mActivity to be set, because
        // there is no null check.
        ConnectivityManager cm = (ConnectivityManager)mActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null) {
            isConnect = networkInfo.isAvailable();
        }
        return isConnect;
    }


    public static void openPrivacy() {
        if (mActivity == null) {
            return;
        }
        // The activity is started on the UI thread, so this can be called from any thread once
        // mActivity is set.
        mActivity.runOnUiThread(new Runnable() {
            public void run() {
                final Intent intent = new Intent(mActivity, GMPrivacyActivity.class);
                mActivity.startActivity(intent);
            }
        });
    }

    /**
     * 获得包名
     */
    public static String getPackageName() {
        if (mActivity == null) {
            return "";
        }

        return mActivity.getPackageName();
    }

    /**
     * 设置渠道
     */
    public static void setChannel(String packageName) {
        // These checks are not exclusive: all of them run and the last match wins. The prefix comes
        // first, so a store suffix overrides it: "com.prilevio.x.vivo" first becomes GMTTap, then
        // GMVIVO. A name that matches nothing keeps the previous value.
        if (packageName.startsWith("com.prilevio.")) {
            mChannel = GMChannel.GMTTap;
        }
        if (packageName.endsWith(".meta")) {
            mChannel = GMChannel.GM233;
        }
        if (packageName.endsWith(".m4399")) {
            mChannel = GMChannel.GM4399;
        }
        if (packageName.endsWith(".uc")) {
            mChannel = GMChannel.GMJYou;
        }
        if (packageName.endsWith(".aligames")) {
            mChannel = GMChannel.GMJYou;
        }
        if (packageName.endsWith(".mi")) {
            mChannel = GMChannel.GMXiaomi;
        }
        if (packageName.endsWith(".mz")) {
            mChannel = GMChannel.GMMeizu;
        }
        if (packageName.endsWith(".gmkbao")) {
            mChannel = GMChannel.GMHYKBao;
        }
        if (packageName.endsWith(".mhykb")) {
            mChannel = GMChannel.GMHYKBao;
        }
        if (packageName.endsWith(".games")) {
            mChannel = GMChannel.GMHYKBao;
        }
        if (packageName.endsWith(".astore.nearme.gamecenter")) {
            mChannel = GMChannel.GMOPPO;
        }
        // A prefix test placed among the suffix tests. It overrides the earlier matches but is
        // itself overridden by the .vivo, .qihoo and .ohayoo suffix tests that follow.
        if (packageName.startsWith("com.tencent.tmgp.")) {
            mChannel = GMChannel.GMYYBao;
        }
        if (packageName.endsWith(".vivo")) {
            mChannel = GMChannel.GMVIVO;
        }
        if (packageName.endsWith(".qihoo")) {
            mChannel = GMChannel.GM360;
        }
        if (packageName.endsWith(".ohayoo")) {
            mChannel = GMChannel.GMOhayoo;
        }

        Log.d("111111", "—————————————————— " + packageName + "  包名解析渠道 " + mChannel + "  ——————————————————");
    }

    static void requestDynamicPermissions() {
        // Skipped when there is no activity or it is finishing, which can happen during the delay
        // before this runs.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }

        Log.d("111111", "进入了申请权限");
        // Below API 23 runtime requests are not used, so nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // 判断是否需要动态申请权限
            boolean phoneStateGranted = ActivityCompat.checkSelfPermission(mActivity,
                    Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            boolean storageGranted = ActivityCompat.checkSelfPermission(mActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

            // Only the phone-state and write-storage grants decide whether to ask. If either is
            // missing, the full list below is requested at once.
            boolean needRequestPermission = (phoneStateGranted == false || storageGranted == false);
            if (needRequestPermission) {
                final String[] permissions = {
                        Manifest.permission.INTERNET,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CHANGE_WIFI_STATE,
                        Manifest.permission.REQUEST_INSTALL_PACKAGES, Manifest.permission.WRITE_SETTINGS, Manifest.permission.GET_TASKS,
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                        Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.CHANGE_NETWORK_STATE,
                        Manifest.permission.ACCESS_NETWORK_STATE
                };
                // The answer arrives in the activity's onRequestPermissionsResult, which the host
                // has to forward to onRequestPermissionsResult in this class.
                ActivityCompat.requestPermissions(mActivity, permissions, 3201);
            }
        }

    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Runs the same way for any request code and any grant result, so failed ads are reloaded
        // even when the user refused.
        Log.d("11111", "用户授权成功 - requestCode" + requestCode);
        GMAdManager.getInstance().reloadFaileAd();
    }

    public static void showMessage(final String msg) {
        // The toast is posted to the UI thread so that callers on other threads can use it.
        // mActivity must not be null.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 获取随机字符串
    public static String randomString(int length) {//参数为返回字符串的长度
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; ++i) {
            // nextInt(95) yields 0..94, so each char falls in U+0020..U+007E. For example, 33
            // gives 'A'. A length of 0 or less gives an empty string.
            int number = random.nextInt(95);// 可打印字符范围内的偏移
            sb.append((char) ('\u0020' + number));
        }
        return sb.toString();
    }
}
