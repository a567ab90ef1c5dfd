package mlnx.com.fangutils.Utils;

import android.widget.Toast;

import mlnx.com.fangutils.base.BaseApplication;

/**
 * Stand-in for the fangutils library's toast helper (not served): a short toast on the
 * application's context.
 */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
