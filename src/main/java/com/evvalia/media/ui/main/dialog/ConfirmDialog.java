/*
 * A Dialog subclass that inflates its layout in the constructor and routes both buttons to its own
 * onClick. On confirm, onClick sends the bundle but never dismisses; the dialog stays up until
 * dismissDialog or dismiss is called. showDialog and dismissDialog only wrap show and dismiss.
 */
package com.evvalia.media.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evvalia.media.R;

import mlnx.com.fangutils.base.OnFragmentInteractionListener;

/**
 * A message with cancel and confirm: cancel closes it, confirm goes to the listener as type
 * "confirm" and the caller closes it. Callers show it themselves, by show or showDialog.
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private final OnFragmentInteractionListener listener;

    public ConfirmDialog(Activity context, String message, OnFragmentInteractionListener listener) {
        super(context, R.style.MyDialogStyle);
        this.listener = listener;
        setContentView(R.layout.dialog_confirm);
        ((TextView) findViewById(R.id.confirm_tv_message)).setText(message);
        findViewById(R.id.confirm_tv_cancel).setOnClickListener(this);
        findViewById(R.id.confirm_tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the cancel id is tested; every other view that reaches here is treated as confirm.
        if (view.getId() == R.id.confirm_tv_cancel) {
            dismiss();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("type", "confirm");
        listener.onFragmentInteraction(bundle);
    }

    public void showDialog() {
        show();
    }

    public void dismissDialog() {
        dismiss();
    }
}
