package com.evvalia.media.analytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.evvalia.media.ui.main.activity.AiWebActivity;

/**
 * Opens the app's screens.
 */
public class AppNavigator {

    /**
     * The web page: bundle holds its "url".
     */
    public static void openWebPage(Context context, Bundle bundle) {
        context.startActivity(new Intent(context, AiWebActivity.class).putExtra("value", bundle));
    }
}
