/*
 * Lays out up to nine ImageViews in a grid of square cells, three columns wide, and keeps one
 * process-wide ImageLoader that other views read through the static getter. setUrls makes the
 * child count match the list, reusing existing ImageViews, and then starts a load into each one.
 * onMeasure derives a single cell size from the given width and sizes every child to it. onLayout
 * places the children row by row from those measured sizes, so it relies on a measure pass having
 * run first.
 */
package com.evvalia.media.ui.main.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * A grid of up to nine pictures, three to a row. Also holds the image loader that the picture
 * grids and the picture viewer share.
 */
public class NineGridView extends ViewGroup {

    /**
     * Static, so every instance shares it; it stays null until setImageLoader is called.
     */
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

    /**
     * Four density-independent pixels; at density 2, for example, the gap is 8 px.
     */
    private final int gap = (int) (4 * getResources().getDisplayMetrics().density);

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the first nine of urls, one ImageView each.
     */
    public void setUrls(List<String> urls) {
        // A null or empty list leaves no children, and a longer list is cut to its first nine.
        int count = urls == null ? 0 : Math.min(urls.size(), 9);
        // Surplus children are removed from the end, so the views at lower positions are kept and
        // reused.
        while (getChildCount() > count) {
            removeViewAt(getChildCount() - 1);
        }
        while (getChildCount() < count) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(image);
        }
        for (int i = 0; i < count; i++) {
            com.evvalia.media.analytics.ImageLoader.load(urls.get(i), (ImageView) getChildAt(i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Each row holds three cells and two gaps; width 300 with gap 8 gives (300 - 16) / 3 = 94,
        // and the 2 px remainder is left blank at the right.
        int cell = (width - 2 * gap) / 3;
        // Rounds up: five children give (5 + 2) / 3 = 2 rows.
        int rows = (getChildCount() + 2) / 3;
        measureChildren(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
        // The height spec is ignored; with 94 px cells and gap 8, two rows are 2 * 102 - 8 = 196
        // px tall, with no gap below the last row.
        setMeasuredDimension(width, rows == 0 ? 0 : rows * (cell + gap) - gap);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Child 4 sits in column 4 % 3 = 1 and row 4 / 3 = 1, so with 94 px cells and gap 8
            // its top-left corner is at (102, 102).
            int x = i % 3 * (child.getMeasuredWidth() + gap);
            int y = i / 3 * (child.getMeasuredHeight() + gap);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
