/*
 * Inflates the title layout, fills its two texts and shows it in a Dialog stretched to full width
 * and centred. One click listener serves both buttons: it always dismisses first, and only the
 * wear button then builds the bundle and calls the listener.
 */
package com.evvalia.media.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvalia.media.R;

import mlnx.com.fangutils.base.OnFragmentInteractionListener;

/**
 * A claimed title: its two lines, with cancel and wear; wear goes to the listener as type
 * "confirm". Either closes it.
 */
public class AchievementDialog {

    public static void show(Activity context, String title, String note, final OnFragmentInteractionListener listener) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_achievement, null);
        ((TextView) layout.findViewById(R.id.achievement_tv_title)).setText(title);
        ((TextView) layout.findViewById(R.id.achievement_tv_note)).setText(note);
        final Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(layout);
        // Cancel reaches only dismiss, so the listener never hears of it.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (view.getId() == R.id.achievement_tv_wear) {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "confirm");
                    listener.onFragmentInteraction(bundle);
                }
            }
        };
        layout.findViewById(R.id.achievement_tv_cancel).setOnClickListener(click);
        layout.findViewById(R.id.achievement_tv_wear).setOnClickListener(click);
        dialog.show();
        // Width and gravity are set on the window after show; MATCH_PARENT width with WRAP_CONTENT
        // height makes the dialog span the screen's width at its content's height.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }
}
