/*
 * Carries a UserComplain payload beside the inherited ret and msg; data stays null until set.
 */
package com.evvalia.media.data.entity;

/**
 * The reply carrying the complaint options for a work's author.
 */
public class ComplainDTO extends BaseResultDTO {

    private UserComplain data;

    public UserComplain getData() {
        return data;
    }

    public void setData(UserComplain data) {
        this.data = data;
    }
}
