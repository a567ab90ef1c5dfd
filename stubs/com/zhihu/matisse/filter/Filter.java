// Stand-in for Matisse's Filter (com.zhihu.matisse.filter, not served): a rule that can refuse an
// item the user ticks; the app's analytics.MaxSizeFilter extends it.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

/**
 * A rule the picker asks about each item the user ticks.
 */
public abstract class Filter {

    /** The types this filter looks at. */
    protected abstract Set<MimeType> constraintTypes();

    /** Gives why the item can't be chosen, or null when it can. */
    public abstract IncapableCause filter(Context context, Item item);

    /** Whether the item is of one of the types this filter looks at. */
    protected boolean needFiltering(Context context, Item item) {
        for (MimeType type : constraintTypes()) {
            if (type.matches(item.mimeType)) {
                return true;
            }
        }
        return false;
    }
}
