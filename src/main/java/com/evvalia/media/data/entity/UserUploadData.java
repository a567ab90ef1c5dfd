/*
 * Holds one upload as an int id, a title and a cover. Several other work beans here hold string
 * ids, so matching this id against those needs a conversion.
 */
package com.evvalia.media.data.entity;

/**
 * One of the user's uploads.
 */
public class UserUploadData {

    private int id;
    private String title;
    private String cover_img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }
}
