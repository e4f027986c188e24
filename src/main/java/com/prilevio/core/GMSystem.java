/*
 * Keeps the game's host activity and its distribution channel in static state, and sends startup
 * to that channel's own init code. A caller first derives the channel from the package name with
 * setChannel, then calls initSystem. initSystem stores the activity, loads the channel's init
 * method by reflection and, for every channel but one, schedules a permission request 90 seconds
 * later on the main thread. The permission result must be forwarded to onRequestPermissionsResult,
 * which reloads failed ads once both checked permissions are granted. The other helpers read the
 * stored activity for package, version, orientation, vibration, network state, toasts and the
 * privacy screen.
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
import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GMSystem {
    /**
     * Set only by initSystem and read by every other method, so those methods see null until
     * initSystem has run.
     */
    static Activity mActivity;
    /**
     * Stays GMUndefine until setChannel finds a match, and no case of initAndroidChannel handles
     * that value.
     */
    public static GMChannel mChannel = GMChannel.GMUndefine;

    /**
     * Stays false until the background request started for the GM233 channel returns a JSON body
     * with a true "isOnline" field.
     */
    public static boolean isOnline_233 = false;

    /**
     * setChannel must run first, because initAndroidChannel switches on mChannel as it stands at
     * this call.
     */
    static void initSystem(Activity activity) {
        mActivity = activity;

        initAndroidChannel();

        //Ohayoo渠道不动态申请权限
        if (mChannel == GMChannel.GMOhayoo) return;

        Runnable task = new Runnable() {
            @Override
            public void run() {
                requestDynamicPermissions();
            }
        };
        // The delay is 90000 ms, or 90 seconds, and the task runs on the main looper, which
        // requestPermissions needs.
        new Handler(Looper.getMainLooper()).postDelayed(task, 90000);
    }

    /**
     * packageName must not be null, or startsWith throws NullPointerException. A later matching
     * check overwrites any earlier one, so "com.tencent.tmgp.x.mi" ends as GMYYBao, but
     * "com.tencent.tmgp.x.vivo" ends as GMVIVO. A name that matches nothing leaves mChannel
     * unchanged.
     */
    public static void setChannel(String packageName) {
        // The prefix comes first, so a store suffix below overrides it.
        if (packageName.startsWith("com.prilevio.")) {
            mChannel = GMChannel.GMTTap;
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
        // Any package ending in ".games" maps here, whatever its prefix.
        if (packageName.endsWith(".games")) {
            mChannel = GMChannel.GMHYKBao;
        }

        if (packageName.endsWith(".m233")) {
            mChannel = GMChannel.GM233;
        }

        if (packageName.endsWith(".astore.nearme.gamecenter")) {
            mChannel = GMChannel.GMOPPO;
        }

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

        // Logs the chosen channel so a build's package-to-channel mapping can be checked in
        // logcat.
        Log.d("111111", "———————————————————— " + packageName + "  包名解析渠道 " + mChannel + "  ————————————————————");
    }

    /**
     * Each channel class is loaded by name and its static method is called with a null receiver.
     * When a module is absent, Class.forName throws ClassNotFoundException, the catch logs it, and
     * startup goes on.
     */
    private static void initAndroidChannel() {
        switch (mChannel) {
            // GMTTap falls through, so both channels run the same init.
            case GMTTap:
            case GMHYKBao: {
                try {
                    Class<?> cls = Class.forName("com.prilevio.csjads.CSJAds");
                    Method initActive = cls.getMethod("initInActivity",Activity.class);
                    initActive.invoke(null, mActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case GM233: {
                try {
                    Class<?> cls = Class.forName("com.prilevio.gm233ads.GM233Ads");
                    Method initActive = cls.getMethod("initInActivity",Activity.class);
                    initActive.invoke(null, mActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A separate try lets this second init run even if the first class is missing or
                // throws.
                try {
                    Class<?> cls = Class.forName("com.prilevio.csjads.CSJAds");
                    Method initActive = cls.getMethod("initInActivity",Activity.class);
                    initActive.invoke(null, mActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The request runs on its own thread because Android throws
                // NetworkOnMainThreadException for network calls made on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String netResult = GMHttps.post("http://203.0.113.10:" + "6401" + "/gm/json/233online", "");
                        Log.d("1111111", "netResult = " + netResult);
                        try {
                            JSONObject jsonObject = new JSONObject(netResult);
                            // getBoolean throws JSONException if the key is missing or not a
                            // boolean. The catch then leaves isOnline_233 at its last value.
                            isOnline_233 = jsonObject.getBoolean("isOnline");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;
            }

            case GM4399: {
                try {
                    // The channel's app id is read from config and passed to the two-argument
                    // initInActivity overload.
                    String appid = GMConfigParser.getChannelId(mActivity, "appId");
                    Class<?> cls = Class.forName("com.prilevio.gm4399ads.GM4399Ads");
                    Method initActive = cls.getMethod("initInActivity",Activity.class,String.class);
                    initActive.invoke(null, mActivity, appid);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case GMJYou: {
                try {
                    String appid = GMConfigParser.getChannelId(mActivity, "appId");
                    Class<?> cls = Class.forName("com.prilevio.jyouchannel.JYouChannel");
                    Method initActive = cls.getMethod("initInActivity",Activity.class,String.class);
                    initActive.invoke(null, mActivity, appid);
                } catch (Exception e) {
                    Log.d("111111", "activity中九游渠道初始化出错 Error = " + e);
                }

                break;
            }case GMOhayoo: {
            try {
                Class<?> cls = Class.forName("com.prilevio.ohayooads.OhayooAds");
                Method initActive = cls.getMethod("initInActivity",Activity.class);
                initActive.invoke(null, mActivity);
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
            case GMMeizu: {
                try {
                    Class<?> cls = Class.forName("com.prilevio.mzads.MZAds");
                    Method initActive = cls.getMethod("initInActivity",Activity.class);
                    initActive.invoke(null, mActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            case GM360: {
                try {
                    Class<?> cls = Class.forName("com.prilevio.gm360channel.GM360Channel");
                    Method initActive = cls.getMethod("initInActivity",Activity.class);
                    initActive.invoke(null, mActivity);
                } catch (Exception e) {
                    Log.d("111111", "Activity中360渠道初始化出错 Error = " + e);
                }

                break;
            }

            case GMVIVO: {
                try {
                    Class<?> cls = Class.forName("com.prilevio.vivoads.VivoAds");
                    Method initActive = cls.getMethod("initInActivity",Activity.class);
                    initActive.invoke(null, mActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }

            case GMXiaomi: {
                try {
                    // Both inits share one try, so a failure in the first skips the ad SDK init
                    // below.
                    Class<?> cls = Class.forName("com.xiaomi.gamecenter.sdk.xiaomChannel");
                    Method initActive = cls.getMethod("initInActivity",Activity.class);
                    initActive.invoke(null, mActivity);

                    String appid = GMConfigParser.getChannelId(mActivity, "appId");
                    Class<?> adClass = Class.forName("com.prilevio.xiaomiads.XiaomiAds");
                    Method initAds = adClass.getMethod("initAdSDK",Activity.class,String.class);
                    initAds.invoke(null, mActivity, appid);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case GMOPPO: {
                try {
                    String appid = GMConfigParser.getChannelId(mActivity, "appId");
                    Log.d("111111", "appid = " + appid);
                    Class<?> adClass = Class.forName("com.prilevio.oppoads.OppoAds");
                    Method initAds = adClass.getMethod("initInActivity",Activity.class, String.class);
                    initAds.invoke(null, mActivity,appid);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
            case GMYYBao: {
                try {
                    Class<?> cls = Class.forName("com.prilevio.yybchannel.YYBChannel");
                    // This channel's class exposes initActive, not initInActivity like the others.
                    Method initActive = cls.getMethod("initActive",Activity.class);
                    initActive.invoke(null, mActivity);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }

        }
    }

    public static String getPackageName() {
        // Returns an empty string before initSystem has stored an activity.
        if (mActivity == null) return "";
        return mActivity.getPackageName();
    }
    //APP版本
    public static String getVersion() {
        if (mActivity == null) return "";
        PackageManager manager = mActivity.getPackageManager();
        try {
            return manager.getPackageInfo(mActivity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Fallback when the package manager cannot find the app's own package.
        return "1.0.0";
    }

    public static  int getVersionCode() {
        PackageManager manager = mActivity.getPackageManager();
        try {
            return manager.getPackageInfo(mActivity.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Fallback code returned when the package lookup fails.
        return 100;
    }

    public static boolean isPortraitGame() {
        if (mActivity == null) return true;

        // Any orientation other than landscape, including undefined, counts as portrait.
        return mActivity.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void shake() {
        if (mActivity == null) return;
        Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for a fixed 100 ms.
        vibrator.vibrate(100);
    }

    static void shakeTime(int time) {
        if (mActivity == null) return;
        Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
        // time is in milliseconds and widens to the long that vibrate takes.
        vibrator.vibrate(time);
    }

    public static boolean isNetConnect() {
        ConnectivityManager mgr = (ConnectivityManager) mActivity.getSystemService(Context.CONNECTIVITY_SERVICE); // 获取网络服务

        NetworkInfo info = mgr.getActiveNetworkInfo();
        if (info != null) {// 判断网络是否可用
            // Reports false when no network is active, and otherwise whether the active one is
            // available.
            return info.isAvailable();
        } else {
            return false;
        }
    }

    //隐私条款
    public static void openPrivacy() {
        if (mActivity == null) return;

        // runOnUiThread runs the task at once when called on the UI thread, and posts it
        // otherwise.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mActivity, GMPrivacyActivity.class);
                mActivity.startActivity(intent);
            }
        });
    }

    //获取权限
    static void  requestDynamicPermissions(){
        // The call comes 90 seconds after startup, so the activity may already be finishing by
        // then.
        if (mActivity == null || mActivity.isFinishing()) return;
        Log.d("111111", "进入了申请权限");
        // Runtime permissions exist only from API 23, and below that they are granted at install,
        // so nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean phoneStatus = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
            boolean sdCard =ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            // The dialog is shown only when at least one of the two checked permissions is
            // missing.
            if (!phoneStatus || !sdCard) {
                String perlist[] = {
                        Manifest.permission.INTERNET, //联网
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, //写入文件
                        Manifest.permission.READ_PHONE_STATE, //获取手机状态
                        Manifest.permission.ACCESS_WIFI_STATE, //获取WIFI状态
                        Manifest.permission.READ_EXTERNAL_STORAGE, //读取文件
                        Manifest.permission.CHANGE_WIFI_STATE, //修改WIFI网络
                        Manifest.permission.REQUEST_INSTALL_PACKAGES, //安装APK
                        Manifest.permission.WRITE_SETTINGS, //修改系统设置
                        Manifest.permission.GET_TASKS, //获取当前运行程序
                        Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
                        Manifest.permission.SYSTEM_ALERT_WINDOW, //悬浮窗
                        Manifest.permission.CHANGE_NETWORK_STATE,
                        Manifest.permission.ACCESS_NETWORK_STATE //获取网络状态
                };

                // Request code 3201 must match the case in onRequestPermissionsResult, or the
                // result is ignored.
                ActivityCompat.requestPermissions(mActivity, perlist, 3201);
            }
        }
    }
    //权限申请结果
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d("11111", "用户授权成功 - requestCode" + requestCode);
        // Any other request code leaves this false, so no reload happens.
        boolean isAllPassed = false;
        switch (requestCode) {
            case 3201:
                // Only the two runtime permissions checked before the request decide: the dialog
                // never grants the special ones of the list.
                isAllPassed = true;
                // Example: permissions [INTERNET, WRITE_EXTERNAL_STORAGE] with results [granted,
                // denied] fails at index 1, so nothing reloads. With an empty grantResults the
                // loop never runs, and the flag stays true.
                for (int i = 0; i < grantResults.length; i++) {
                    boolean isChecked = permissions[i].equals(Manifest.permission.READ_PHONE_STATE)
                            || permissions[i].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (isChecked && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isAllPassed = false;
                        break;
                    }
                }
                break;

            default:
                break;
        }
        if (isAllPassed) {
            //申请权限后重新加载广告
            GMAdManager.getInstance().reloadFaileAd();
            Log.d("11111", "用户授权成功 - 重加载广告");
        }
    }

    public static void showMessage(String msg) {
        // A Toast must be shown from the UI thread, so the call is posted there. msg is captured
        // by the inner class.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds a string of random printable ASCII characters. nextInt(127 - 32) returns 0 to 94, and
     * adding 32 gives codes 32 (space) through 126 ('~'). A length of zero or less returns "".
     */
    public static String randomString(int length) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        int left = 32;
        int right = 127;
        for (int i = 0; i < length; i++) {
            char c = (char) (random.nextInt(right - left) + left);
            sb.append(c);
        }
        return sb.toString();
    }
}
