package com.evvalia.media.ui.main.view;

import android.graphics.Bitmap;

/**
 * Holds the image loader that the picture grids and the picture viewer share.
 */
public class NineGridView {

    private static ImageLoader imageLoader;

    public interface ImageLoader {
        /**
         * The picture already fetched for this url, or null when it has not been fetched yet.
         */
        Bitmap getCachedBitmap(String url);
    }

    public static void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static ImageLoader getImageLoader() {
        return imageLoader;
    }
}
