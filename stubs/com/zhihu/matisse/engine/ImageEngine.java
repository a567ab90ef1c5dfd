// Stand-in for Matisse's ImageEngine (com.zhihu.matisse.engine, not served): what the picker uses
// to load its thumbnails; the app gives its own (analytics.GlideImageEngine).
package com.zhihu.matisse.engine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads pictures for the picker.
 */
public interface ImageEngine {

    /**
     * Loads a square thumbnail, resize pixels a side, of the picture or video at uri into
     * imageView, showing placeholder until it is there.
     */
    void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
