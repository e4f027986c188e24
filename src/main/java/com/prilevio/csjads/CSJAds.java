/*
 * Wraps one ad placement per instance. setParams stores the type and placement code and fetches
 * the SDK manager, loadAds creates the loader and dispatches on the type string, and the open
 * methods show whatever ad object the last successful load stored. Every SDK callback goes through
 * statusChangeCallback, which keeps adStatus current and reports reward outcomes to GMAdManager by
 * reflection. Reward video, full-screen and image interstitial ads reload from their own
 * callbacks, and reloadAd retries after other outcomes. The Activity and orientation are static
 * and shared by all instances, so initInActivity must run before any instance is used.
 */
package com.prilevio.csjads;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.lang.reflect.Method;
import java.util.List;

public class CSJAds {

    public String type;  //任务 type
    public String placecode;  //任务 placecode
    public int priority;  //任务 优先级
    public String appid;   //appId use csj
    public String appSecret;    //appkey or  seckey
    public String agent = "CSJ";
    public String adStatus = "Loading"; //广告状态，正在加载  Loading   加载失败 LoadFailed   加载成功 LoadSuccess   成功打开 Opened  打开失败 OpenFailed  已关闭 Closed  点击了广告 Clicked  奖励已经发放 GiveReward
    /**
     * Set by the reward-verify callback, then read and cleared when the reward video closes, so a
     * verified reward is reported once per showing.
     */
    public Boolean isGiveReward = false;

    /**
     * Static and shared by every instance. Set only by initInActivity, it is the context for
     * permission requests, loader creation, showing ads, px-to-dp conversion and the UI-thread
     * post for native ads.
     */
    private static Activity mActivity;
    /**
     * Read by the load methods to choose the slot orientation and by SplashActivity to lock its
     * own orientation.
     */
    public static boolean isPortrait = true;
    /**
     * Null until setParams runs, and loadAds dereferences it when it first creates the loader.
     */
    private TTAdManager manager;   //广告管理类
    /**
     * Created once in loadAds and reused for every later load on this instance. The load and open
     * methods call it without a null check, so loadAds must have run first.
     */
    private TTAdNative mTTAdNative = null;   //  广告load 对象
    private TTRewardVideoAd mRewardVideoAd = null; //视频广告对象
    private TTFullScreenVideoAd mFullScreenVideoAd = null;   //全屏视频广告对象
    private TTNativeExpressAd mInterstitialAd = null;   //插屏广告对象
    /**
     * Holds only the most recent native ad; each successful openNativeAd load replaces it.
     */
    private TTNativeExpressAd mNativeAd = null;   //原生广告对象

    // 广告方法 方法区域
    public static void initInActivity(Activity activity){
        Log.d("111111", "————————————————  穿山甲广告获取Activity成功  ————————————————");
        CSJAds.mActivity = activity;
        // Only landscape and portrait change isPortrait. Any other orientation value keeps the
        // previous one, which starts as true.
        int orientation = CSJAds.mActivity.getResources().getConfiguration().orientation;
        if(orientation == Configuration.ORIENTATION_LANDSCAPE){  //程序在横屏的状态下
            isPortrait = false;
        }else if(orientation == Configuration.ORIENTATION_PORTRAIT)  //程序在竖屏的状态下
            isPortrait = true;
    }


    //设置广告数据，Load广告之前调用
    public void setParams(String type, String placecode, String priority){
        this.type = type;
        this.placecode = placecode;
        // Priority arrives as text, and a non-numeric value throws NumberFormatException before
        // manager is set.
        this.priority = Integer.parseInt(priority);

        manager =  TTAdSdk.getAdManager();//创建TTAdManager实例
        // Passes the static Activity, which is null until initInActivity has run.
        manager.requestPermissionIfNecessary(mActivity); //请求权限
    }

    //初始加载广告
    public void loadAds(){

        if(mTTAdNative == null){
            mTTAdNative = manager.createAdNative(mActivity);//创建广告类
        }
        // The type checks are independent ifs on exact strings. A type matching none of them loads
        // nothing here; banner and native placements load only when openBannerAd or openNativeAd
        // is called.
        if(type.equals("Interstitial_normal")){ //图文插屏广告
            gamaLoadInterstital();
        }
        if(type.equals("RewardVideo")){ //视频广告
            gamaLoadVideoAd();
        }
        if(type.equals("Interstitial_video")){ //全屏视频广告
            gamaLoadFullScreenVideo();
        }
        // Splash ads are not loaded in this class. SplashActivity is started with the placement
        // code under the extra key "placeCode", which it reads back in onCreate.
        if(type.equals("Splash")){ //开屏广告
            Log.d("111111111", "CSJ开屏广告 placecode = " + placecode);
            Intent intent = new Intent(mActivity,SplashActivity.class);
            intent.putExtra("placeCode",placecode);
            mActivity.startActivity(intent);

        }
    }

    //广告未加载成功时重新加载，之后的补充加载依靠广告自身回调函数中调用
    public void reloadAd(){
        // Each line reloads only when its type matches and the last status is anything but
        // LoadSuccess. A placement that is Loading, Opened or Closed is therefore also reloaded,
        // while splash, banner and native types never are.
        if(type.equals("RewardVideo") && !adStatus.equals("LoadSuccess"))                         gamaLoadVideoAd();    //视频广告
        if(type.equals("Interstitial_video") && !adStatus.equals("LoadSuccess"))             gamaLoadFullScreenVideo(); //全屏视频广告
        if(type.equals("Interstitial_normal") && !adStatus.equals("LoadSuccess"))             gamaLoadInterstital(); //图文插屏广告
    }

    //广告装填状态发生改变的回调
    private void statusChangeCallback(String status){
        // The status is stored before any reporting, so adStatus already holds GiveReward or
        // GiveReward-NO while videoGiveReward runs.
        adStatus = status;
        if(status.equals("GiveReward")){
            try {
                // Looked up by name at run time. If the class or method is absent or the call
                // throws, the exception is printed and the new status still stands.
                Method method = Class.forName("com.prilevio.core.GMAdManager").getMethod("videoGiveReward",String.class);
                method.invoke(null,"1");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reports a denied reward as "0" through the same static method that receives "1" for a
        // granted one.
        if(status.equals("GiveReward-NO")){
            try {
                Method method = Class.forName("com.prilevio.core.GMAdManager").getMethod("videoGiveReward",String.class);
                method.invoke(null,"0");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    //初始化加载Reward Video广告
    public void gamaLoadVideoAd(){
        // Marks the instance Loading before the request, so a reloadAd call before this request
        // returns starts another one.
        statusChangeCallback("Loading");   //广告正在加载

        AdSlot adSlot;
        // The two slots differ only in setOrientation: 1 for portrait, 2 for landscape.
        if(isPortrait) //竖屏
            adSlot = new AdSlot.Builder()
                .setCodeId(placecode)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)// 这个参数设置即可，不影响手动适配
                .setRewardName("金币") // 奖励的名称
                .setRewardAmount(1)  //奖励的数量
                .setUserID("user123")//用户id
                .setOrientation(1) //控制视频方向：竖屏
                .build();
        else   //横屏
            adSlot = new AdSlot.Builder()
                    .setCodeId(placecode)
                    .setSupportDeepLink(true)
                    .setAdCount(1)
                    .setImageAcceptedSize(1080, 1920)// 这个参数设置即可，不影响手动适配
                    .setRewardName("金币") // 奖励的名称
                    .setRewardAmount(1)  //奖励的数量
                    .setUserID("user123")//用户id
                    .setOrientation(2) //控制视频方向：横屏
                    .build();

        Log.d("111111", "CSJ 开始加载视频广告 placeCode = " + placecode);

        mTTAdNative.loadRewardVideoAd(adSlot,new TTAdNative.RewardVideoAdListener(){
            @Override
            public void onError(int errorcode, String errorMsg) {
                Log.d("111111", "CSJ 视频加载失败ErrorCode = " + errorcode + "   ErrorMsg = " + errorMsg);
                statusChangeCallback("LoadFailed");

            }
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {   //广告加载成功
                Log.d("111111", "CSJ 视频加载成功");
                statusChangeCallback("LoadSuccess");
                // Each successful load replaces mRewardVideoAd and attaches a fresh interaction
                // listener to the new ad.
                mRewardVideoAd = ttRewardVideoAd;
                mRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        statusChangeCallback("Opened");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        statusChangeCallback("Clicked");
                    }

                    @Override
                    public void onAdClose() {

                        // The flag is cleared before reporting, GiveReward is reported before
                        // Closed, and the reload runs last and sets Loading. A closed video with a
                        // verified reward therefore passes through GiveReward, Closed and Loading
                        // in that order.
                        if(isGiveReward){
                            isGiveReward = false;
                            statusChangeCallback("GiveReward");
                        }
                        statusChangeCallback("Closed");
                        gamaLoadVideoAd();  //重新Load Reward Video 广告
                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() { }

                    @Override
                    public void onVideoError() {
                        // A playback error reports a denied reward ("0") and leaves adStatus at
                        // OpenFailed. No reload starts here, but reloadAd will reload because the
                        // status is not LoadSuccess.
                        statusChangeCallback("GiveReward-NO");
                        statusChangeCallback("OpenFailed");

                    }

                    @Override
                    public void onRewardVerify(boolean b, int i, String s) { //激励发生奖励事件
                        // Only the verified flag is kept; the amount and name arguments are
                        // ignored, and nothing is reported until onAdClose.
                        isGiveReward = b;
                    }
                });

            }

            @Override
            public void onRewardVideoCached() {
                Log.d("CSJ","缓存成功");
            }
        });

    }

    // 播放激励视频广告
    public void openVideoAd(){
        Log.d("11111", "进入CSJ 播放视频方法");
        // Shows whatever ad the last successful load stored, without checking adStatus. Before any
        // load succeeds this does nothing.
        if(mRewardVideoAd != null){
            mRewardVideoAd.showRewardVideoAd(mActivity);
        }
    }

    //加载全屏视频广告
    public void gamaLoadFullScreenVideo(){
        Log.d("11111", "gamaLoadFullScreenVideo ");
        AdSlot adSlot;
        // Uses the same orientation codes as the reward video: 1 for portrait, 2 for landscape.
        if(isPortrait)
            adSlot = new AdSlot.Builder()
                    .setCodeId(placecode)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)// 这个参数设置即可，不影响手动适配
                    .setOrientation(1) //控制视频方向：竖屏
                    .build();
        else
            adSlot = new AdSlot.Builder()
                    .setCodeId(placecode)
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)// 这个参数设置即可，不影响手动适配
                    .setOrientation(2) //控制视频方向：横屏
                    .build();

        // Unlike the reward video, this path does not set Loading first, so adStatus changes only
        // when a load callback arrives.
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int errorcode, String errorMsg) {
                statusChangeCallback("LoadFailed");
                Log.d("11111","CSJ FullScreen ad LoadFailed " +  "Errorcode = " + errorcode + "  ErrorMsg = " + errorMsg);
            }

            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {       //广告加载成功
                statusChangeCallback("LoadSuccess");
                mFullScreenVideoAd = ttFullScreenVideoAd;
                mFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                            statusChangeCallback("Opened");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        statusChangeCallback("Clicked");
                    }

                    @Override
                    public void onAdClose() {
                        statusChangeCallback("Closed");
                    }

                    // The next full-screen ad is requested when playback completes or is skipped
                    // rather than when the ad closes.
                    @Override
                    public void onVideoComplete() {
                        //重新Load 全屏视频广告
                        gamaLoadFullScreenVideo();
                    }

                    @Override
                    public void onSkippedVideo() {
                        //重新Load 全屏视频广告
                        gamaLoadFullScreenVideo();
                    }
                }); //广告互动监听
            }
        }); //广告加载监听

    }

    //加载图文插屏广告
    public void gamaLoadInterstital(){
        // No orientation is set for this slot, so the same request is made in portrait and
        // landscape.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placecode)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(320, 300)   //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {

            //错误回调
            @Override
            public void onError(int errorcode, String errorMsg) {
                statusChangeCallback("LoadFailed");
                Log.d("11111","CSJ FullScreen ad LoadFailed " +  "Errorcode = " + errorcode + "  ErrorMsg = " + errorMsg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list counts as a failed load. Otherwise only the first ad is
                // kept, matching the requested count of 1.
                if (ads == null || ads.size() == 0){
                    statusChangeCallback("LoadFailed");
                    return;
                }


                statusChangeCallback("LoadSuccess");
                mInterstitialAd = ads.get(0);
                // render is called before the listener is attached, and onRenderSuccess does
                // nothing, so the ad stays unseen until openInterstitialAd shows it.
                mInterstitialAd.render();   //立即渲染 插页广告
                mInterstitialAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        // Dismissal sets Closed and requests the next interstitial at once, which
                        // replaces mInterstitialAd when it loads.
                        statusChangeCallback("Closed");
                        //  重新Load 图文插屏广告
                        gamaLoadInterstital();
                    }

                    @Override
                    public void onAdClicked(View view, int i) {
                        statusChangeCallback("Clicked");
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        statusChangeCallback("Opened");

                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        // A render failure sets OpenFailed without reloading, and reloadAd will
                        // retry because the status is no longer LoadSuccess.
                        statusChangeCallback("OpenFailed");

                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {

                    }
                });

            }
        });

    }

    // 像素值转换为 dp
    private int px2dip(float pxValue) {
        // density is the px-per-dp factor, and adding 0.5 before the int cast rounds positive
        // values to the nearest dp. For example, 101 px at density 2.0 gives 50.5 + 0.5 = 51.0,
        // cast to 51.
        final float scale = mActivity.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Loads a native express ad sized to the caller's container, with width and height given in px
     * and converted to dp, and places its rendered view into vg.
     */
    public void openNativeAd(ViewGroup vg, int width, int height){
        vg.removeAllViews();    //必须在方法都开始，去除所有广告

        // For native ads only Loading, Closed, Clicked and Opened are set. Load and render
        // failures hide vg instead of changing adStatus.
        statusChangeCallback("Loading");
        Log.i("11111111", "开始加载原生广告");
        Log.i("11111111", "vg width = " + width + "      width = " + px2dip(width));
        Log.i("11111111", "vg height = " + height + "     height = " + px2dip(height));

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placecode)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(px2dip(width), px2dip(height))   //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorcode, String errorMsg) {
                Log.d("1111111111", "原生广告加载失败 Error = " + errorMsg);
                vg.removeAllViews();   //去除原有的原生广告
                vg.setVisibility(View.INVISIBLE);  //将不显示的ViewGroup设置为INVISIBLE；
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result returns silently, leaving vg emptied, its visibility unchanged
                // and adStatus at Loading.
                if (list == null || list.size() == 0) {
                    return;
                }
                Log.d("1111111111", "原生广告加载成功");
                mNativeAd = list.get(0);
                mNativeAd.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        statusChangeCallback("Closed");
                        Log.d("111111", "onAdDismiss");
                    }

                    @Override
                    public void onAdClicked(View view, int i) {
                        statusChangeCallback("Clicked");
                        try {
                            // On click, besides setting Clicked, this calls the static no-argument
                            // nativeAdClosed on GMAdManager by reflection. Failures are printed
                            // and ignored.
                            Method method = Class.forName("com.prilevio.core.GMAdManager").getMethod("nativeAdClosed");
                            method.invoke(null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                        statusChangeCallback("Opened");
                        Log.d("111111", "onAdShow");
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        vg.setVisibility(View.INVISIBLE);   //将不显示的ViewGroup设置为INVISIBLE；
                    }

                    @Override  //渲染成功，在UI线程中添加广告到ViewGroup
                    public void onRenderSuccess(final View view, float v, float v1) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The container gets a white background and the ad view fills it
                                // with MATCH_PARENT both ways. The params are RelativeLayout ones
                                // whatever the type of vg.
                                vg.setBackgroundColor(Color.WHITE);
                                vg.removeAllViews();    //去除原有的原生广告
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                                vg.addView( view , params);
                            }
                        });
                    }
                });
                // Rendering starts only after the listener is attached.
                mNativeAd.render();


            }
        });

    }

    //播放插屏广告
    public void openInterstitialAd() {
        Log.d("11111", "openInterstitialAd type = " + type);
        // Does nothing until an ad of the matching type has loaded. The last loaded ad is shown.
        if (type.equals("Interstitial_normal") && mInterstitialAd != null) {
            mInterstitialAd.showInteractionExpressAd(mActivity);    //显示图文插屏广告
        }
        // Shown ads are not cleared from their fields, so calling this again before the next load
        // finishes passes the same object to the SDK again.
        if (type.equals("Interstitial_video") && mFullScreenVideoAd != null) {
            mFullScreenVideoAd.showFullScreenVideoAd(mActivity);  //显示全屏视频广告

        }
    }

    public void openBannerAd(final ViewGroup bannerAdContainer){
            Log.d("11111111","进入CSJ openBannerAd");
        // Reads the default display's width in px for its current orientation.
        WindowManager wm = mActivity.getWindowManager();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        // The slot uses the full screen width in dp and a 320:25 ratio for the height. For
        // example, 1080 px at density 3.0 gives 360 dp and 360 / 320 * 25 = 28.125, truncated to 28.
        int distanceWidth = px2dip(displayMetrics.widthPixels);

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(placecode)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(distanceWidth, (int) (distanceWidth / 320.0 * 25.0))
                .setImageAcceptedSize(640, 320)
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int errorcode, String errorMsg) {
                statusChangeCallback("LoadFailed");
                bannerAdContainer.setVisibility(View.INVISIBLE);
                Log.d("11111","CSJ Banner ad LoadFailed " +  "Errorcode = " + errorcode + "  ErrorMsg = " + errorMsg);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0){
                    statusChangeCallback("LoadFailed");
                    return;
                }

                statusChangeCallback("LoadSuccess");
                // The banner ad lives only in this local and its listener, not in a field. No
                // method of this class can reach it later, and gamaCloseBanner only removes views.
                TTNativeExpressAd ad = ads.get(0);
                //控制刷新频率
                ad.setSlideIntervalTime(30*1000);
                ad.render();
                ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                        statusChangeCallback("Closed");
                    }

                    @Override
                    public void onAdClicked(View view, int i) {
                            statusChangeCallback("Clicked");
                    }

                    @Override
                    public void onAdShow(View view, int i) {
                            statusChangeCallback("Opened");
                    }

                    @Override
                    public void onRenderFail(View view, String s, int i) {
                        // A render failure hides the container, as a load failure does, and also
                        // sets OpenFailed.
                        bannerAdContainer.setVisibility(View.INVISIBLE);
                            statusChangeCallback("OpenFailed");
                    }

                    @Override
                    public void onRenderSuccess(View view, float v, float v1) {
                        // Each successful render appends a view without clearing the container, so
                        // earlier banners stay until gamaCloseBanner removes them.
                        bannerAdContainer.addView(view);
                    }
                });

            }
        });
    }

    public void gamaCloseBanner(ViewGroup bannerAdContainer){
        // Removes only the container's child views; adStatus and the SDK ad object are left as
        // they are.
        bannerAdContainer.removeAllViews();
    }

}
