// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.api.RefreshLayout,
// written for this app's callers (the library is not served).
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A layout that refreshes its content when pulled down and loads more when pulled up.
 */
public interface RefreshLayout {

    /** Switches pull-to-refresh on or off (on by default). */
    RefreshLayout setEnableRefresh(boolean enabled);

    /** Switches load-more on or off. Unless this is called, setting a load-more listener switches it on. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /** Replaces the header view. */
    RefreshLayout setRefreshHeader(@NonNull RefreshHeader header);

    /** Replaces the footer view. */
    RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer);

    /** Sets the listener told when a refresh starts. */
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Sets the listener told when a load-more starts. */
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Sets one listener for both refresh and load-more. */
    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    /** Sets a listener told of refreshes and load-mores besides the listeners above. */
    RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener);

    /** Ends a running refresh. */
    RefreshLayout finishRefresh();

    /** Ends a running refresh after the given delay in milliseconds. */
    RefreshLayout finishRefresh(int delayed);

    /** Ends a running refresh; success tells whether it worked. */
    RefreshLayout finishRefresh(boolean success);

    /** Ends a running load-more. */
    RefreshLayout finishLoadMore();

    /** Ends a running load-more; success tells whether it worked. */
    RefreshLayout finishLoadMore(boolean success);

    /** Ends a running load-more and stops further load-more until the next refresh. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    /** Starts a refresh as a pull down would; returns false when none can start now. */
    boolean autoRefresh();

    /** Starts a load-more as a pull up would; returns false when none can start now. */
    boolean autoLoadMore();

    /** Returns the current state. */
    @NonNull
    RefreshState getState();
}
