// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.footer.ClassicsFooter,
// written for this app's callers (the library is not served).
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A footer that shows the load-more state as one line of text.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {

    /** Shown while idle or pulled up. */
    public static final String REFRESH_FOOTER_PULLING = "上拉加载更多";
    /** Shown while loading. */
    public static final String REFRESH_FOOTER_LOADING = "正在加载...";
    /** Shown once all data has been loaded. */
    public static final String REFRESH_FOOTER_NOTHING = "没有更多数据了";

    private RefreshState state = RefreshState.None;
    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
        showState();
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState) {
        state = newState;
        showState();
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        showState();
        return true;
    }

    /** Sets the text for the current state. */
    private void showState() {
        // Only these three texts are shown; the library's footer also has release, finished and
        // failed texts with an arrow and a progress icon.
        if (noMoreData) {
            setText(REFRESH_FOOTER_NOTHING);
        } else if (state == RefreshState.Loading) {
            setText(REFRESH_FOOTER_LOADING);
        } else {
            setText(REFRESH_FOOTER_PULLING);
        }
    }
}
