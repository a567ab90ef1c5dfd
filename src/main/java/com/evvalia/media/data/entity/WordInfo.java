/*
 * Holds one work as plain fields with getters and setters and no logic of its own. It sits inside
 * WordDetail as works, next to its author. Pictures go in imgs and a video in video, with
 * cover_img as its cover.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * A work: pictures or video, what a viewer without VIP may see (limit, more_imgs,
 * notice) and its comments.
 */
public class WordInfo {

    /**
     * An int here, while every request in this document takes worksId as a String.
     */
    private int id;
    private String title;
    /**
     * Kept as text; nothing here parses it.
     */
    private String time;
    private int more_imgs;
    private String notice;
    private int limit;
    private List<String> imgs;
    private List<UserComment> comments_list;
    private String cover_img;
    private String video;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getMore_imgs() {
        return more_imgs;
    }

    public void setMore_imgs(int more_imgs) {
        this.more_imgs = more_imgs;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it change this work;
     * null until set.
     */
    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public List<UserComment> getComments_list() {
        return comments_list;
    }

    public void setComments_list(List<UserComment> comments_list) {
        this.comments_list = comments_list;
    }

    public String getCover_img() {
        return cover_img;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
