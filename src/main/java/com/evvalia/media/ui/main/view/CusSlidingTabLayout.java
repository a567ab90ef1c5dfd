/*
 * Keeps the selected tab's title at a separate size and applies it again after the tabs are
 * rebuilt and after each page change.
 */
package com.evvalia.media.ui.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * A SlidingTabLayout whose selected tab's title can be larger than the others'.
 */
public class CusSlidingTabLayout extends SlidingTabLayout {

    private float textSelsize;

    public CusSlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The selected title's size in sp.
     */
    public void setTextSelsize(float textSelsize) {
        // Stored in pixels so updateSelsize can apply it with COMPLEX_UNIT_PX.
        this.textSelsize = sp2px(textSelsize);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        updateSelsize(getCurrentTab());
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        updateSelsize(position);
    }

    private void updateSelsize(int selected) {
        for (int i = 0; i < getTabCount(); i++) {
            // The selected tab gets textSelsize and the rest get getTextsize. While textSelsize is
            // 0, every tab keeps the normal size.
            getTitleView(i).setTextSize(TypedValue.COMPLEX_UNIT_PX, i == selected && textSelsize > 0 ? textSelsize : getTextsize());
        }
    }
}
