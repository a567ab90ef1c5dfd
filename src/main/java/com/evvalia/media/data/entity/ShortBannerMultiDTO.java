/*
 * Tags a banner item with an int type and holds the item as a plain Object, so whoever reads
 * object must cast it back to the class that matches itemType.
 */
package com.evvalia.media.data.entity;

/**
 * A banner item: its type (1901 a video) and the item it wraps.
 */
public class ShortBannerMultiDTO {

    private int itemType;
    private Object object;

    public ShortBannerMultiDTO() {
    }

    public ShortBannerMultiDTO(int itemType, Object object) {
        this.itemType = itemType;
        this.object = object;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
