/*
 * Shows a centred, full-width dialog built from the dialog_youth layout and reports the user's
 * choice through an OnFragmentInteractionListener. The static show method keeps one tracked
 * instance: it dismisses whichever dialog is tracked, builds a new one, and stores it.
 * dismissDialog drops that reference when the tracked dialog closes. Tapping the entry row closes
 * the dialog and then sends the listener a bundle whose type is "into"; the cancel view only
 * closes it.
 */
package com.evvalia.media.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvalia.media.R;

import mlnx.com.fangutils.base.OnFragmentInteractionListener;

public class YouthDialog {
    private Dialog dialog;
    private static YouthDialog instance;
    private OnFragmentInteractionListener listener;

    public YouthDialog(Activity context, String noticeTitle, OnFragmentInteractionListener listener) {
        LinearLayout layout = (LinearLayout) LayoutInflater
                .from(context).inflate(R.layout.dialog_youth, null);
        // Binding against the inflated layout wires both clickable views to onViewClicked through
        // YouthDialog_ViewBinding.
        ButterKnife.bind(this, layout);
        this.listener = listener;
        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(layout);
        // Taps outside the dialog leave it open.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }

    public static void show(Activity context, String noticeTitle, OnFragmentInteractionListener listener) {
        // Closing the tracked dialog first means a second show call replaces the visible dialog
        // rather than stacking another on top of it.
        dismissCurrent();
        instance = new YouthDialog(context, noticeTitle, listener);
        instance.showDialog();
    }

    public static void dismissCurrent() {
        if (instance != null) {
            instance.dismissDialog();
        }
        instance = null;
    }

    public void showDialog() {
        dialog.show();
    }


    @OnClick({R.id.ll_dialog_in, R.id.tv_dialog_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_dialog_in:
                // The dialog closes, and stops being tracked, before the listener gets the bundle.
                dismissDialog();
                Bundle bundle = new Bundle();
                bundle.putString("type", "into");
                listener.onFragmentInteraction(bundle);
                break;
            case R.id.tv_dialog_cancel:
                dismissDialog();
                break;
        }
    }

    public void dismissDialog() {
        // A dismissed dialog is no longer held, so its activity and listener can go.
        if (instance == this) {
            instance = null;
        }
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
