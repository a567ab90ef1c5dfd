package com.tencent.smtt.sdk;

import android.content.Context;

/**
 * Plain stand-in for the X5 browser core (not rebuilt): hands on to Android's own cookie manager,
 * which keeps cookies in step by itself.
 */
public class CookieSyncManager {

    private static final CookieSyncManager INSTANCE = new CookieSyncManager();

    public static CookieSyncManager createInstance(Context context) {
        return INSTANCE;
    }

    public static CookieSyncManager getInstance() {
        return INSTANCE;
    }

    public void sync() {
        android.webkit.CookieManager.getInstance().flush();
    }
}
