package mlnx.com.fangutils.base;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for the fangutils library's base application (the library is not served): keeps the
 * application context for the library's static helpers.
 */
public class BaseApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
