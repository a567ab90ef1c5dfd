/*
 * Plain holder of a label's string id and display title, both null until set.
 */
package com.evvalia.media.data.entity;

/**
 * A circle label: one tab of the circle page.
 */
public class CircleLabel {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
