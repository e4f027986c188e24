/*
 * Wraps the Umeng analytics calls: initialisation with a channel name and an app key read from the
 * application's manifest meta-data, resume and pause reports for each activity, and event counts
 * without a label.
 */
package com.prilevio.umengtj;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

/**
 * 友盟统计, reached by GMTjManager through reflection.
 */
public class GamaUmengTj {

    // 友盟初始化，appKey 来自 meta-data UMENG_APPKEY
    public static void tjInitSDK(Application application, String channel) {
        ApplicationInfo appInfo = null;
        try {
            appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // If the package lookup failed, the failure is logged and UMConfigure.init is not called.
        if (appInfo == null) {
            Log.d("11111", "GamaUmengTj 中 获取appIfo 失败");
            return;
        }
        // The key has to be stored as a string meta-data entry for getString to return it.
        String appKey = appInfo.metaData.getString("UMENG_APPKEY");
        // UMConfigure.init receives the phone device type and an empty last argument.
        UMConfigure.init(application, appKey, channel, UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public static void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    public static void tjEvent(Activity activity, String event) {
        MobclickAgent.onEvent(activity, event);
    }
}
