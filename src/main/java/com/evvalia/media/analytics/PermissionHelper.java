/*
 * Wraps RxPermissions so that callers get one plain callback instead of an Observable.
 */
package com.evvalia.media.analytics;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * Asks for runtime permissions and answers once: granted when all of them are.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    public static void requestPermissions(FragmentActivity activity, final PermissionCallback callback, String... permissions) {
        // request combines all the permissions into one boolean, which is true only if every one
        // was granted; the callback runs once the user has answered.
        new RxPermissions(activity).request(permissions).subscribe(granted -> {
            if (granted) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        });
    }
}
