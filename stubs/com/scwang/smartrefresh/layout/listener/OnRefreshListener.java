// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.listener.OnRefreshListener,
// written for this app's callers (the library is not served).
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when a refresh starts.
 */
public interface OnRefreshListener {

    /** Called once when a refresh starts; the caller ends it with finishRefresh. */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
