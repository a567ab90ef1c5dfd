// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener,
// written for this app's callers (the library is not served).
package com.scwang.smartrefresh.layout.listener;

/**
 * The listener type taken by setOnMultiPurposeListener.
 */
public interface OnMultiPurposeListener extends OnRefreshLoadMoreListener {
}
