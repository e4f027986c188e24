/*
 * Sets up the on-screen spots for ads and drives a list of ad objects that it handles only through
 * reflection. init must run first: it stores the activity, seeds the interstitial time window,
 * adds a bottom banner container and an inflated native-ad layout to the activity, and starts
 * loading at once for channels that need no SDK startup. For other channels, adSdkInitResult(true)
 * fetches the config list and starts loading later. The open methods check the shared ready flag
 * and list, then pick an ad object by its public "type", "adStatus" and "priority" fields and call
 * its open method on the UI thread. Ad objects report back through the static videoGiveReward,
 * nativeAdOpenResutle and nativeAdClosed hooks.
 */
package com.prilevio.core;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class GMAdManager {
    /**
     * Single shared instance, created lazily by getInstance under a class-level lock.
     */
    private static GMAdManager mSingleton ;
    private GMAdManager(){}
    /**
     * Static so that the static adSdkInitResult can reach it; every runOnUiThread call here reads
     * it, so init must have run before any other method.
     */
    public static Activity mActivity;
    public ViewGroup bannerContainer;
    public ViewGroup nativeAdContainer;
    public View nativeView;

    /**
     * Stays null until a config fetch. Each entry is expected to expose public fields "type",
     * "adStatus" and "priority" and no-arg methods such as loadAds and reloadAd.
     */
    private List<Object> adObjList = null;
    /**
     * Gate read by whetherBaseConditionsMeet and openNativeAd; set by init for channels that need
     * no SDK startup, or by a successful adSdkInitResult.
     */
    private boolean isAdSdkInitSuccess = false; // 渠道SDK是否初始化成功

    public static GMAdManager getInstance(){
        if (mSingleton == null){
            synchronized (GMAdManager.class){
                if (mSingleton == null){
                    mSingleton = new GMAdManager();
                }
            }
        }
        return mSingleton;
    }

    public void init(Activity activity){
        mActivity = activity;
        // 把当前时间戳写入缓存
        long timeStamp = System.currentTimeMillis()/1000;
        // writeKeyValue goes through GMCacheData's own activity, so GMCacheData.initCache must be
        // called first. Seeding "now" makes isInterstitialLimitBytime report a limit for the first
        // 60 seconds after init.
        GMCacheData.writeKeyValue(GMCacheData.k_InterstitalOpenTime, timeStamp+"");

        // 获取banner自适应高度  宽/高 ＝ 320/50
        WindowManager wm = mActivity.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int adWidth = 320;
        // Keeps the 320:50 ratio across the full width. For example, 1080 px wide gives
        // 1080/320*50 = 168.75, truncated to 168 px.
        int adHeight = (int)((double)outMetrics.widthPixels/adWidth*50);
        // Created on the calling thread so the field is set before the posted runnable attaches
        // it.
        bannerContainer = new FrameLayout(mActivity);
        bannerContainer.setBackgroundColor(Color.WHITE);
        // 在主线程中创建banner容器
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout relativeLayout = new RelativeLayout(mActivity);
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                RelativeLayout.LayoutParams lpBanner = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, adHeight);
                lpBanner.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                lpBanner.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                lpBanner.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                relativeLayout.addView(bannerContainer, lpBanner);
                mActivity.addContentView(relativeLayout, lp);
                bannerContainer.setVisibility(View.INVISIBLE);
            }
        });

        // 导入原生广告布局
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rlp.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);

                LayoutInflater inflater = LayoutInflater.from(mActivity);
                // Inflated with no parent; addContentView supplies its layout params. openNativeAd
                // later looks up the inner container by id.
                nativeView = inflater.inflate(R.layout.gm_nativead_layout, null);
                nativeView.setVisibility(View.INVISIBLE);
                mActivity.addContentView(nativeView, rlp);
            }
        });

        // The three listed channels skip waiting for a channel SDK; every other channel waits for
        // adSdkInitResult.
        boolean isNeedInitialSdk = true;
        switch (GMCoreManager.mChannel){
            case GMHYKBao:
                isNeedInitialSdk = false;
                break;
            case GMTTap:
                isNeedInitialSdk = false;
                break;
            case GMOPPO:
                isNeedInitialSdk = false;
                break;
            default:
                break;
        }
        // The ready flag is set before the config check, so a null or empty list leaves the flag
        // true with nothing loaded, and whetherBaseConditionsMeet then rejects the later opens.
        if (isNeedInitialSdk == false) {
            isAdSdkInitSuccess = true;
            // 通过反射获取配置数组
            this.adObjList = GMConfigParser.getConfigAds(mActivity);
            Log.d("11111", "ad list = " + this.adObjList);
            if (this.adObjList == null || this.adObjList.size() == 0) {
                Log.d("1111111", "————————————————  获取广告配置异常  ————————————————");
                return;
            }
            startLoadAds();
        }
    }

    /**
     * Entry point for the channel SDK's startup result. It uses getInstance and the static
     * activity, so init must already have run; on failure the flag stays false and nothing loads.
     */
    public static void adSdkInitResult(boolean isSuccess){
        if (isSuccess == false) {
            Log.d("1111111", "————————————————  渠道SDK初始化失败  ————————————————");
        }else{
            Log.d("1111111", "————————————————  渠道SDK初始化成功  ————————————————");
            GMAdManager manager = getInstance();
            // The flag is set before the list is checked, so a null list leaves the flag true
            // while adObjList is null.
            manager.isAdSdkInitSuccess = true;
            // 通过反射获取配置数组
            manager.adObjList = GMConfigParser.getConfigAds(mActivity);
            if (manager.adObjList == null){
                Log.d("1111111", "————————————————  获取广告配置失败  ————————————————");
                return;
            }

            if (manager.adObjList.size() == 0){
                Log.d("1111111", "————————————————  获取广告配置为空  ————————————————");
                return;
            }

            Log.d("1111111", "————————————————  获取广告配置成功  ————————————————");

            GMAdManager.getInstance().startLoadAds();
        }
    }

    // 开始加载广告
    public void startLoadAds(){
        // Calls the no-arg loadAds on every config object. A failure on one object is printed and
        // the loop goes on to the next.
        Log.d("111111", "————————————————  开始加载广告"+adObjList.size()+"条广告配置  ————————————————");
        for (int i = 0; i < adObjList.size(); i++) {
            Object obj = adObjList.get(i);
            Class c = obj.getClass();
            try {
                Method method = c.getMethod("loadAds");
                method.invoke(obj);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    // 判断打开广告三个方法的基础条件是否满足
    private boolean whetherBaseConditionsMeet(){
        // Both a ready flag and a non-empty list are needed; banner, interstitial, video,
        // getTargetAd and reloadFaileAd all stop here otherwise.
        if (isAdSdkInitSuccess == false){
            Log.d("111111", "————————————————  不满足打开广告的基础条件  ————————————————  ");
            return false;
        }
        if (adObjList == null || adObjList.size() <= 0){
            Log.d("111111", "————————————————  不满足打开广告的基础条件  ————————————————  ");
            return false;
        }
        return true;
    }

    /*右侧原生广告*/
    public void openNativeAd(final float topRatio, final float leftRatio, final float bottomRatio, final float rightRatio,
                             final NativeAdOpenResult nativeAdOpenResultCallback){
        // The list may be missing although the init flag is set, when the config fetch failed.
        if (isAdSdkInitSuccess == false || adObjList == null){
            return;
        }
        // On these two channels the ratios and the callback are ignored and an interstitial is
        // shown instead.
        if (GMCoreManager.mChannel == GMChannel.GMVIVO || GMCoreManager.mChannel == GMChannel.GMXiaomi){
            openInterstitialAd();
            return;
        }
        // closeNativeAd clears the static callback, so the new callback must be stored after it,
        // not before.
        closeNativeAd();
        GMAdManager.nativeAdOpenResultCallback = nativeAdOpenResultCallback;
        final Point size = new Point();
        WindowManager wm = mActivity.getWindowManager();
        wm.getDefaultDisplay().getRealSize(size);
        final int screenWidth = size.x;
        final int screenHeight = size.y;

        // Ratios are fractions of the real screen size measured in from each edge. For example,
        // 1920x1080 with left 0.5, right 0.25, top 0.25 and bottom 0.25 gives x=960, y=270,
        // width=480, height=540.
        final int x = (int)(screenWidth * leftRatio);
        final int y = (int)(screenHeight * topRatio);
        final int width = (int)(screenWidth * (1 - leftRatio - rightRatio));
        final int height = (int)(screenHeight * (1 - topRatio - bottomRatio));
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                nativeView.setVisibility(View.VISIBLE);
                nativeAdContainer = nativeView.findViewById(R.id.native_container_id);
                // The cast requires the container's layout params to be AbsoluteLayout ones; any
                // other type throws ClassCastException on the UI thread.
                AbsoluteLayout.LayoutParams lp = (AbsoluteLayout.LayoutParams) nativeAdContainer.getLayoutParams();
                lp.x = x;
                lp.y = y;
                lp.width = width;
                lp.height = height;
                nativeAdContainer.setLayoutParams(lp);
                nativeAdContainer.setBackgroundColor(Color.WHITE);

                // The first object whose type is exactly "native" is used; its load status is not
                // checked.
                Object target = null;
                for (int i = 0; i < adObjList.size(); i++){
                    Object obj = adObjList.get(i);
                    Class c = obj.getClass();
                    Field field = null;
                    try {
                        field = c.getField("type");
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    String type = null;
                    try {
                        type = field.get(obj).toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if (type.equals("native")){
                        target = obj;
                        break;
                    }
                }
                Log.d("11111", "target = "+target);
                if (target != null){
                    try {
                        // Passes the container and its pixel size. An exception is only logged,
                        // and the open result reaches the caller later through
                        // nativeAdOpenResutle.
                        Method method = target.getClass().getMethod("openNativeAd",ViewGroup.class,int.class,int.class);
                        method.invoke(target, nativeAdContainer,width, height);
                    }catch (Exception e){
                        Log.d("11111", "调用打开native广告出错!");
                    }
                }
            }
        });
    }
    /**
     * Set by openNativeAd, cleared by closeNativeAd and fired by nativeAdOpenResutle.
     */
    private static NativeAdOpenResult nativeAdOpenResultCallback;

    /**
     * Static hook so that an ad object can close the native ad without holding the instance.
     */
    public static void nativeAdClosed(){
        GMAdManager.getInstance().closeNativeAd();
    }

    public void closeNativeAd(){
        // The callback is dropped at once on the caller's thread, while the view cleanup runs on
        // the UI thread.
        nativeAdOpenResultCallback = null;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (nativeAdContainer != null){
                    nativeAdContainer.removeAllViews();
                }
                nativeView.setVisibility(View.INVISIBLE);
            }
        });
    }

    /*底部横幅*/
    public void openBannerAd(){
        if (whetherBaseConditionsMeet() == false){
            return;
        }
        // The GM233 channel shows no banner.
        if (GMCoreManager.mChannel == GMChannel.GM233){
            return;
        }
        // runOnUiThread either runs at once on the UI thread or queues in order, so the old banner
        // is removed before the new one opens.
        closeBannerAd();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                bannerContainer.setVisibility(View.VISIBLE);
                Object target = null;
                for (int i = 0; i < adObjList.size(); i++){
                    Object obj = adObjList.get(i);
                    Class c = obj.getClass();
                    Field field = null;
                    try {
                        field = c.getField("type");
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                    String type = null;
                    try {
                        type = field.get(obj).toString();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    // The first exact, case-sensitive "Banner" match is used whatever its load
                    // status.
                    if (type.equals("Banner")){
                        target = obj;
                        break;
                    }
                }
                if (target != null){
                    try {
                        Method method = target.getClass().getMethod("openBannerAd",ViewGroup.class);
                        method.invoke(target, bannerContainer);
                    }catch (Exception e){
                        Log.d("11111", "调用打开banner广告出错!");
                    }
                }
            }
        });
    }
    public void closeBannerAd(){
        Log.d("111111", "close banner Ad");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bannerContainer != null){
                    bannerContainer.removeAllViews();
                    // Hidden as well as emptied, so the white container does not stay on screen
                    // with no ad in it.
                    bannerContainer.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    // 插屏
    public void openInterstitialAd(){
        if (whetherBaseConditionsMeet() == false){
            return;
        }
        // Asks every object to reload before a ready interstitial is picked.
        reloadFaileAd();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // When nothing is ready, target is null and the resulting exception is caught
                    // and printed, so no ad opens.
                    Object target = getTargetAd("Interstitial");
                    Method method = target.getClass().getMethod("openInterstitialAd");
                    method.invoke(target);
                }catch(Exception e){
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Returns true as soon as any "RewardVideo" object reports "LoadSuccess", reading each status
     * at the moment of the call.
     */
    public boolean videoAdIsReady(){
        // 启动重新加载失败广告功能
        reloadFaileAd();
        if (whetherBaseConditionsMeet() == false){
            return false;
        }
        for (int i = 0; i < adObjList.size(); i++){
            Object obj = adObjList.get(i);
            Class c = obj.getClass();
            Field field = null;
            try {
                field = c.getField("type");
            }catch(Exception e){
                e.printStackTrace();
            }
            String type = null;
            try {
                type = field.get(obj).toString();
            }catch(Exception e){
                e.printStackTrace();
            }
            Field statusField = null;
            try {
                statusField = c.getField("adStatus");
            }catch(Exception e){
                e.printStackTrace();
            }
            String adStatus = null;
            try {
                adStatus = statusField.get(obj).toString();
            }catch (Exception e){
                e.printStackTrace();
            }
            if (type.equals("RewardVideo") && adStatus.equals("LoadSuccess")){
                return true;
            }
        }
        return false;
    }

    /**
     * Static and replaced by each openVideoAd; videoGiveReward reports to whichever callback was
     * stored last.
     */
    private static RewardCallback callback;
    // 激励
    public void openVideoAd(RewardCallback rewardCallback){
        if (whetherBaseConditionsMeet() == false){
            return;
        }
        // Stored before the ad opens so that a reward report arriving from the ad object finds it.
        callback = rewardCallback;
        reloadFaileAd();
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Object target = getTargetAd("Video");
                    Log.d("111111", "target = "+target);
                    Method method = target.getClass().getMethod("openVideoAd");
                    method.invoke(target);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    // 获取满足条件的某个广告
    public Object getTargetAd(String typeStr) {
        // Maps the request to ad types: "Banner" and "tp" match their own type whatever the
        // status, "Interstitial" matches "Interstitial_normal" or "Interstitial_video", and
        // "Video" matches "RewardVideo", both only with "LoadSuccess". Any other string yields
        // null.
        if (whetherBaseConditionsMeet() == false) {
            return null;
        }
        // 存放已加载完成可以拉起的广告对像数组
        List<Object> readyList = new ArrayList<Object>();
        for (int i = 0; i < adObjList.size(); i++) {
            Object obj = adObjList.get(i);
            Class c = obj.getClass();
            Field field = null;
            try {
                field = c.getField("type");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String type = null;
            try {
                type = field.get(obj).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Field statusField = null;
            try {
                statusField = c.getField("adStatus");
            } catch (Exception e) {
                e.printStackTrace();
            }
            String adStatus = null;
            try {
                adStatus = statusField.get(obj).toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (typeStr.equals("Banner") && type.equals("Banner")) {
                readyList.add(obj);
            }
            if (typeStr.equals("tp") && type.equals("tp")) {
                readyList.add(obj);
            }
            if (typeStr.equals("Interstitial") && (type.equals("Interstitial_normal")||type.equals("Interstitial_video")) &&
                    adStatus.equals("LoadSuccess")) {
                readyList.add(obj);
            }
            if (typeStr.equals("Video") && type.equals("RewardVideo") && adStatus.equals("LoadSuccess")) {
                readyList.add(obj);
            }
        }
        Log.d("1111111", "readyList = " + readyList);
        if (readyList.size() == 0) {
            return null;
        }

        // 是否有优先级为 1 的广告
        Object hasOneObj = null;
        // The loop does not break, so the last ready object with priority "1" is chosen.
        for (int i = 0; i < readyList.size(); i++) {
            Object obj = readyList.get(i);
            Class c = obj.getClass();
            try {
                Field field = c.getField("priority");
                String priority = field.get(obj).toString();
                if (priority.equals("1")) {
                    hasOneObj = obj;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (hasOneObj != null) {
            return hasOneObj;
        }

        // 从可用数组中随机取一个广告拉起
        int random = (int) (Math.random() * 18777 % readyList.size());

        // The index always falls in [0, size). For example, a random value of 0.5 with 3 ready ads
        // gives 9388.5 % 3 = 1.5, cast to index 1.
        return readyList.get(random);
    }

    /**
     * Calls reloadAd on every object; what a reload does for an ad that is already loaded is left
     * to that object. An object that fails is printed and skipped.
     */
    public void reloadFaileAd(){
        if (whetherBaseConditionsMeet() == false) {
            return;
        }
        for (int i = 0; i < adObjList.size(); i++) {
            try{
                Object obj = adObjList.get(i);
                Class c = obj.getClass();
                Method method = c.getMethod("reloadAd");
                method.invoke(obj);
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    // 判断是否满足打开广告的条件,没有正在打开的激励广告才可执行打开激励广告操作
    private boolean whetherOpenConditionsMeet(){
        // Returns false if any interstitial or reward object has status "Opened". Any reflection
        // error ends the scan early with true.
        try{
            for (int i = 0; i < adObjList.size(); i++){
                Object obj = adObjList.get(i);
                Class c = obj.getClass();
                Field field = c.getField("adStatus");
                String adStatus = field.get(obj).toString();
                String adType = c.getField("type").get(obj).toString();
                if (adType.equals("Interstitial_normal") || adType.equals("Interstitial_video") || adType.equals("RewardVideo")) {
                    if (adStatus.equals("Opened")) {
                        return false;
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Static hook for the reward outcome: only the string "1" counts as a reward, and without a
     * stored callback the call does nothing.
     */
    public static void videoGiveReward(String isGiveReward){
        // 广告观看完毕，是否发放奖励
        if (callback != null){
            Log.d("11111", "adManager 发放奖励结果 = "+isGiveReward);
            if (isGiveReward.equals("1")){
                callback.isGiveReward(true);
            }else{
                callback.isGiveReward(false);
            }
        }

    }

    /**
     * Reads the stored seconds, which default to "0". If there is no stored time or more than 60 s
     * have passed, it stores now and returns false (not limited). For example, stored 1000 and now
     * 1061 gives false and stores 1061, while now 1060 gives true. Each unlimited answer starts a
     * new window.
     */
    public static boolean isInterstitialLimitBytime (){
        // 两次打开插屏操作时间间隔限制(1分钟)
        String lastTime = GMCacheData.readByKey(GMCacheData.k_InterstitalOpenTime);
        long last = Long.parseLong(lastTime);
        long current = System.currentTimeMillis()/1000;
        if (lastTime.equals("0") || (current - last > 60)){
            last = current;
            GMCacheData.writeKeyValue(GMCacheData.k_InterstitalOpenTime, ""+last);
            return false;
        }
        return true;
    }

    /**
     * Forwards to the callback stored by openNativeAd and does nothing once closeNativeAd has
     * cleared it.
     */
    public static void nativeAdOpenResutle(boolean isSuccess){
        if (nativeAdOpenResultCallback != null){
            nativeAdOpenResultCallback.openResult(isSuccess);
        }
    }

    /**
     * Called by GMApplication when the last started activity stops; the body is empty, so going to
     * the background triggers no ad action.
     */
    public void enterBackground(){
    }
}
