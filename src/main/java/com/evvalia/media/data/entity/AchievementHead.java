/*
 * A bean holding a section's heading and note, built either empty for a parser or directly, as in
 * new AchievementHead(title, note).
 */
package com.evvalia.media.data.entity;

/**
 * The heading of an achievement section.
 */
public class AchievementHead {

    private String title;
    private String note;

    /**
     * Needed so the object can be created reflectively before setters fill it.
     */
    public AchievementHead() {
    }

    public AchievementHead(String title, String note) {
        this.title = title;
        this.note = note;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
