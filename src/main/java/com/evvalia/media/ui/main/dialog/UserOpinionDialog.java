/*
 * Shows one complaint dialog at a time, with one radio button for each reason in a UserComplain,
 * and sends the picked reason's text to the listener. The static dialog field lets the next show,
 * or dismissCurrent, close whatever is open.
 */
package com.evvalia.media.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.evvalia.media.R;
import com.evvalia.media.data.entity.UserComplain;

import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.base.OnFragmentInteractionListener;

/**
 * A complaint about a work's author: the reasons the server offers, one picked; "commit" goes to
 * the listener with the reason as its value. The caller closes it with dismissCurrent on success.
 */
public class UserOpinionDialog {

    /**
     * Dialog opened by the last show, or null after dismissCurrent.
     */
    private static Dialog dialog;

    public static void show(Activity context, UserComplain complain, final OnFragmentInteractionListener listener) {
        dismissCurrent();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_user_opinion, null);
        final RadioGroup reasons = layout.findViewById(R.id.opinion_rg_reason);
        // Buttons are added in list order and labelled with each reason's title; that title text
        // is what gets sent, not a position or id.
        for (UserComplain.ListBean reason : complain.getList()) {
            RadioButton button = new RadioButton(context);
            button.setText(reason.getTitle());
            reasons.addView(button);
        }
        layout.findViewById(R.id.opinion_tv_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing picked the group returns View.NO_ID, findViewById finds no view,
                // and chosen is null.
                RadioButton chosen = reasons.findViewById(reasons.getCheckedRadioButtonId());
                if (chosen == null) {
                    // A toast is shown and nothing is sent.
                    ToastUtils.show("请选择投诉原因");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("type", "commit");
                bundle.putString("value", chosen.getText().toString());
                // The dialog stays open after sending, so another tap sends the same reason again.
                listener.onFragmentInteraction(bundle);
            }
        });
        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(layout);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    public static void dismissCurrent() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
