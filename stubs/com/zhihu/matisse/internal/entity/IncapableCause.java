// Stand-in for Matisse's IncapableCause (com.zhihu.matisse.internal.entity, not served): why an
// item can't be chosen; the picker shows its message as a toast.
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.widget.Toast;

/**
 * Why an item can't be chosen.
 */
public class IncapableCause {

    /** Shown as a toast. */
    public static final int TOAST = 0;
    /** Shown (here also as a toast) in the place of a dialog. */
    public static final int DIALOG = 1;
    /** Not shown. */
    public static final int NONE = 2;

    private final int form;
    private final String message;

    public IncapableCause(String message) {
        this(TOAST, message);
    }

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }

    public int getForm() {
        return form;
    }

    public String getMessage() {
        return message;
    }

    /** Tells the user the cause, unless its form is NONE. */
    public static void handleCause(Context context, IncapableCause cause) {
        if (cause == null || cause.form == NONE) {
            return;
        }
        Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
    }
}
