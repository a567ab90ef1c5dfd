/*
 * Pairs a stored search word with a Long id. The id is boxed, so a key that has not been given an
 * id can hold null rather than 0.
 */
package com.evvalia.media.data.entity;

/**
 * A word the user searched for, kept on the device.
 */
public class SearchKey {

    private Long id;
    private String key;

    public SearchKey() {
    }

    public SearchKey(Long id, String key) {
        this.id = id;
        this.key = key;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
