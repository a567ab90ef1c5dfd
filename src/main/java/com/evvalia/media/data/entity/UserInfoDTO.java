/*
 * Models the reply with the signed-in user's profile. Beyond BaseResultDTO it adds data, which
 * holds the nick name, avatar, an achievement note, level, days and mobile. The string fields stay
 * null and the int fields read 0 until set, so a missing level and a level of 0 look the same.
 */
package com.evvalia.media.data.entity;

/**
 * The reply with the signed-in user's information.
 */
public class UserInfoDTO extends BaseResultDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The user.
     */
    public static class DataBean {

        private String nick_name;
        private String head_img;
        private String my_achievement_note;
        /**
         * A plain int; no range is checked here.
         */
        private int level;
        /**
         * A count held as an int; nothing in this class derives it or updates it.
         */
        private int days;
        private String mobile;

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

        public String getMy_achievement_note() {
            return my_achievement_note;
        }

        public void setMy_achievement_note(String my_achievement_note) {
            this.my_achievement_note = my_achievement_note;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
