// Stand-in for BaseRecyclerViewAdapterHelper 3.x: com.chad.library.adapter.base.entity.MultiItemEntity.
package com.chad.library.adapter.base.entity;

/**
 * A row of a multi-type list: its type picks the layout the adapter inflates for it.
 */
public interface MultiItemEntity {

    /**
     * Returns the row's view type.
     */
    int getItemType();
}
