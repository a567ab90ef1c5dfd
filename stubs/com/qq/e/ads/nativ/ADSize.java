package com.qq.e.ads.nativ;

/**
 * Plain stand-in for the GDT ad service (ad services are not rebuilt): the asked size of an ad.
 */
public class ADSize {

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
