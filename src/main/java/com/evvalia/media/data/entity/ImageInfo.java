/*
 * Holds the urls and on-screen bounds of one thumbnail and the id of its work. It implements
 * Serializable, so it can travel through Java serialization as a unit. The four int bounds are
 * public and have setters only, so callers read them as fields.
 */
package com.evvalia.media.data.entity;

import java.io.Serializable;

/**
 * A picture to preview: its urls, the work it belongs to, and where its thumbnail
 * sat on screen (for the zoom animation).
 */
public class ImageInfo implements Serializable {

    /**
     * The url fields are public and also have accessors; both routes read and write the same
     * value.
     */
    public String thumbnailUrl;
    public String bigImageUrl;
    /**
     * Size and position default to 0 until set, so unset bounds read as a zero-size box at the
     * origin.
     */
    public int imageViewHeight;
    public int imageViewWidth;
    public int imageViewX;
    public int imageViewY;
    /**
     * The only private field, reached through getWordId and setWordId.
     */
    private String wordId;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }

    public void setImageViewHeight(int imageViewHeight) {
        this.imageViewHeight = imageViewHeight;
    }

    public void setImageViewWidth(int imageViewWidth) {
        this.imageViewWidth = imageViewWidth;
    }

    public void setImageViewX(int imageViewX) {
        this.imageViewX = imageViewX;
    }

    public void setImageViewY(int imageViewY) {
        this.imageViewY = imageViewY;
    }

    public String getWordId() {
        return wordId;
    }

    public void setWordId(String wordId) {
        this.wordId = wordId;
    }
}
