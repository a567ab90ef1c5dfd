/*
 * Shows two choices in a centred, full-width dialog. Each click dismisses first and then notifies
 * the listener with bundles built by event. The video choice sends two events in order on the same
 * listener, resetVideo and then video, so the listener handles the reset before the video pick
 * starts.
 */
package com.evvalia.media.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvalia.media.R;

import mlnx.com.fangutils.base.OnFragmentInteractionListener;

/**
 * Asks what to upload: the listener hears "pic", or "resetVideo" and "video" (a new video, not the
 * cover the page may have picked last).
 */
public class UploadDialog {

    public static void show(Activity context, final OnFragmentInteractionListener listener) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_upload, null);
        final Dialog dialog = new Dialog(context, R.style.MyDialogStyle);
        layout.findViewById(R.id.upload_tv_pic).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onFragmentInteraction(event("pic"));
        });
        layout.findViewById(R.id.upload_tv_video).setOnClickListener(v -> {
            dialog.dismiss();
            listener.onFragmentInteraction(event("resetVideo"));
            listener.onFragmentInteraction(event("video"));
        });
        dialog.setContentView(layout);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Builds a bundle whose only key is type, the form every event here takes.
     */
    private static Bundle event(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        return bundle;
    }
}
