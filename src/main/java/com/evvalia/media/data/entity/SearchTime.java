/*
 * Holds one search hit: an int id, an int type code and a title. Both ints read 0 until set, and 0
 * is neither of the two named type codes.
 */
package com.evvalia.media.data.entity;

/**
 * A search result: a work of type 1 (pictures) or 2 (video).
 */
public class SearchTime {

    private int id;
    private int type;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
