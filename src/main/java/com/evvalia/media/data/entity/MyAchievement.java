/*
 * Adapts one row for a sectioned list adapter: isHeader chooses the row kind, and object holds the
 * row's untyped payload.
 */
package com.evvalia.media.data.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * A row of the achievements list: a section header (an AchievementHead) or an achievement,
 * 111 a title and 112 a base one.
 */
public class MyAchievement implements SectionEntity {

    private boolean isHeader;
    private int itemType;
    private Object object;

    public MyAchievement(boolean isHeader, int itemType, Object object) {
        this.isHeader = isHeader;
        this.itemType = itemType;
        this.object = object;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    @Override
    public int getItemType() {
        // Headers always report HEADER_TYPE from SectionEntity and ignore itemType; e.g. new
        // MyAchievement(true, 112, h) yields HEADER_TYPE, while false in its place gives 112.
        return isHeader ? HEADER_TYPE : itemType;
    }

    public Object getObject() {
        return object;
    }
}
