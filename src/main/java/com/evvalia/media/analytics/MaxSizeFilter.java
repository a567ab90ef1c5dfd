/*
 * A picker filter that, for image items only, reads the file's dimensions and rejects with a
 * dialog any picture that breaks the limits.
 */
package com.evvalia.media.analytics;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.evvalia.media.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/**
 * Refuses a picture narrower than minWidth, lower than minHeight (in pixels) or larger than
 * maxSize bytes.
 */
public class MaxSizeFilter extends Filter {

    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    public MaxSizeFilter(int minWidth, int minHeight, int maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return MimeType.ofImage();
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // needFiltering passes only items whose type is in constraintTypes, so anything other than
        // an image returns null here.
        if (!needFiltering(context, item)) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without loading any pixels; a file that
        // cannot be decoded reports -1 for both, so it fails any non-negative minimum.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(item.path, bounds);
        if (item.size > maxSize || bounds.outWidth < minWidth || bounds.outHeight < minHeight) {
            // The message shows the limit in whole megabytes by integer division: a maxSize of
            // 5242880 shows 5, while 1.5 MB would show 1.
            return new IncapableCause(IncapableCause.DIALOG,
                    context.getString(R.string.upl_size_limit, minWidth, minHeight, maxSize / (1024 * 1024)));
        }
        return null;
    }
}
