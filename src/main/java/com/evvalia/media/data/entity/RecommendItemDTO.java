/*
 * Holds a work as five plain strings, with no link to the reply bean it was filled from. It can be
 * built whole through the five-argument constructor, or field by field through the setters after
 * the empty one.
 */
package com.evvalia.media.data.entity;

/**
 * A work as a recommend-page card shows it: id, cover, title, the line below
 * it and the author's avatar.
 */
public class RecommendItemDTO {

    private String id;
    private String img;
    private String name;
    private String descriptions;
    private String userImg;

    /**
     * Leaves every field null; each one must be set before use.
     */
    public RecommendItemDTO() {
    }

    /**
     * Arguments go in field order: id, img, name, descriptions, userImg. Swapping two of the
     * strings still compiles but fills the wrong slot.
     */
    public RecommendItemDTO(String id, String img, String name, String descriptions, String userImg) {
        this.id = id;
        this.img = img;
        this.name = name;
        this.descriptions = descriptions;
        this.userImg = userImg;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public void setDescriptions(String descriptions) {
        this.descriptions = descriptions;
    }

    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }
}
