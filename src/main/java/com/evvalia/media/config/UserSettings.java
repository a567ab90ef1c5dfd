/*
 * Static writers and one reader over the utilcode "user" preferences file, kept apart from the
 * "auth" file that AuthPrefs uses.
 */
package com.evvalia.media.config;

import com.blankj.utilcode.util.SPUtils;

/**
 * The signed-in user's profile and the user's own choices.
 */
public class UserSettings {

    private static SPUtils prefs() {
        // Each call fetches the named store; the key strings below are the only link between a
        // writer and any reader.
        return SPUtils.getInstance("user");
    }

    public static void setGoLogin(boolean goLogin) {
        prefs().put("go_login", goLogin);
    }

    public static void setHeadImg(String headImg) {
        prefs().put("head_img", headImg);
    }

    public static void setName(String name) {
        prefs().put("name", name);
    }

    public static void setPhone(String phone) {
        prefs().put("phone", phone);
    }

    public static void setWeixinOrQq(String weixinOrQq) {
        prefs().put("weixin_or_qq", weixinOrQq);
    }

    public static void setNetEaseToken(String netEaseToken) {
        prefs().put("net_ease_token", netEaseToken);
    }

    public static int getAutoPlay() {
        // When the key was never set, getInt without a default returns the library's default
        // value.
        return prefs().getInt("auto_play");
    }

    public static void setAutoPlay(int autoPlay) {
        prefs().put("auto_play", autoPlay);
    }
}
