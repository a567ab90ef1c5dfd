/*
 * Wraps one page of uploads under data, using the same UserUploadData element as UploadIndex.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * A page of the user's uploads.
 */
public class UserUpload {

    private List<UserUploadData> data;

    public List<UserUploadData> getData() {
        return data;
    }

    public void setData(List<UserUploadData> data) {
        this.data = data;
    }
}
