/*
 * Holds the account returned at sign-in: uid, access_token and level_name, all strings and null
 * until set.
 */
package com.evvalia.media.data.entity;

/**
 * The account the server hands back on sign-in.
 */
public class UserInfo {

    private String uid;
    /**
     * Held as a plain string field; nothing in this class tracks its expiry.
     */
    private String access_token;
    private String level_name;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getLevel_name() {
        return level_name;
    }

    public void setLevel_name(String level_name) {
        this.level_name = level_name;
    }
}
