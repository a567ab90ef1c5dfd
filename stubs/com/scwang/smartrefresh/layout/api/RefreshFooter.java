// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshFooter,
// written for this app's callers (the library is not served).
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A view shown below the content while it is pulled up or loading more.
 */
public interface RefreshFooter {

    /** Returns the view the layout places below the content. */
    @NonNull
    View getView();

    /** Called each time the layout's state changes. */
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState);

    /** Tells the footer whether all data has been loaded; returns true when it shows that. */
    boolean setNoMoreData(boolean noMoreData);
}
