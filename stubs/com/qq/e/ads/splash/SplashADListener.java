package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

/**
 * Plain stand-in for the GDT ad service (ad services are not rebuilt): what a splash ad tells its
 * screen.
 */
public interface SplashADListener {

    void onADDismissed();

    void onNoAD(AdError error);

    void onADPresent();

    void onADClicked();

    void onADTick(long millisLeft);

    void onADExposure();

    void onADLoaded(long expireTimestamp);
}
