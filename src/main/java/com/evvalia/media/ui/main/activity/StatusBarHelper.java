/*
 * Makes the first view of an activity's content reserve room for the system bars.
 */
package com.evvalia.media.ui.main.activity;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Keeps a screen's content clear of the status bar that it draws under.
 */
public class StatusBarHelper {

    public static void apply(Activity activity) {
        View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // No child exists before setContentView, so an earlier call does nothing.
        if (content != null) {
            content.setFitsSystemWindows(true);
        }
    }
}
