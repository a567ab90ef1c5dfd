/*
 * Holds one fetched page's text in a single field, null until setContent stores a value.
 */
package com.evvalia.media.data.entity;

/**
 * An app page fetched by its title: its content is the address to open.
 */
public class AppInfo {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
