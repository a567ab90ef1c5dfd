/*
 * An EditText limited to four masked digits that passes its changes to a single PasswordListener.
 * Every edit reports the whole text, reaching four characters reports completion, and the
 * keyboard's done action reports the text together with whether it has four characters. Nothing is
 * reported while no listener is set.
 */
package com.evvalia.media.ui.main.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A box for a four-digit password: it reports each change, the fourth digit, and the keyboard's
 * enter key with whether all four digits are in.
 */
public class PasswordView extends AppCompatEditText {

    private static final int LENGTH = 4;

    public interface PasswordListener {
        void passwordChange(String changedText);

        void passwordComplete();

        void keyEnterPress(String password, boolean isComplete);
    }

    private PasswordListener listener;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Numeric keyboard, with the digits masked.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // At most four characters, which is what allows a length of four to mean complete.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        // Returning true consumes the action, so TextView's own handling of done, such as dropping
        // focus, never runs.
        setOnEditorActionListener((v, actionId, event) -> {
            if (listener != null) {
                listener.keyEnterPress(getText().toString(), getText().length() == LENGTH);
            }
            return true;
        });
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including programmatic ones, so clearPassword reports
                // an empty string; completion fires each time the text ends at four characters,
                // not just the first time.
                if (listener != null) {
                    listener.passwordChange(s.toString());
                    if (s.length() == LENGTH) {
                        listener.passwordComplete();
                    }
                }
            }
        });
    }

    public void setPasswordListener(PasswordListener listener) {
        this.listener = listener;
    }

    public void clearPassword() {
        setText("");
    }
}
