/*
 * Builds a cache-only Glide request for the url and waits for it on the calling thread.
 */
package com.evvalia.media.ui.main.view;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.util.concurrent.TimeUnit;

import mlnx.com.fangutils.base.BaseApplication;

/**
 * Answers from Glide's caches only: a picture that was never fetched gives null.
 */
public class NineGridImageLoader implements NineGridView.ImageLoader {

    @Override
    public Bitmap getCachedBitmap(String url) {
        FutureTarget<Bitmap> target = Glide.with(BaseApplication.getContext()).asBitmap().load(url)
                .onlyRetrieveFromCache(true).submit();
        try {
            // Waits at most 500 ms; a cache miss, a timeout or any other failure all give null.
            return target.get(500, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            return null;
        }
    }
}
