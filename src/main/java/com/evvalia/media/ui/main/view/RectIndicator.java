/*
 * Uses the banner library's rectangle indicator unchanged, adding only a constructor that takes a
 * Context, for creation from code.
 */
package com.evvalia.media.ui.main.view;

import android.content.Context;

import com.youth.banner.indicator.RectangleIndicator;

/**
 * The banners' indicator: a bar per page, the current one wider.
 */
public class RectIndicator extends RectangleIndicator {

    public RectIndicator(Context context) {
        super(context);
    }
}
