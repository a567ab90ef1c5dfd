/*
 * Holds a comment as two strings, the writer's nick name and the text, both null until set.
 * Nothing in this class ties the comment to a work.
 */
package com.evvalia.media.data.entity;

/**
 * A comment on a work.
 */
public class UserComment {

    private String nick_name;
    private String content;

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
