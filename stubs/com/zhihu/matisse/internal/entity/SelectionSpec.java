// Stand-in for Matisse's SelectionSpec (com.zhihu.matisse.internal.entity, not served): the
// options of the current pick, set by SelectionCreator and read by the picker activity.
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The options of the current pick.
 */
public final class SelectionSpec {

    private static SelectionSpec current = new SelectionSpec();

    public Set<MimeType> mimeTypeSet = MimeType.ofImage();
    public boolean countable;
    public boolean capture;
    public int themeId;
    public CaptureStrategy captureStrategy;
    public int maxSelectable = 1;
    public final List<Filter> filters = new ArrayList<>();
    public int gridExpectedSize;
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public float thumbnailScale = 0.5f;
    public ImageEngine imageEngine;
    public OnSelectedListener onSelectedListener;
    public boolean originalable;
    public int originalMaxSize = Integer.MAX_VALUE;
    public OnCheckedListener onCheckedListener;

    private SelectionSpec() {
    }

    /** The options of the current pick. */
    public static SelectionSpec getInstance() {
        return current;
    }

    /** Starts a new pick with default options. */
    public static SelectionSpec getCleanInstance() {
        current = new SelectionSpec();
        return current;
    }

    /** Whether a MediaStore mime type is among the chosen types. */
    public boolean accepts(String mimeType) {
        for (MimeType type : mimeTypeSet) {
            if (type.matches(mimeType)) {
                return true;
            }
        }
        return false;
    }
}
