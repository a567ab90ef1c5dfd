/*
 * Plain holder of five string settings with a getter and setter for each. The accessors keep the
 * snake_case field names, so the property names stay service_img, img_max_size and so on.
 */
package com.evvalia.media.data.entity;

/**
 * The app's settings: contact email, service picture, upload background and the
 * size limits for uploads (numbers as text).
 */
public class AppSetting {

    private String email;
    private String service_img;
    private String upload_bg_img;
    /**
     * The size limits are text, so any numeric check must parse them first and handle null or
     * non-numeric values.
     */
    private String img_max_size;
    private String video_max_size;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getService_img() {
        return service_img;
    }

    public void setService_img(String service_img) {
        this.service_img = service_img;
    }

    public String getUpload_bg_img() {
        return upload_bg_img;
    }

    public void setUpload_bg_img(String upload_bg_img) {
        this.upload_bg_img = upload_bg_img;
    }

    public String getImg_max_size() {
        return img_max_size;
    }

    public void setImg_max_size(String img_max_size) {
        this.img_max_size = img_max_size;
    }

    public String getVideo_max_size() {
        return video_max_size;
    }

    public void setVideo_max_size(String video_max_size) {
        this.video_max_size = video_max_size;
    }
}
