/*
 * Forwards Android Application and Activity lifecycle events to the distribution-channel module
 * that matches GMCoreManager.mChannel, reaching each module only through reflection, so this class
 * names those modules only as strings and imports none of them. Every public method switches on
 * the channel, loads a fixed class name with Class.forName, looks up a public static method by
 * exact parameter types and invokes it with a null receiver. Application-stage calls store the
 * Application in mApplication and Activity-stage calls store the Activity in mActivity. Later
 * callbacks read these fields instead of taking a parameter, so applicationOnCreate and
 * activityOnCreate must run first. Exceptions from the lookup or from the invoked method are
 * caught and logged inside each case.
 */
package com.prilevio.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import java.lang.reflect.Method;

/**
 * 动态加载类
 */
public class Reflection {
    /**
     * Set by applicationOnCreate and read by applicationAttachBaseContext. It stays null until
     * applicationOnCreate has run, and because it is static it keeps the Application for the life
     * of the process.
     */
    static Application mApplication;
    /**
     * Replaced on each activityOnCreate call, so activity callbacks such as activityOnKeyDown act
     * on the most recently created Activity. It is null until the first activityOnCreate.
     */
    static Activity mActivity;

    /**
     * Initializes the channel module when the Application starts. Most cases read their credential
     * entries through GMConfigParser.getChannelId using the Application. OPPO and 360 pass only
     * the Application, and the shared TTap/HYKBao case passes the channel itself. A channel with
     * no case here, for example GMYYBao or GM4399, does nothing at this stage.
     */
    public static void applicationOnCreate(Application application) {
        mApplication = application;
        // The case labels are enum constants, and switching on a null enum value throws
        // NullPointerException outside every try block. GMCoreManager.mChannel must therefore be
        // set before this or any other method here is called.
        switch (GMCoreManager.mChannel) {
            case GMMLiang:
                try {
                    // Class.forName resolves this name only at run time, so it must match the
                    // module's class exactly. If it does not match, the failure appears only as a
                    // logged ClassNotFoundException, not as a build error.
                    String clz = "com.prilevio.toutiaochannel.ToutiaoChannel";
                    // The class and method lookups are repeated on every call and nothing is
                    // cached between calls.
                    Class<?> clazz = Class.forName(clz);
                    // getMethod finds only public methods whose parameter types match exactly, and
                    // invoke with a null target works only for a static method. A mismatch raises
                    // NoSuchMethodException or NullPointerException, and the catch below logs
                    // either one.
                    Method method = clazz.getMethod("initChannel", Application.class, String.class);
                    // The appId entry is read fresh on each call, and the returned value goes
                    // straight to initChannel without any check.
                    String appId = GMConfigParser.getChannelId(application,"appId");
                    method.invoke(null, application,appId);
                } catch (Exception e) {
                    // The exception is only logged under the tag 111111, so application startup
                    // continues even though the channel was not initialized.
                    Log.d("111111","Application中买量渠道初始化出错 Error = "+e);
                }
                break;
            case GMOhayoo:
                try{
                    String clz = "com.prilevio.ohayooads.OhayooAds";
                    Class<?> clazz = Class.forName(clz);
                    // Ohayoo's module takes its id from the appId entry, while the Meizu and 233
                    // cases read the appKey entry instead.
                    Method method = clazz.getMethod("initInApplication",Application.class,String.class);
                    String appId = GMConfigParser.getChannelId(application,"appId");
                    method.invoke(null,application,appId);
                }catch (Exception e){
                    Log.d("111111","Application中Ohayoo渠道初始化出错 Error = "+e);
                }
                break;
            case GMMeizu:
                try{
                    // Meizu ads start here from the appKey entry. The Meizu lifecycle forwards
                    // further down call a different class, MZChannel.
                    String clz = "com.prilevio.mzads.MZAds";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("initInApplication",Application.class,String.class);
                    String appKey = GMConfigParser.getChannelId(application,"appKey");
                    method.invoke(null,application,appKey);
                }catch (Exception e){
                    Log.d("111111","Application中魅族渠道初始化出错 Error = "+e);
                }
                break;
            case GM233:
                try{
                    String clz = "com.prilevio.gm233channel.GM233Channel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("initInApplication",Application.class,String.class);
                    String appKey = GMConfigParser.getChannelId(application,"appKey");
                    method.invoke(null,application,appKey);
                }catch (Exception e){
                    Log.d("111111","Application中233渠道初始化出错 Error = "+e);
                }
                break;
            case GMOPPO:
                try{
                    String clz = "com.prilevio.oppochannel.GMOppoChannel";
                    Class<?> clazz = Class.forName(clz);
                    // OPPO's Application-stage entry point takes only the Application, so no
                    // configuration value is read for this channel.
                    Method method = clazz.getMethod("initInApplication",Application.class);
                    method.invoke(null,application);
                }catch (Exception e){
                    Log.d("111111","Application中OPPO渠道初始化出错 Error = "+e);
                }
                break;
            case GMTTap:
            case GMHYKBao:
                try{
                    String clz = "com.prilevio.csjads.CSJAdManager";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("initInApplication",Application.class,String.class);
                    // Both channels share one ad manager. Concatenating with an empty string
                    // passes String.valueOf(mChannel), which for an enum that does not override
                    // toString is the constant name, for example GMTTap or GMHYKBao.
                    method.invoke(null,application,GMCoreManager.mChannel +"");
                }catch (Exception e){
                    Log.d("111111","Application中Taptap渠道初始化出错 Error = "+e);
                }
                break;
            case GMVIVO:
                try{
                    String clz = "com.prilevio.vivochannel.VivoChannel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("initInApplication",Application.class,String.class);
                    String appId = GMConfigParser.getChannelId(application,"appId");
                    method.invoke(null,application,appId);

                    // Both VIVO modules share one try block, so if the VivoChannel lookup or call
                    // throws, VivoAds is never initialized. VivoAds receives the mediaId entry
                    // rather than appId.
                    clz = "com.prilevio.vivoads.VivoAds";
                    clazz = Class.forName(clz);
                    method = clazz.getMethod("initInApplication",Application.class,String.class);
                    String mediaId = GMConfigParser.getChannelId(application,"mediaId");
                    method.invoke(null,application,mediaId);
                }catch (Exception e){
                    Log.d("111111","Application中VIVO渠道初始化出错 Error = "+e);
                }
                break;
            case GMXiaomi:
                try{
                    //小米游戏中心
                    String clz = "com.xiaomi.gamecenter.sdk.xiaomChannel";
                    Class<?> clazz = Class.forName(clz);
                    // Xiaomi's entry point takes two strings after the Application, supplied in
                    // that order as the appId and appKey entries.
                    Method method = clazz.getMethod("initInApplication",Application.class,String.class,String.class);
                    String appid = GMConfigParser.getChannelId(application,"appId");
                    String appKey = GMConfigParser.getChannelId(application,"appKey");
                    method.invoke(null,application,appid,appKey);
                }catch (Exception e){
                    Log.d("111111","Application中小米渠道初始化出错 Error = "+e);
                }
                break;
            case GM360:
                try{
                    String clz = "com.prilevio.gm360channel.GM360Channel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("initInApplication",Application.class);
                    method.invoke(null,application);
                }catch (Exception e){
                    Log.d("111111","Application中360渠道初始化出错 Error = "+e);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Forwards process termination to the Meizu module only. Every other channel, GMMLiang
     * included, falls through the switch with no effect.
     */
    public static void applicationOnTerminate() {
        switch (GMCoreManager.mChannel) {
            case GMMLiang:
                break;
            case GMMeizu:
                try{
                    String clz = "com.prilevio.mzchannel.MZChannel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("onTerminate");
                    method.invoke(null);
                }catch (Exception e){
                    Log.d("111111","Application中魅族渠道初始化出错 Error = "+e);
                }
                break;
        }
    }

    /**
     * Meizu-only forward to MZChannel. It passes mApplication rather than a parameter, so the
     * module receives null unless applicationOnCreate has already stored the Application.
     */
    public static void applicationAttachBaseContext() {
        switch (GMCoreManager.mChannel) {
            case GMMLiang:
                break;
            case GMMeizu:
                try{
                    String clz = "com.prilevio.mzchannel.MZChannel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("attachBaseContext",Application.class);
                    method.invoke(null,mApplication);
                }catch (Exception e){
                    Log.d("111111","Application中魅族渠道初始化出错 Error = "+e);
                }
                break;
        }
    }

    /**
     * Meizu-only forward with no arguments, which requires a public static no-argument onLowMemory
     * on MZChannel.
     */
    public static void applicationOnLowMemory() {
        switch (GMCoreManager.mChannel) {
            case GMMLiang:
                break;
            case GMMeizu:
                try{
                    String clz = "com.prilevio.mzchannel.MZChannel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("onLowMemory");
                    method.invoke(null);
                }catch (Exception e){
                    Log.d("111111","Application中魅族渠道初始化出错 Error = "+e);
                }
                break;
        }
    }

    /**
     * Forwards the trim level unchanged to Meizu's module. The int is boxed for invoke and unboxed
     * again to match the int.class parameter, so a level of 20 arrives as 20.
     */
    public static void applicationOnTrimMemory(int level) {
        switch (GMCoreManager.mChannel) {
            case GMMLiang:
                break;
            case GMMeizu:
                try{
                    String clz = "com.prilevio.mzchannel.MZChannel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("onTrimMemory",int.class);
                    method.invoke(null,level);
                }catch (Exception e){
                    Log.d("111111","Application中魅族渠道初始化出错 Error = "+e);
                }
                break;
        }
    }

    /**
     * Meizu-only forward of the Configuration object exactly as it was received.
     */
    public static void applicationOnConfigurationChanged(Configuration newConfig) {
        switch (GMCoreManager.mChannel) {
            case GMMLiang:
                break;
            case GMMeizu:
                try{
                    String clz = "com.prilevio.mzchannel.MZChannel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("onConfigurationChanged",Configuration.class);
                    method.invoke(null,newConfig);
                }catch (Exception e){
                    Log.d("111111","Application中魅族渠道初始化出错 Error = "+e);
                }
                break;
        }
    }

    /**
     * Records the Activity, then runs each channel's Activity-stage initialization. Most cases
     * report failures with printStackTrace instead of the 111111 log tag. The exceptions are OPPO,
     * which does both, and 360, which only logs.
     */
    public static void activityOnCreate(Activity activity) {
        // The Activity is stored before the switch so that every case below, and the later
        // callbacks, use this same instance.
        mActivity = activity;
        switch (GMCoreManager.mChannel) {
            case GMMLiang:
                break;
            case GMMeizu:
                try{
                    String clz = "com.prilevio.mzads.MZAds";
                    Class<?> clazz = Class.forName(clz);
                    // This is the Activity-stage counterpart of the initInApplication call that
                    // applicationOnCreate makes on the same MZAds class.
                    Method method = clazz.getMethod("initInActivity",Activity.class);
                    method.invoke(null,mActivity);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case GMOhayoo:
                try{
                    String clz = "com.prilevio.ohayooads.OhayooAds";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("initInActivity",Activity.class);
                    method.invoke(null,mActivity);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case GMOPPO:
                try{
                    String clz = "com.prilevio.oppoads.OppoAds";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("initInActivity",Activity.class);
                    method.invoke(null,mActivity);
                }catch (Exception e){
                    e.printStackTrace();
                    // OPPO's Activity stage calls OppoAds, a different class from the
                    // GMOppoChannel used at Application start and on exit.
                    Log.d("111111","Activity中oppoads渠道初始化出错 Error = "+e);
                }
                break;
            case GMVIVO:
                try{
                    String clz = "com.prilevio.vivoads.VivoAds";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("initInActivity",Activity.class);
                    method.invoke(null,mActivity);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case GMXiaomi:
                try{
                    //游戏中心
                    String clz = "com.xiaomi.gamecenter.sdk.xiaomChannel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("initInActivity",Activity.class);
                    method.invoke(null,mActivity);

                    // 广告 SDK 仅在游戏中心初始化成功后初始化
                    clz = "com.prilevio.xiaomiads.XiaomiAds";
                    clazz = Class.forName(clz);
                    method = clazz.getMethod("initAdSDK",Activity.class,String.class);
                    // The appId is read through the activity parameter, which is the same object
                    // that was just stored in mActivity.
                    String appId = GMConfigParser.getChannelId(activity,"appId");
                    method.invoke(null,mActivity,appId);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case GM233:
                try{
                    //游戏中心
                    String clz = "com.prilevio.gm233channel.GM233Channel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("initInActivity",Activity.class);
                    method.invoke(null,mActivity);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case GMTTap:
            case GMHYKBao:
                try{
                    // The shared TTap/HYKBao Activity step calls CSJAds, a different class from
                    // the CSJAdManager used at Application start, and passes no channel string.
                    String clz = "com.prilevio.csjads.CSJAds";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("initInActivity",Activity.class);
                    method.invoke(null,mActivity);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case GM360:
                try{
                    String clz = "com.prilevio.gm360channel.GM360Channel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("initInActivity",Activity.class);
                    method.invoke(null,mActivity);
                }catch (Exception e){
                    Log.d("111111","Activity中360渠道初始化出错 Error = "+e);
                }
                break;
            // GM4399 has no Application-stage case, so this is its only initialization. It reads
            // the appId entry through mActivity.
            case GM4399:
                try{
                    String clz = "com.prilevio.gm4399ads.GM4399Ads";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("initInActivity",Activity.class,String.class);
                    String appId = GMConfigParser.getChannelId(mActivity,"appId");
                    method.invoke(null,mActivity,appId);
                }catch (Exception e){
                    e.printStackTrace();
                }
            // After its try block GM4399 continues into default, which only breaks, so the result
            // is the same as an explicit break.
            default:
                break;
        }
    }

    /**
     * Only GMYYBao reacts to the window attach. It passes the Activity stored by activityOnCreate,
     * not one supplied by the caller.
     */
    public static void activityOnAttachedToWindow() {
        switch (GMCoreManager.mChannel) {
            case GMMLiang:
                break;
            case GMMeizu:
                break;
            case GMYYBao:
                try{
                    String clz = "com.prilevio.yybchannel.YYBChannel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("onAttachedToWindow",Activity.class);
                    method.invoke(null,mActivity);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * This method and the onResume, onPause, onStop and onRestart forwards share one shape. Each
     * makes a no-argument static call of the same name on GM360Channel for GM360 or on YYBChannel
     * for GMYYBao, and is a no-op for every other channel.
     */
    public static void activityOnStart() {
        switch (GMCoreManager.mChannel) {
            case GMMLiang:
                break;
            case GMMeizu:
                break;
            case GM360:
                try{
                    String clz = "com.prilevio.gm360channel.GM360Channel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("onStart");
                    method.invoke(null);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case GMYYBao:
                try{
                    String clz = "com.prilevio.yybchannel.YYBChannel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("onStart");
                    method.invoke(null);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * For GM360 and GMYYBao only, calls a no-argument static onResume on the channel class.
     */
    public static void activityOnResume() {
        switch (GMCoreManager.mChannel) {
            case GMMLiang:
                break;
            case GMMeizu:
                break;
            case GM360:
                try{
                    String clz = "com.prilevio.gm360channel.GM360Channel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("onResume");
                    method.invoke(null);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case GMYYBao:
                try{
                    String clz = "com.prilevio.yybchannel.YYBChannel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("onResume");
                    method.invoke(null);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * For GM360 and GMYYBao only, calls a no-argument static onPause; a failure for one channel
     * does not affect the other, since only one case runs per call.
     */
    public static void activityOnPause() {
        switch (GMCoreManager.mChannel) {
            case GMMLiang:
                break;
            case GMMeizu:
                break;
            case GM360:
                try{
                    String clz = "com.prilevio.gm360channel.GM360Channel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("onPause");
                    method.invoke(null);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case GMYYBao:
                try{
                    String clz = "com.prilevio.yybchannel.YYBChannel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("onPause");
                    method.invoke(null);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Runs the channel's exit routine. It takes no key code, so the caller decides which key press
     * leads here. OPPO and VIVO receive the Activity stored by activityOnCreate, while 360 calls
     * exitGame with no arguments.
     */
    public static void activityOnKeyDown() {
        switch (GMCoreManager.mChannel) {
            case GMMLiang:
                break;
            case GMMeizu:
                break;
            case GMOPPO:
                try{
                    String clz = "com.prilevio.oppochannel.GMOppoChannel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("oppoExit",Activity.class);
                    method.invoke(null,mActivity);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case GMVIVO:
                try{
                    String clz = "com.prilevio.vivochannel.VivoChannel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("vivoExit",Activity.class);
                    method.invoke(null,mActivity);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case GM360:
                try{
                    String clz = "com.prilevio.gm360channel.GM360Channel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("exitGame");
                    method.invoke(null);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }


    /**
     * For GM360 and GMYYBao only, calls a no-argument static onStop on the channel class.
     */
    public static void activityOnStop() {
        switch (GMCoreManager.mChannel) {
            case GMMLiang:
                break;
            case GMMeizu:
                break;
            case GM360:
                try{
                    String clz = "com.prilevio.gm360channel.GM360Channel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("onStop");
                    method.invoke(null);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case GMYYBao:
                try{
                    String clz = "com.prilevio.yybchannel.YYBChannel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("onStop");
                    method.invoke(null);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Only YYBChannel receives onDestroy. Unlike the other Activity forwards, there is no GM360
     * case here.
     */
    public static void activityOnDestroy() {
        switch (GMCoreManager.mChannel) {
            case GMMLiang:
                break;
            case GMMeizu:
                break;
            case GMYYBao:
                try{
                    String clz = "com.prilevio.yybchannel.YYBChannel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("onDestroy");
                    method.invoke(null);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * For GM360 and GMYYBao only, calls a no-argument static onRestart on the channel class.
     */
    public static void activityOnRestart() {
        switch (GMCoreManager.mChannel) {
            case GMMLiang:
                break;
            case GMMeizu:
                break;
            case GM360:
                try{
                    String clz = "com.prilevio.gm360channel.GM360Channel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("onRestart");
                    method.invoke(null);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case GMYYBao:
                try{
                    String clz = "com.prilevio.yybchannel.YYBChannel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("onRestart");
                    method.invoke(null);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Passes the new Intent, exactly as received, to GM360Channel or YYBChannel.
     */
    public static void activityOnNewIntent(Intent intent) {
        switch (GMCoreManager.mChannel) {
            case GMMLiang:
                break;
            case GMMeizu:
                break;
            case GM360:
                try{
                    String clz = "com.prilevio.gm360channel.GM360Channel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("onNewIntent",Intent.class);
                    method.invoke(null,intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case GMYYBao:
                try{
                    String clz = "com.prilevio.yybchannel.YYBChannel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("onNewIntent",Intent.class);
                    method.invoke(null,intent);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Passes the request code, result code and data through unchanged. The two ints are boxed for
     * invoke and matched against int.class parameters, so the module sees the same values the
     * Activity received.
     */
    public static void activityOnActivityResult(int requestCode,int resultCode,Intent data) {
        switch (GMCoreManager.mChannel) {
            case GMMLiang:
                break;
            case GMMeizu:
                break;
            case GM360:
                try{
                    String clz = "com.prilevio.gm360channel.GM360Channel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("onActivityResult",int.class,int.class,Intent.class);
                    method.invoke(null,requestCode,resultCode,data);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case GMYYBao:
                try{
                    String clz = "com.prilevio.yybchannel.YYBChannel";
                    Class<?> clazz = Class.forName(clz);
                    Method method = clazz.getMethod("onActivityResult",int.class,int.class,Intent.class);
                    method.invoke(null,requestCode,resultCode,data);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

}
