package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Plain stand-in for the GDT ad service (ad services are not rebuilt): an ad's view. The stand-in
 * never serves an ad, so none is made.
 */
public class NativeExpressADView extends FrameLayout {

    public NativeExpressADView(Context context) {
        super(context);
    }

    /**
     * This is empty, while the GDT SDK's render reports success or failure to the listener.
     */
    public void render() {
    }

    /** The ad's data; none, as no ad is served. */
    public com.qq.e.comm.pi.AdData getBoundData() {
        return null;
    }

    public void setMediaListener(NativeExpressMediaListener listener) {
    }

    public void destroy() {
        removeAllViews();
    }
}
