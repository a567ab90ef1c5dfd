/*
 * Holds the charge levels as LevelBean rows; the list is null until set rather than empty.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * The recharge offer.
 */
public class Recharge {

    private List<LevelBean> level;

    public List<LevelBean> getLevel() {
        return level;
    }

    public void setLevel(List<LevelBean> level) {
        this.level = level;
    }
}
