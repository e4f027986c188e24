/*
 * Forwards statistics calls by reflection to optional analytics classes, so the SDK keeps running
 * without them. If a class or method is missing, the exception is caught and logged or printed,
 * and the call does nothing. All targets are invoked as static methods with a null receiver.
 * tjInitAtActivity stores the activity that the later calls pass along.
 */
package com.prilevio.core;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import java.lang.reflect.Method;

public class GMTjManager {

    private static Activity mActivity;

    /**
     * 初始化第三方统计,需要在application中进行
     */
    public static void tjInitAtApplication(Application application) {
        try {
            /**
             * 友盟初始化
             */
            String channel = "" + GMCoreManager.mChannel;
            Class<?> clz = Class.forName("com.prilevio.umengtj.GamaUmengTj");
            Method meth = clz.getMethod("tjInitSDK", new Class[]{Application.class, String.class});
            meth.invoke(null, application, channel);
        } catch (Exception e) {
            Log.d("11111", "友盟初始化出错Error = " + e);
        }
    }


    public static void tjInitAtActivity(Activity mainActivity) {
        mActivity = mainActivity;
    }

    public static void tjOnResume() {
        try {
            Class<?> clz = Class.forName("com.prilevio.umengtj.GamaUmengTj");
            Method meth = clz.getMethod("onResume", new Class[]{Activity.class});
            // mActivity is null until tjInitAtActivity runs, and in that case null is passed on.
            meth.invoke(null, mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void tjOnPause() {
        try {
            Class<?> clz = Class.forName("com.prilevio.umengtj.GamaUmengTj");
            Method meth = clz.getMethod("onPause", new Class[]{Activity.class});
            meth.invoke(null, mActivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void tjEvent(String event) {
        try {
            Class<?> clz = Class.forName("com.prilevio.umengtj.GamaUmengTj");
            Method meth = clz.getMethod("tjEvent", new Class[]{Activity.class, String.class});
            meth.invoke(null, mActivity, event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打点统计
     */
    public static void tjEvent(String event, String label) {
        try {
            // This overload goes to a different class from the one used by the one-argument
            // tjEvent and the other calls.
            Class<?> clz = Class.forName("com.prilevio.gmtj.GMTj");
            Method meth = clz.getMethod("tjEvent", new Class[]{Activity.class, String.class, String.class});
            meth.invoke(null, mActivity, event, label);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
