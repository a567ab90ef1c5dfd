// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,
// written for this app's callers (the library is not served).
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when a load-more starts.
 */
public interface OnLoadMoreListener {

    /** Called once when a load-more starts; the caller ends it with finishLoadMore. */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
