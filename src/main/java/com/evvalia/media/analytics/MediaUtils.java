/*
 * Scales a byte count by powers of 1024; for example, 3,145,728 bytes at unit 3 gives 3.0.
 */
package com.evvalia.media.analytics;

import java.io.File;

/**
 * Sizes of media files.
 */
public class MediaUtils {

    /**
     * The file's size in bytes (unit 1), KB (2), MB (3) or GB (4); 0 for a missing file.
     */
    public static double getFileSize(String path, int unit) {
        return new File(path).length() / Math.pow(1024, unit - 1);
    }
}
