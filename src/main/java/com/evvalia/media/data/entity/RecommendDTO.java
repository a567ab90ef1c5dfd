/*
 * Wraps one row of a sectioned recycler list. All its values are given to the constructor, and it
 * has no setters, so a row cannot change after it is built.
 */
package com.evvalia.media.data.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the recommend grid: a group header, a work card (type 1702) or an ad (type 1703),
 * with the object it shows and its group's title and image.
 */
public class RecommendDTO implements SectionEntity {

    private boolean isHeader;
    private int itemType;
    private Object object;
    private String name;
    private String headImg;

    public RecommendDTO(boolean isHeader, int itemType, Object object, String name, String headImg) {
        this.isHeader = isHeader;
        this.itemType = itemType;
        this.object = object;
        this.name = name;
        this.headImg = headImg;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    /**
     * A header row always reports the interface's HEADER_TYPE, whatever itemType it was built
     * with. For example, new RecommendDTO(true, 1702, ...) reports HEADER_TYPE, while isHeader
     * false with 1703 reports 1703.
     */
    @Override
    public int getItemType() {
        return isHeader ? HEADER_TYPE : itemType;
    }

    public Object getObject() {
        return object;
    }

    public String getName() {
        return name;
    }

    public String getHeadImg() {
        return headImg;
    }
}
