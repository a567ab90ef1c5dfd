/*
 * Keeps one dialog in a static field and closes any previous one before building the next. The
 * balance line formats the user's flower count into a string resource. Each amount from the server
 * becomes a RadioButton whose tag holds the number, and the first button is checked. Sending reads
 * the checked button's tag and does not dismiss, so the dialog stays up until dismissCurrent.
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
import android.widget.TextView;

import com.evvalia.media.R;
import com.evvalia.media.data.entity.SendFlowerBean;

import mlnx.com.fangutils.base.OnFragmentInteractionListener;

/**
 * Flowers to send to a work's author: the user's balance and the amounts the server offers, one
 * picked; "send" goes to the listener with the amount as its value. The caller closes it with
 * dismissCurrent once the server has answered.
 */
public class SendFlowersDialog {

    private static Dialog dialog;

    public static void show(Activity context, SendFlowerBean bean, final OnFragmentInteractionListener listener) {
        dismissCurrent();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_send_flowers, null);
        ((TextView) layout.findViewById(R.id.flowers_tv_balance)).setText(context.getString(R.string.flowers_balance, bean.getData().getFlower()));
        final RadioGroup amounts = layout.findViewById(R.id.flowers_rg_amount);
        for (SendFlowerBean.DataBean.ListBean amount : bean.getData().getList()) {
            RadioButton button = new RadioButton(context);
            button.setText(String.valueOf(amount.getNum()));
            // The tag holds the amount itself, so the value sent does not depend on the button's
            // label.
            button.setTag(amount.getNum());
            amounts.addView(button);
        }
        // Checking the first child means a button is already checked when send is tapped; the user
        // can change a radio choice but can't clear it.
        amounts.check(amounts.getChildAt(0).getId());
        layout.findViewById(R.id.flowers_tv_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "send");
                // String.valueOf turns the tag back into text: an amount of 10 is sent as "10".
                bundle.putString("value", String.valueOf(amounts.findViewById(amounts.getCheckedRadioButtonId()).getTag()));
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
