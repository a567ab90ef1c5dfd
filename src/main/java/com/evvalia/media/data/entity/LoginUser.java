/*
 * Holds the signed-in user's profile fields with plain getters and setters. level and days are
 * ints that default to 0 when unset, while flower stays text.
 */
package com.evvalia.media.data.entity;

/**
 * The signed-in user's profile.
 */
public class LoginUser {

    private String head_img;
    private String nick_name;
    private String level_name;
    /**
     * Defaults to 0 until set.
     */
    private int level;
    private int days;
    /**
     * Text, so a count such as "12" must be parsed before any arithmetic, and null must be
     * handled.
     */
    private String flower;
    /**
     * Kept as given; nothing here masks or formats it.
     */
    private String mobile;

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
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

    public String getFlower() {
        return flower;
    }

    public void setFlower(String flower) {
        this.flower = flower;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
