/*
 * Static store for string values in one private SharedPreferences file, shared through a static
 * activity. initCache must run before any read or write.
 */
package com.prilevio.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class GMCacheData {
    static Activity mActivity;
    static String k_FileName = "SDGGHSDDkjj3498kjkjsdgA";
    static String k_InterstitalOpenTime = "k8566565FAKklfjKHKJAFKA";

    public static void initCache(Activity activity){
        mActivity = activity;

    }

    public static void writeKeyValue(String key, String value){
        SharedPreferences pref = mActivity.getSharedPreferences(k_FileName, Context.MODE_PRIVATE);
        // apply writes in the background, so a read straight afterwards still sees the new value
        // in memory.
        pref.edit().putString(key, value + "").apply();
    }

    public static String readByKey(String key){
        SharedPreferences pref = mActivity.getSharedPreferences(k_FileName, Context.MODE_PRIVATE);
        // A missing key reads as "0", which isInterstitialLimitBytime treats as no interstitial
        // time recorded.
        return pref.getString(key, "0");
    }
}
