/*
 * Models the banner reply as a list of videos under data, each with a works_id and a cover image.
 * The list is null until set, and each entry's fields stay null until filled.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * The reply listing the recommended videos for the banner.
 */
public class ShortBannerDTO extends BaseResultDTO {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A banner video.
     */
    public static class DataBean {

        private String works_id;
        private String works_cover_img;

        public String getWorks_id() {
            return works_id;
        }

        public String getWorks_cover_img() {
            return works_cover_img;
        }

        public void setWorks_id(String works_id) {
            this.works_id = works_id;
        }
    }
}
