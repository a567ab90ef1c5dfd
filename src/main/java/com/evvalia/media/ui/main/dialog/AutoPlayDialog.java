/*
 * Builds the choice list from three string resources in the order 0, 1, 2, so an item's index is
 * the stored setting. The current setting from UserSettings marks the checked item; a tap saves
 * the index, closes the dialog and then notifies the listener.
 */
package com.evvalia.media.ui.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.evvalia.media.R;
import com.evvalia.media.config.UserSettings;

import mlnx.com.fangutils.base.OnFragmentInteractionListener;

/**
 * The choice of when videos play by themselves: 0 on WiFi only, 1 always, 2 never. The choice is
 * kept in UserSettings and the listener hears "autoPlay".
 */
public class AutoPlayDialog {

    public static void show(Activity context, final OnFragmentInteractionListener listener) {
        String[] choices = {context.getString(R.string.auto_play_video_wifi),
                context.getString(R.string.auto_play_video_always), context.getString(R.string.auto_play_video_never)};
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(choices, UserSettings.getAutoPlay(), (dialog, which) -> {
                    UserSettings.setAutoPlay(which);
                    dialog.dismiss();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "autoPlay");
                    listener.onFragmentInteraction(bundle);
                })
                .show();
    }
}
