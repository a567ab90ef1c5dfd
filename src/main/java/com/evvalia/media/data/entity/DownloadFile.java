/*
 * Entity for one downloaded work: a Long key, the work's int id and type, display fields as text,
 * and a list of picture paths. The nested ImgsConverter stores that list as a single JSON array
 * text column and rebuilds it on load, passing null through both ways. Accessor casing is mixed:
 * getfType pairs with setFType, while the cover image uses getFCoverImg and setFCoverImg, so
 * callers must use these exact names.
 */
package com.evvalia.media.data.entity;

import com.alibaba.fastjson.JSON;

import org.greenrobot.greendao.converter.PropertyConverter;

import java.util.List;

/**
 * A downloaded work: its id on the server, its type (1 pictures, 2 video), title, time, size, the
 * folder its files landed in, its cover and the pictures' paths.
 */
public class DownloadFile {

    /**
     * Boxed Long, so unlike the int fid it can be null.
     */
    private Long id;
    private int fid;
    /**
     * The setter stores any int; values other than 1 and 2 are not rejected here.
     */
    private int fType;
    private String fTitle;
    private String fTime;
    /**
     * Size and time are kept as ready text, not numbers, so nothing here sorts or sums them.
     */
    private String fSize;
    private String fDir;
    private String fCoverImg;
    /**
     * Persisted through ImgsConverter as one JSON text value rather than a separate table.
     */
    private List<String> imgs;

    public DownloadFile() {
    }

    /**
     * Sets every field as given; the imgs list is kept by reference, not copied.
     */
    public DownloadFile(Long id, int fid, int fType, String fTitle, String fTime, String fSize, String fDir,
                        String fCoverImg, List<String> imgs) {
        this.id = id;
        this.fid = fid;
        this.fType = fType;
        this.fTitle = fTitle;
        this.fTime = fTime;
        this.fSize = fSize;
        this.fDir = fDir;
        this.fCoverImg = fCoverImg;
        this.imgs = imgs;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public int getfType() {
        return fType;
    }

    public void setFType(int fType) {
        this.fType = fType;
    }

    public String getfTitle() {
        return fTitle;
    }

    public void setFTitle(String fTitle) {
        this.fTitle = fTitle;
    }

    public String getfTime() {
        return fTime;
    }

    public void setFTime(String fTime) {
        this.fTime = fTime;
    }

    public String getfSize() {
        return fSize;
    }

    public void setFSize(String fSize) {
        this.fSize = fSize;
    }

    public String getfDir() {
        return fDir;
    }

    public void setFDir(String fDir) {
        this.fDir = fDir;
    }

    public String getFCoverImg() {
        return fCoverImg;
    }

    public void setFCoverImg(String fCoverImg) {
        this.fCoverImg = fCoverImg;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }

    /**
     * Stores the pictures' paths as a JSON array.
     */
    public static class ImgsConverter implements PropertyConverter<List<String>, String> {
        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            // parseArray with String.class yields a list of strings; e.g. ["a.jpg","b.jpg"]
            // becomes a two-element list, and null text gives null.
            return databaseValue == null ? null : JSON.parseArray(databaseValue, String.class);
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            // An empty list is written as [] and reads back as an empty list, which stays distinct
            // from null.
            return entityProperty == null ? null : JSON.toJSONString(entityProperty);
        }
    }
}
