/*
 * Holds one offer's id and picture plus a selection flag.
 */
package com.evvalia.media.data.entity;

/**
 * A flower package on offer; select marks the one picked.
 */
public class FlowerMarketDTO {

    private String id;
    private String img;
    /**
     * Client-side state that defaults to false; nothing here keeps only one item selected, so the
     * list's owner must clear the others.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
