/*
 * Shows an AlertDialog whose only content is an EditText with a hint. The positive button sends
 * the trimmed text; the negative button has no handler, so cancelling just closes the dialog.
 */
package com.evvalia.media.ui.main.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;

import com.evvalia.media.R;

import mlnx.com.fangutils.base.OnFragmentInteractionListener;

/**
 * Asks for a new nickname; confirming hands it to the listener as "nickname" with the name as its
 * value.
 */
public class ChangeNicknameDialog {

    public static void show(Activity context, final OnFragmentInteractionListener listener) {
        final EditText name = new EditText(context);
        name.setHint(R.string.nickname_hint);
        new AlertDialog.Builder(context)
                .setView(name)
                .setPositiveButton(R.string.binding_confirm, (dialog, which) -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "nickname");
                    // An empty name is sent as an empty string; nothing here rejects it.
                    bundle.putString("value", name.getText().toString().trim());
                    listener.onFragmentInteraction(bundle);
                })
                .setNegativeButton(R.string.dialog_cancel, null)
                .show();
    }
}
