/*
 * Models a user's works page: a list of works under data and one User describing the owner. Each
 * work has a string id, an int type, a title and a cover. The User holds the nick name, avatar,
 * level and works_num.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * A user's works page.
 */
public class UserWordCenter {

    private List<DataBean> data;
    private User user;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * A work: type 1 pictures, 2 video.
     */
    public static class DataBean {
        private String id;
        /**
         * Reads 0 until set, which is neither of the two work types.
         */
        private int type;
        private String title;
        private String cover_img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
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

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }
    }

    /**
     * The page owner's profile; it is null until set, so reading its fields needs a null check
     * first.
     */
    public static class User {
        private String nick_name;
        private String head_img;
        private int level;
        /**
         * Set apart from data; it is not computed from the list's size, so the two can differ.
         */
        private int works_num;

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getHead_img() {
            return head_img;
        }

        public void setHead_img(String head_img) {
            this.head_img = head_img;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getWorks_num() {
            return works_num;
        }

        public void setWorks_num(int works_num) {
            this.works_num = works_num;
        }
    }
}
