package com.evvalia.media.analytics;

import com.blankj.utilcode.util.EncryptUtils;

/**
 * Helpers for keys and files.
 */
public class FileUtils {

    /**
     * The reply key of a device: the lower-case hex MD5 of its id.
     */
    public static String getKey(String deviceId) {
        return EncryptUtils.encryptMD5ToString(deviceId).toLowerCase();
    }
}
