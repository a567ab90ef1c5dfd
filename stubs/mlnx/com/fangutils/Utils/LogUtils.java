package mlnx.com.fangutils.Utils;

import android.util.Log;

/**
 * Stand-in for the fangutils library's logger (the library is not served): writes to logcat.
 */
public class LogUtils {

    private static final String TAG = "fangutils";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
