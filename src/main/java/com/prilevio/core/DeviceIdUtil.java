/*
 * Reads the device's Android ID from the secure settings through the given context's content
 * resolver.
 */
package com.prilevio.core;

import android.content.Context;
import android.provider.Settings;

public class DeviceIdUtil {

    /**
     * 获取设备的 Android ID
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
