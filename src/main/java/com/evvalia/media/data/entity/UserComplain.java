/*
 * Holds the complaint reasons offered for a work's author. works_uid names the author, and each
 * list entry pairs an int id with a title for display.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * The complaint options offered for a work's author.
 */
public class UserComplain {

    private String works_uid;
    private List<ListBean> list;

    public void setWorks_uid(String works_uid) {
        this.works_uid = works_uid;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * An int id, which reads 0 until set.
         */
        private int id;
        private String title;

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
