/*
 * Tags one row of the short-video list for the library's multi-type adapter. getItemType returns
 * the int given at construction, and whoever reads object must cast it.
 */
package com.evvalia.media.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A row of the short-video list: its type (1801 a video, 1802 an ad) and the item it wraps.
 */
public class ShortVideoMultiListDTO implements MultiItemEntity {

    private int itemType;
    private Object object;

    public ShortVideoMultiListDTO(int itemType, Object object) {
        this.itemType = itemType;
        this.object = object;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public Object getObject() {
        return object;
    }
}
