package com.tencent.smtt.export.external.interfaces;

/**
 * Plain stand-in for the X5 browser core (not rebuilt): Android's own certificate error.
 */
public class SslError {

    private final android.net.http.SslError error;

    public SslError(android.net.http.SslError error) {
        this.error = error;
    }
}
