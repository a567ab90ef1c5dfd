/*
 * Holds a work's author for WordDetail, with no logic of its own: identity, avatar, name,
 * achievement, level and the hot count.
 */
package com.evvalia.media.data.entity;

/**
 * The author of a work; hot is a whole number as text.
 */
public class WorkUser {

    /**
     * A String, unlike the int id of WordInfo, matching the uid String that getUserWordCenter
     * takes.
     */
    private String uid;
    private String head_img;
    private String achievement;
    private String nick_name;
    /**
     * Parse before use: a value that is null or not a whole number makes Integer.parseInt throw.
     */
    private String hot;
    private int level;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getAchievement() {
        return achievement;
    }

    public void setAchievement(String achievement) {
        this.achievement = achievement;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
