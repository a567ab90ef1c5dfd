// Stand-in for SmartRefreshLayout 1.x's
// com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener, written for this app's
// callers (the library is not served).
package com.scwang.smartrefresh.layout.listener;

/**
 * Told when a refresh or a load-more starts.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
