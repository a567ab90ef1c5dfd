/*
 * Carries one string, file, which stays null until set.
 */
package com.evvalia.media.data.entity;

/**
 * An uploaded file: its path on the server.
 */
public class UploadFile {

    private String file;

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
