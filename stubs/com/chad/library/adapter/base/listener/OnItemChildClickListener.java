// Stand-in for BaseRecyclerViewAdapterHelper 3.x: com.chad.library.adapter.base.listener.OnItemChildClickListener.
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Told when a child view registered with addChildClickViewIds is tapped.
 */
public interface OnItemChildClickListener {

    /**
     * Called with the adapter, the tapped child view and the row's position.
     */
    void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
