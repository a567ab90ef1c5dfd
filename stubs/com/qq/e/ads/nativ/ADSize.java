package com.qq.e.ads.nativ;

/**
 * Plain stand-in for the GDT ad service (ad services are not rebuilt): the asked size of an ad.
 */
public class ADSize {

    public static final int FULL_WIDTH = -1;
    public static final int AUTO_HEIGHT = -2;

    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
