/*
 * Each constant wraps one fixed string that callers read through getValue.
 */
package com.evvalia.media.config;

/**
 * Keys the app hands to outside services.
 */
public enum ConstantConfig {

    UMENG_KEY("umeng_app_key");

    private final String value;

    ConstantConfig(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
