/*
 * Initializes the ad SDK from Application setup. It reads the app's manifest meta-data and picks
 * an app-id key by channel name. It keeps one underscore-separated piece of that value and passes
 * it to TTAdSdk.init with a fixed configuration. A missing package info or id returns without
 * calling init.
 */
package com.prilevio.csjads;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class CSJAdManager {

     static Activity mActivity;
    //穿山甲初始化（必须配置）
   public static void initInApplication(Application application, String channel){
        String appIdCSJ = null;
       ApplicationInfo appInfo = null;
       try {
           appInfo = application.getPackageManager().getApplicationInfo(application.getPackageName(),PackageManager.GET_META_DATA);
       } catch (PackageManager.NameNotFoundException e) {
           e.printStackTrace();
       }
       if(appInfo == null){
           Log.d("11111", "GMTjManager 中 获取appIfo 失败");
           return;
       }
       // Only these two channel strings select a key. Any other channel leaves appIdCSJ null and
       // ends at the check below, and a null channel throws NullPointerException here.
       if(channel.equals("GMHYKBao")){
           appIdCSJ = appInfo.metaData.getString("HYKB_APPID");
       }else if(channel.equals("GMTTap")){
           appIdCSJ = appInfo.metaData.getString("TAPTAP_APPID");
       }

        if(appIdCSJ == null){
            Log.d("11111", "appId = " + appIdCSJ);
            return;
        }


        // Index 1 is the text between the first and second underscore, so "x_12345" gives "12345".
        // A value with no underscore throws ArrayIndexOutOfBoundsException.
        appIdCSJ = appIdCSJ.split("_")[1];
        Log.d("11111", "appId = " + appIdCSJ);


        TTAdSdk.init(application,
                new TTAdConfig.Builder()
                        .appId(appIdCSJ)
                        .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .appName("appName")
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .debug(false)
                        .directDownloadNetworkType(4, 5) //允许直接下载的网络状态集合
                        .supportMultiProcess(true)//是否支持多进程
                        .build());


    }

}
