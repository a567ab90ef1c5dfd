/*
 * A DialogFragment that inflates the same binding layout and hands the trimmed phone and code to a
 * ConfirmListener instead of a presenter. The listener must be set with setConfimListener before
 * either button is tapped, since the click handlers call it without a check. Confirm calls the
 * listener and then dismisses; get code leaves the dialog open.
 */
package com.evvalia.media.ui.main.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.evvalia.media.R;

/**
 * Asks for a phone number and the code sent to it; "get code" and "confirm" go to the listener,
 * and confirm closes the dialog.
 */
public class BindingPhoneDialog extends DialogFragment {

    /**
     * Held only in this field, not in the fragment's arguments, so a fragment recreated by the
     * system comes back without it.
     */
    private ConfirmListener listener;

    public interface ConfirmListener {
        void onConfirm(String phone, String code);

        void onGetCode(String phone);
    }

    public void setConfimListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_binding_phone, container, false);
        final EditText phone = view.findViewById(R.id.binding_et_phone);
        final EditText code = view.findViewById(R.id.binding_et_code);
        view.findViewById(R.id.binding_tv_get_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGetCode(phone.getText().toString().trim());
            }
        });
        view.findViewById(R.id.binding_tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(phone.getText().toString().trim(), code.getText().toString().trim());
                dismiss();
            }
        });
        return view;
    }
}
