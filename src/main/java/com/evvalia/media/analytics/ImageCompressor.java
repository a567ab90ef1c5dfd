/*
 * Decodes the whole picture into memory, then re-encodes it as JPEG into destPath, falling back to
 * the source path on any failure.
 */
package com.evvalia.media.analytics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a picture again as JPEG at the given quality.
 */
public class ImageCompressor {

    /**
     * Gives the path of the compressed copy, or srcPath when the picture can't be read or written.
     */
    public static String compress(String srcPath, String destPath, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        // decodeFile gives null for a missing or unreadable file; returning srcPath here means
        // callers always get a usable path.
        if (bitmap == null) {
            return srcPath;
        }
        try (OutputStream out = new FileOutputStream(destPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return destPath;
        } catch (IOException e) {
            return srcPath;
        }
    }
}
