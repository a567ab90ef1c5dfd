/*
 * Wraps the upload page's list of UserUploadData entries, the same element type that UserUpload
 * holds.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * The user's uploads, as the upload page lists them.
 */
public class UploadIndex {

    private List<UserUploadData> data;

    public List<UserUploadData> getData() {
        return data;
    }

    public void setData(List<UserUploadData> data) {
        this.data = data;
    }
}
