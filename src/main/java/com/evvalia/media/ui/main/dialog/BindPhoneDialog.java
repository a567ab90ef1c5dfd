/*
 * The private constructor shows the binding layout at once and wires its two buttons to a
 * BindPhonePresenter built with the login user repository. The presenter answers through this
 * class's BindView methods. Success closes the dialog and notifies the listener; the other results
 * only show a toast. The dialog and listener fields are what those callbacks reach.
 */
package com.evvalia.media.ui.main.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.evvalia.media.R;
import com.evvalia.media.contract.AppUserContract;
import com.evvalia.media.data.RepositoryFactory;
import com.evvalia.media.presenter.BindPhonePresenter;

import mlnx.com.fangutils.Utils.ToastUtils;
import mlnx.com.fangutils.base.OnFragmentInteractionListener;

/**
 * Binds a phone number to the account with the code sent to it; on success it closes and the
 * listener hears "userBindSuccess".
 */
public class BindPhoneDialog implements AppUserContract.BindView {

    private final Dialog dialog;
    private final OnFragmentInteractionListener listener;

    private BindPhoneDialog(Activity context, OnFragmentInteractionListener listener) {
        this.listener = listener;
        final BindPhonePresenter presenter = new BindPhonePresenter(this, RepositoryFactory.getLoginUserRepository());
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_binding_phone, null);
        final EditText phone = layout.findViewById(R.id.binding_et_phone);
        final EditText code = layout.findViewById(R.id.binding_et_code);
        // Both buttons send the trimmed text as typed, with no check here, so empty strings reach
        // the presenter.
        layout.findViewById(R.id.binding_tv_get_code).setOnClickListener(v -> presenter.requestAuth(phone.getText().toString().trim()));
        layout.findViewById(R.id.binding_tv_confirm).setOnClickListener(
                v -> presenter.bindAccount(phone.getText().toString().trim(), code.getText().toString().trim()));
        dialog = new Dialog(context, R.style.MyDialogStyle);
        dialog.setContentView(layout);
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * The new instance is not returned; later work reaches it only through the presenter's
     * callbacks and the click listeners.
     */
    public static void show(Activity context, OnFragmentInteractionListener listener) {
        new BindPhoneDialog(context, listener);
    }

    @Override
    public void showBindSuccess() {
        // Dismisses before notifying, so the listener runs with the dialog already closed.
        dialog.dismiss();
        Bundle bundle = new Bundle();
        bundle.putString("type", "userBindSuccess");
        listener.onFragmentInteraction(bundle);
    }

    @Override
    public void showBindError(String msg) {
        // Errors only show a toast; the dialog stays open.
        ToastUtils.show(msg);
    }

    @Override
    public void showVerifySent() {
        // Reads the string through the dialog's context, which is the activity passed to show.
        ToastUtils.show(dialog.getContext().getString(R.string.verify_sent));
    }

    @Override
    public void showVerifyError(String error) {
        ToastUtils.show(error);
    }

    /**
     * The presenter arrives through the constructor instead, so nothing is stored here.
     */
    @Override
    public void setPresenter(Object presenter) {
    }
}
