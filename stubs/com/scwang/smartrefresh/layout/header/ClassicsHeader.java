// Stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.header.ClassicsHeader,
// written for this app's callers (the library is not served).
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A header that shows the refresh state as one line of text.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {

    /** Shown while idle or pulled down. */
    public static final String REFRESH_HEADER_PULLING = "下拉刷新";
    /** Shown while refreshing. */
    public static final String REFRESH_HEADER_REFRESHING = "正在刷新...";

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinHeight((int) (60 * getResources().getDisplayMetrics().density));
        setText(REFRESH_HEADER_PULLING);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState) {
        // Only the pulling and refreshing texts appear; the library's header also shows release,
        // finished and last-updated texts.
        setText(newState == RefreshState.Refreshing ? REFRESH_HEADER_REFRESHING : REFRESH_HEADER_PULLING);
    }
}
