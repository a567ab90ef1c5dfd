// Stand-in for SmartRefreshLayout 1.x's
// com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener, written for this app's
// callers (the library is not served).
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A multi-purpose listener that does nothing; subclasses override what they need.
 */
public class SimpleMultiPurposeListener implements OnMultiPurposeListener {

    /**
     * Only these two callbacks exist here; the library's version also has no-op header, footer and
     * state callbacks.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }
}
