package com.evvalia.media.data.entity;

/**
 * A row of the article lists: type 1 article, 2 video, 3 an ad row whose ad
 * view is kept in object.
 */
public class SquareArticle {

    private String id;
    private String title;
    private int type;
    private Object object;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setObject(Object object) {
        this.object = object;
    }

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
