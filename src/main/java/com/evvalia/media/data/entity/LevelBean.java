/*
 * Holds one charge level's id, title, duration, prices, bonus and level. Everything but id is
 * text, so values such as day_price stay exactly as received and must be parsed before any math.
 */
package com.evvalia.media.data.entity;

/**
 * A VIP level as the charge-level list shows it; level is "1", "2" or "3".
 */
public class LevelBean {

    /**
     * The only numeric field; it defaults to 0 when unset.
     */
    private int id;
    private String title;
    private String days;
    private String day_price;
    /**
     * Neither price is checked against the other here.
     */
    private String price;
    private String give_flower;
    private String original_price;
    /**
     * Text here, while LevelInfoBean and RechargeNewDTO.DataBean.LevelBean hold level as an int;
     * compare it with "1".equals(level) rather than as a number.
     */
    private String level;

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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGive_flower() {
        return give_flower;
    }

    public void setGive_flower(String give_flower) {
        this.give_flower = give_flower;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
