package com.tencent.smtt.sdk;

/**
 * Plain stand-in for the X5 browser core (not rebuilt): hands on to Android's own cookie manager.
 */
public class CookieManager {

    private static final CookieManager INSTANCE = new CookieManager();

    public static CookieManager getInstance() {
        return INSTANCE;
    }

    private android.webkit.CookieManager cookies() {
        return android.webkit.CookieManager.getInstance();
    }

    public void setAcceptCookie(boolean accept) {
        cookies().setAcceptCookie(accept);
    }

    public void removeAllCookie() {
        cookies().removeAllCookies(null);
    }

    public void setCookie(String url, String value) {
        cookies().setCookie(url, value);
    }

    public void flush() {
        cookies().flush();
    }
}
