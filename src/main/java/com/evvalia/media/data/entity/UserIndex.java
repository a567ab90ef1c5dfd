/*
 * Holds the mine page's data: a list of VIP level entries and one banner ad with an image and link
 * fields. Both are null until set, so a reply without an ad leaves getAd() returning null.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * The mine page's data: the VIP levels and the banner ad.
 */
public class UserIndex {

    private List<LevelInfoBean> level_info;
    private AdBean ad;

    public List<LevelInfoBean> getLevel_info() {
        return level_info;
    }

    public void setLevel_info(List<LevelInfoBean> level_info) {
        this.level_info = level_info;
    }

    public AdBean getAd() {
        return ad;
    }

    public void setAd(AdBean ad) {
        this.ad = ad;
    }

    /**
     * The banner ad: is_show "1" shows it; link_type 1 opens url, 2 an app page named by
     * app_identification.
     */
    public static class AdBean {

        /**
         * An int, so an ad with no link_type set reads 0, which is neither of the two link kinds.
         */
        private int link_type;
        private String url;
        private String app_identification;
        /**
         * A string, not a boolean or an int, so compare it as text. Writing "1".equals(is_show)
         * makes a null value read as hidden instead of throwing.
         */
        private String is_show;
        private String img;

        public int getLink_type() {
            return link_type;
        }

        public void setLink_type(int link_type) {
            this.link_type = link_type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getApp_identification() {
            return app_identification;
        }

        public void setApp_identification(String app_identification) {
            this.app_identification = app_identification;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
