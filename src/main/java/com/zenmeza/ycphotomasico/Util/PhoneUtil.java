/*
 * Static accessors for the device brand, model and Android release string from Build, plus the
 * ANDROID_ID value from secure settings.
 */
package com.zenmeza.ycphotomasico.Util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class PhoneUtil {

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    //系统分配给应用的设备ID
    public static String getIMEI(Context context) {
        // The value is read from secure settings on every call and is not cached.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
