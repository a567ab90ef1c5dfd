/*
 * Static getters and setters over the utilcode "auth" preferences file; each call fetches the same
 * named store, and HttpConfig reads the token from here for every request.
 */
package com.evvalia.media.config;

import com.blankj.utilcode.util.SPUtils;

/**
 * The signed-in account as the server knows it: uid (kept as "account"), token, level and the
 * channel the app came from.
 */
public class AuthPrefs {

    private static SPUtils prefs() {
        return SPUtils.getInstance("auth");
    }

    public static String getAccount() {
        return prefs().getString("account");
    }

    public static void setAccount(String account) {
        prefs().put("account", account);
    }

    public static String getToken() {
        return prefs().getString("token");
    }

    public static void setToken(String token) {
        prefs().put("token", token);
    }

    public static String getLevel() {
        return prefs().getString("level");
    }

    public static void setLevel(String level) {
        prefs().put("level", level);
    }

    public static void setChannel(String channel) {
        // The channel is written here, but this class has no getter for it.
        prefs().put("channel", channel);
    }
}
