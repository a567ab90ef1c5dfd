/*
 * Static helpers that all go through the two load overloads; the avatar and rounded helpers differ
 * only in the transformation they pass.
 */
package com.evvalia.media.analytics;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Loads pictures from the server into image views through Glide.
 */
public class ImageLoader {

    /**
     * Sets Glide up once, with the application's context.
     */
    public static void init(Context appContext) {
        // Glide.get builds Glide's singleton now, so the first image load does not pay for that
        // setup.
        Glide.get(appContext);
    }

    public static void load(String url, ImageView view) {
        // Glide.with(view) ties the request to the view's lifecycle, and into replaces any earlier
        // load into the same view.
        Glide.with(view).load(url).into(view);
    }

    public static void load(String url, ImageView view, Transformation<Bitmap> transformation) {
        Glide.with(view).load(url).apply(RequestOptions.bitmapTransform(transformation)).into(view);
    }

    public static void loadImage(String url, ImageView view) {
        load(url, view);
    }

    public static void loadAvatar(String url, ImageView view) {
        load(url, view, new CircleCrop());
    }

    public static void loadRounded(String url, ImageView view, int radiusPx) {
        // radiusPx is used as pixels exactly as given, unlike RoundedCornersTransform, which
        // converts from dp.
        load(url, view, new RoundedCorners(radiusPx));
    }
}
