package com.evvalia.media.data.entity;

/**
 * A row of the VIP comparison: per level, 0 or 1 (no/yes) or a number.
 */
public class VipInfo {

    private String title;
    private int normal;
    private int lv;
    private int ye;
    private int zi;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNormal() {
        return normal;
    }

    public void setNormal(int normal) {
        this.normal = normal;
    }

    public int getLv() {
        return lv;
    }

    public void setLv(int lv) {
        this.lv = lv;
    }

    public int getYe() {
        return ye;
    }

    public void setYe(int ye) {
        this.ye = ye;
    }

    public int getZi() {
        return zi;
    }

    public void setZi(int zi) {
        this.zi = zi;
    }
}
