package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

/**
 * Plain stand-in for Umeng's analytics set-up (an analytics service is not rebuilt): logs the
 * call and sends nothing.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static boolean logEnabled;

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (logEnabled) {
            Log.d("UMConfigure", "init channel=" + channel + " deviceType=" + deviceType);
        }
    }
}
