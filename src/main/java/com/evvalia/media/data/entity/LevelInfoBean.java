/*
 * Holds a level's title and its int level, with duration, daily price and bonus kept as text.
 */
package com.evvalia.media.data.entity;

/**
 * A VIP level as the mine page shows it.
 */
public class LevelInfoBean {

    private String title;
    /**
     * An int, unlike the String level in LevelBean, so the two cannot be compared without
     * converting one.
     */
    private int level;
    private String days;
    private String day_price;
    /**
     * Text, shown as given.
     */
    private String give_flower;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getDay_price() {
        return day_price;
    }

    public void setDay_price(String day_price) {
        this.day_price = day_price;
    }

    public String getGive_flower() {
        return give_flower;
    }

    public void setGive_flower(String give_flower) {
        this.give_flower = give_flower;
    }
}
