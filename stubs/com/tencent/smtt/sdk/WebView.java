/*
 * loadUrl, getTitle, getSettings and the client all work through the one inner Android WebView
 * made in the constructor.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plain stand-in for the X5 browser core's web view (a browser core is not rebuilt): hands on to
 * Android's own WebView, which it holds as its only child.
 */
public class WebView extends FrameLayout {

    private final android.webkit.WebView webView;
    private final WebSettings settings;

    public WebView(Context context) {
        this(context, null);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webView = new android.webkit.WebView(context);
        settings = new WebSettings(webView.getSettings());
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public WebSettings getSettings() {
        return settings;
    }

    public void setWebViewClient(final WebViewClient client) {
        // This stub passes only page-finished, SSL-error and URL-override events to the client.
        // Other WebViewClient callbacks, such as onPageStarted, keep Android's defaults, whereas
        // the X5 view passes them on.
        webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }

            @Override
            public void onReceivedSslError(android.webkit.WebView view, final android.webkit.SslErrorHandler handler,
                                           android.net.http.SslError error) {
                client.onReceivedSslError(WebView.this, new com.tencent.smtt.export.external.interfaces.SslErrorHandler(handler),
                        new com.tencent.smtt.export.external.interfaces.SslError(error));
            }

            @Override
            public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {
                return client.shouldOverrideUrlLoading(WebView.this, url);
            }
        });
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public String getTitle() {
        return webView.getTitle();
    }
}
