package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Plain stand-in for the X5 browser core's set-up (a browser core is not rebuilt): there is no
 * X5 core, so the web views run on Android's own WebView and the callback says so.
 */
public class QbSdk {

    private static boolean coreInited;

    public interface PreInitCallback {
        void onCoreInitFinished();

        void onViewInitFinished(boolean isX5);
    }

    public static boolean isTbsCoreInited() {
        return coreInited;
    }

    public static void preInit(Context context, PreInitCallback callback) {
        initX5Environment(context, callback);
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
        coreInited = true;
        if (callback != null) {
            callback.onCoreInitFinished();
            callback.onViewInitFinished(false);
        }
    }
}
