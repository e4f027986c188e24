package com.prilevio.gmtj;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

/**
 * 带标签的打点统计, reached by GMTjManager through reflection.
 */
public class GMTj {

    public static void tjEvent(Activity activity, String event, String label) {
        MobclickAgent.onEvent(activity, event, label);
    }
}
