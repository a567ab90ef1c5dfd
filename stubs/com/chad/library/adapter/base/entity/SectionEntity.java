// Stand-in for BaseRecyclerViewAdapterHelper 3.x: com.chad.library.adapter.base.entity.SectionEntity.
package com.chad.library.adapter.base.entity;

/**
 * A row of a sectioned list: either a section header or a content row.
 */
public interface SectionEntity extends MultiItemEntity {

    /**
     * The view type of header rows.
     */
    int HEADER_TYPE = -200;

    /**
     * Returns true for a header row.
     */
    boolean isHeader();
}
