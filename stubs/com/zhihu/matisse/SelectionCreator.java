// Stand-in for Matisse's SelectionCreator (com.zhihu.matisse, not served): the fluent options of
// one pick, kept in the SelectionSpec that the picker activity reads.
package com.zhihu.matisse;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.Set;

/**
 * Sets the options of a pick, then starts it.
 */
public final class SelectionCreator {

    private final Matisse matisse;
    private final SelectionSpec spec;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        this.matisse = matisse;
        this.spec = SelectionSpec.getCleanInstance();
        spec.mimeTypeSet = mimeTypes;
    }

    /** Numbers the chosen items in the order they were ticked, instead of a check mark. */
    public SelectionCreator countable(boolean countable) {
        spec.countable = countable;
        return this;
    }

    /** Offers taking a photo with the camera (needs a captureStrategy). */
    public SelectionCreator capture(boolean enable) {
        spec.capture = enable;
        return this;
    }

    /** The theme (a style resource) of the picker screen. */
    public SelectionCreator theme(int themeId) {
        spec.themeId = themeId;
        return this;
    }

    /** Where a photo taken is stored, and the FileProvider authority that shares it. */
    public SelectionCreator captureStrategy(CaptureStrategy captureStrategy) {
        spec.captureStrategy = captureStrategy;
        return this;
    }

    /** How many items can be chosen at most. */
    public SelectionCreator maxSelectable(int maxSelectable) {
        spec.maxSelectable = maxSelectable;
        return this;
    }

    /** Adds a filter that can refuse items. */
    public SelectionCreator addFilter(Filter filter) {
        spec.filters.add(filter);
        return this;
    }

    /** The wished width of a grid cell in pixels; the column count follows from it. */
    public SelectionCreator gridExpectedSize(int size) {
        spec.gridExpectedSize = size;
        return this;
    }

    /** The screen orientation of the picker (an ActivityInfo.SCREEN_ORIENTATION_* value). */
    public SelectionCreator restrictOrientation(int orientation) {
        spec.orientation = orientation;
        return this;
    }

    /** The size of the thumbnails loaded, as a part (0 to 1] of the cell size. */
    public SelectionCreator thumbnailScale(float scale) {
        spec.thumbnailScale = scale;
        return this;
    }

    /** Loads the thumbnails. */
    public SelectionCreator imageEngine(ImageEngine imageEngine) {
        spec.imageEngine = imageEngine;
        return this;
    }

    /** Told of the chosen items each time they change. */
    public SelectionCreator setOnSelectedListener(OnSelectedListener listener) {
        spec.onSelectedListener = listener;
        return this;
    }

    /** Offers an "original" check box. */
    public SelectionCreator originalEnable(boolean enable) {
        spec.originalable = enable;
        return this;
    }

    /** The largest item, in MB, that the "original" check box allows. */
    public SelectionCreator maxOriginalSize(int size) {
        spec.originalMaxSize = size;
        return this;
    }

    /** Told when the "original" check box changes. */
    public SelectionCreator setOnCheckedListener(OnCheckedListener listener) {
        spec.onCheckedListener = listener;
        return this;
    }

    /** Starts the picker; the result comes to onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        Fragment fragment = matisse.getFragment();
        fragment.startActivityForResult(new Intent(fragment.getActivity(), MatisseActivity.class), requestCode);
    }
}
