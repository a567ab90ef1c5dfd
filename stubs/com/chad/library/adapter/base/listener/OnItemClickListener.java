// Stand-in for BaseRecyclerViewAdapterHelper 3.x: com.chad.library.adapter.base.listener.OnItemClickListener.
package com.chad.library.adapter.base.listener;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Told when a row is tapped.
 */
public interface OnItemClickListener {

    /**
     * Called with the adapter, the row's view and the row's position.
     */
    void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position);
}
