// Stand-in for BaseRecyclerViewAdapterHelper 3.x: com.chad.library.adapter.base.BaseSectionQuickAdapter.
package com.chad.library.adapter.base;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * A multi-type adapter with section header rows: headers use the header layout, take a whole
 * grid row and are bound by {@link #convertHeader}; other rows go to convert by their type.
 */
public abstract class BaseSectionQuickAdapter<T extends SectionEntity, VH extends BaseViewHolder>
        extends BaseMultiItemQuickAdapter<T, VH> {

    public BaseSectionQuickAdapter(int sectionHeadResId, List<T> data) {
        super(data);
        addItemType(SectionEntity.HEADER_TYPE, sectionHeadResId);
    }

    /**
     * Binds one header row.
     */
    protected abstract void convertHeader(VH helper, T item);

    /**
     * A row with isHeader true is a header whatever getItemType gives, while the library takes the
     * type from getItemType alone.
     */
    @Override
    protected int getDefItemViewType(int position) {
        T item = getData().get(position);
        return item.isHeader() ? SectionEntity.HEADER_TYPE : item.getItemType();
    }

    @Override
    protected boolean isFullSpanType(int viewType) {
        return viewType == SectionEntity.HEADER_TYPE || super.isFullSpanType(viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (holder.getItemViewType() == SectionEntity.HEADER_TYPE) {
            convertHeader(holder, getData().get(position));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
