package mlnx.com.fangutils.Utils;

import android.widget.Toast;

import mlnx.com.fangutils.base.BaseApplication;

/**
 * Stand-in for the fangutils library's toast helper (not served): a short toast on the
 * application's context.
 */
public class ToastUtils {

    /**
     * A failure with no message (one the app's code could not read) shows nothing.
     */
    public static void show(String msg) {
        if (msg != null) {
            Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A toast shown for duration, Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    public static void show(String msg, int duration) {
        Toast.makeText(BaseApplication.getContext(), msg, duration).show();
    }

    public static void showToast(String msg) {
        show(msg);
    }
}
