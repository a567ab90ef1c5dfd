/*
 * Maps each constant to the lowercase text sent for it; getTitle returns that text, which differs
 * from name().
 */
package com.evvalia.media.data.entity;

/**
 * The titles of the app pages fetched by title.
 */
public enum AppInfoTitle {
    DISCLAIMER("disclaimer"),
    RECHARGE_SIGN("recharge_sign");

    private final String title;

    AppInfoTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
