package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.comm.util.AdError;

/**
 * Plain stand-in for the GDT splash ad (ad services are not rebuilt): every request is answered
 * "no ad" through the listener, on the main thread.
 */
public class SplashAD {

    private final SplashADListener listener;

    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        noAd();
    }

    /**
     * The container is never filled, while the GDT SDK shows a fetched splash ad in it.
     */
    public void fetchAndShowIn(ViewGroup container) {
        noAd();
    }

    private void noAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(NativeExpressAD.NO_AD, "没有广告"));
            }
        });
    }
}
