/*
 * The constructor inflates the layout, binds the three views with ButterKnife, fills the notice
 * and builds a dialog that ignores outside touches; show then displays it. Holding the current
 * dialog in instance lets show close an older one before replacing it, and a button click clears
 * instance so the next show starts fresh. Both buttons share onViewClicked, which dismisses before
 * the listener hears which one was tapped.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evvalia.media.R;

import mlnx.com.fangutils.base.OnFragmentInteractionListener;

/**
 * Offers VIP with a notice. "order" and "cancel" go to the listener as the bundle's type; either
 * closes the dialog. Through show, at most one instance is held in the static field.
 */
public class OrderVipDialog {
    @BindView(R.id.order_vip_tv_cancel)
    TextView orderVipTvCancel;
    @BindView(R.id.order_vip_tv_order)
    TextView orderVipTvOrder;
    @BindView(R.id.order_vip_tv_notice)
    TextView orderVipTvNotice;

    private static OrderVipDialog instance;
    private final Dialog dialog;
    private final OnFragmentInteractionListener listener;

    private OrderVipDialog(Activity context, String notice, OnFragmentInteractionListener listener) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_order_vip, null);
        // Must run before the notice is set, since ButterKnife is what fills orderVipTvNotice.
        ButterKnife.bind(this, layout);
        this.listener = listener;
        orderVipTvNotice.setText(notice);
        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(layout);
        // The back key can still cancel the dialog, and that path neither reaches the listener nor
        // clears instance.
        dialog.setCanceledOnTouchOutside(false);
    }

    public static void show(Activity context, String notice, OnFragmentInteractionListener listener) {
        if (instance != null) {
            instance.dialog.dismiss();
        }
        instance = new OrderVipDialog(context, notice, listener);
        instance.dialog.show();
        instance.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        instance.dialog.getWindow().setGravity(Gravity.CENTER);
    }

    @OnClick({R.id.order_vip_tv_cancel, R.id.order_vip_tv_order})
    public void onViewClicked(View view) {
        dialog.dismiss();
        instance = null;
        Bundle bundle = new Bundle();
        // Any id other than order yields cancel.
        bundle.putString("type", view.getId() == R.id.order_vip_tv_order ? "order" : "cancel");
        listener.onFragmentInteraction(bundle);
    }
}
