// Stand-in for Matisse's IncapableCause (com.zhihu.matisse.internal.entity, not served): why an
// item can't be chosen; the picker shows its message as a toast, whatever its form.
package com.zhihu.matisse.internal.entity;

import android.content.Context;
import android.widget.Toast;

/**
 * Why an item can't be chosen.
 */
public class IncapableCause {

    /** Shown (here as a toast) in the place of a dialog. */
    public static final int DIALOG = 1;

    private final String message;

    public IncapableCause(int form, String message) {
        this.message = message;
    }

    /** Tells the user the cause. */
    public static void handleCause(Context context, IncapableCause cause) {
        Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
    }
}
