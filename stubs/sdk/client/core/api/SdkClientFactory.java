package sdk.client.core.api;

import android.content.Context;

/**
 * Plain stand-in for the outside "SDK client" (its vendor's service can't be had): creates a
 * client that holds the application context and does nothing else.
 */
public class SdkClientFactory {

    public static class SdkClient {
        private final Context context;

        SdkClient(Context context) {
            this.context = context;
        }
    }

    public static SdkClient create(Context context) {
        return new SdkClient(context.getApplicationContext());
    }
}
