/*
 * One shared instance keeps a root folder set by init, and every getter builds its subfolder on
 * demand under that root.
 */
package com.evvalia.media.analytics;

import android.content.Context;

import java.io.File;

/**
 * The app's folders for pictures, compressed and cropped images and downloaded works; each path ends with a separator.
 */
public class StorageManager {

    private static final StorageManager INSTANCE = new StorageManager();
    private File root;

    public static StorageManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        File external = context.getExternalFilesDir(null);
        // App-specific external storage is preferred; getExternalFilesDir returns null when it is
        // unavailable, and internal storage is used instead.
        root = external != null ? external : context.getFilesDir();
    }

    private String dir(String name) {
        File dir = new File(root, name);
        dir.mkdirs();
        // The trailing separator lets callers append a file name directly, as in getImageDir() +
        // "a.jpg".
        return dir.getAbsolutePath() + File.separator;
    }

    public String getImageDir() {
        return dir("image");
    }

    public String getCompressDir() {
        return dir("compress");
    }

    public String getCropDir() {
        return dir("crop");
    }

    public String getDownloadDir() {
        return dir("download");
    }
}
