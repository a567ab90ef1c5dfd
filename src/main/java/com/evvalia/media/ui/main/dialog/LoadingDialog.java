/*
 * Keeps at most one spinner dialog in a static field. show dismisses the previous one before
 * creating the next, and dismiss clears the field, so a second dismiss does nothing.
 */
package com.evvalia.media.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.evvalia.media.R;

/**
 * A spinner over the screen while an upload runs; the back key doesn't close it.
 */
public class LoadingDialog {

    private static Dialog dialog;

    public static void show(Activity context) {
        dismiss();
        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(new ProgressBar(context));
        // A dialog that can't be cancelled also ignores touches outside it, so only dismiss closes
        // it.
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
