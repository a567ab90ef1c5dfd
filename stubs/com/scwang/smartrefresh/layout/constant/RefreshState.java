// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.constant.RefreshState,
// written for this app's callers (the library is not served).
package com.scwang.smartrefresh.layout.constant;

/**
 * The state a refresh layout is in.
 */
public enum RefreshState {
    /** Nothing is pulled or running. */
    None,
    /** The content is being pulled down to show the header. */
    PullDownToRefresh,
    /** The content is being pulled up to show the footer. */
    PullUpToLoad,
    /** A refresh runs until finishRefresh. */
    Refreshing,
    /** A load-more runs until finishLoadMore. */
    Loading
}
