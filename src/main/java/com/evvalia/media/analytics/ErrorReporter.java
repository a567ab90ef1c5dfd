/*
 * Writes one error-level log line; a null throwable logs the text without a stack trace.
 */
package com.evvalia.media.analytics;

import android.util.Log;

/**
 * Logs a failed request: its throwable if any, the server's or HTTP's code and the message.
 */
public class ErrorReporter {

    public static void report(Throwable e, String code, String msg) {
        Log.e("ErrorReporter", "code=" + code + " msg=" + msg, e);
    }
}
