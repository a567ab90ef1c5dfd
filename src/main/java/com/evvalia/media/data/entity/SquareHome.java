/*
 * Wraps a page of article rows under data; the list is null until set.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * A page of articles.
 */
public class SquareHome {

    private List<SquareArticle> data;

    public List<SquareArticle> getData() {
        return data;
    }

    public void setData(List<SquareArticle> data) {
        this.data = data;
    }
}
