/*
 * Holds one row of the article lists: the work's id, title and type; the author's uid, nick name
 * and avatar; and the media fields cover_img, video and imgs. Which media fields a row uses
 * depends on its type. Type stays 0 until set, which matches none of the three codes.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * A row of the article lists: type 1 article, 2 video, 3 an ad row whose ad
 * view is kept in object.
 */
public class SquareArticle {

    private String id;
    private String title;
    private int type;
    /**
     * Typed as Object, so it can hold an ad view without this class importing any view type; a
     * reader must cast it back.
     */
    private Object object;
    private String uid;
    private String nick_name;
    private String head_img;
    private String cover_img;
    private String video;
    /**
     * Null until set, so code must allow for a null list, not only an empty one.
     */
    private List<String> imgs;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getHead_img() {
        return head_img;
    }

    public void setHead_img(String head_img) {
        this.head_img = head_img;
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

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
