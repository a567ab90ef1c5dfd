package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Plain stand-in for the GDT ad service's manager (ad services are not rebuilt): keeps the app
 * id it is given; no ad is ever served.
 */
public class GDTADManager {

    private static final GDTADManager INSTANCE = new GDTADManager();
    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only stores the id and returns true; no ad SDK is started, unlike the real GDT manager.
     */
    public boolean initWith(Context context, String appId) {
        this.appId = appId;
        return true;
    }
}
