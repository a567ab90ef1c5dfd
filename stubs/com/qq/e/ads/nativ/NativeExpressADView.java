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

    public void render() {
    }

    public void destroy() {
        removeAllViews();
    }
}
