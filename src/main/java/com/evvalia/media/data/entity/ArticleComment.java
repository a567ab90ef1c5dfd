/*
 * Holds one list of UserComment rows; the list is null until set, not empty.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * The comments on a work.
 */
public class ArticleComment {

    private List<UserComment> list;

    public List<UserComment> getList() {
        return list;
    }

    public void setList(List<UserComment> list) {
        this.list = list;
    }
}
