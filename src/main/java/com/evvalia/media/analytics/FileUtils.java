/*
 * Thin wrappers over the utilcode library's hashing and file helpers, giving the app its reply key
 * and the parts of a file name.
 */
package com.evvalia.media.analytics;

import com.blankj.utilcode.util.EncryptUtils;

import java.io.File;
import java.io.IOException;

/**
 * Helpers for keys and files.
 */
public class FileUtils {

    /**
     * The reply key of a device: the lower-case hex MD5 of its id.
     */
    public static String getKey(String deviceId) {
        // MD5 yields 32 hex characters, so the key is 32 UTF-8 bytes, a length AES accepts.
        return EncryptUtils.encryptMD5ToString(deviceId).toLowerCase();
    }

    /**
     * The extension of the file a path or url names, without the dot.
     */
    public static String getExtension(String url) {
        return com.blankj.utilcode.util.FileUtils.getFileExtension(url);
    }

    /**
     * The name of the file a path or url names, without its extension.
     */
    public static String getFileName(String url) {
        return com.blankj.utilcode.util.FileUtils.getFileNameNoExtension(url);
    }

    public static void copyFile(File src, File dest) throws IOException {
        // The library reports a failed copy only as false; turning that into IOException keeps a
        // failed copy from passing unnoticed.
        if (!com.blankj.utilcode.util.FileUtils.copy(src, dest)) {
            throw new IOException("cannot copy " + src + " to " + dest);
        }
    }
}
