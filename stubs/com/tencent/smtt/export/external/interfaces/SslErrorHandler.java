package com.tencent.smtt.export.external.interfaces;

/**
 * Plain stand-in for the X5 browser core (not rebuilt): hands on to Android's own handler.
 */
public class SslErrorHandler {

    private final android.webkit.SslErrorHandler handler;

    public SslErrorHandler(android.webkit.SslErrorHandler handler) {
        this.handler = handler;
    }

    public void cancel() {
        handler.cancel();
    }
}
