package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

/**
 * Plain stand-in for the GDT ad service (ad services are not rebuilt): what a video ad tells of
 * its playing. No ad is served, so nothing calls it.
 */
public interface NativeExpressMediaListener {

    void onVideoInit(NativeExpressADView view);

    void onVideoLoading(NativeExpressADView view);

    void onVideoReady(NativeExpressADView view, long duration);

    void onVideoStart(NativeExpressADView view);

    void onVideoPause(NativeExpressADView view);

    void onVideoComplete(NativeExpressADView view);

    void onVideoError(NativeExpressADView view, AdError error);

    void onVideoPageOpen(NativeExpressADView view);

    void onVideoPageClose(NativeExpressADView view);

    void onVideoCached(NativeExpressADView view);
}
