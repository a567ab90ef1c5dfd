/*
 * Models the category reply as a list under data. The id, title and icon describe a category,
 * while select is local screen state: it starts false and is changed only through setSelect, so
 * keeping just one category selected is up to the caller.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * The reply listing the short-video categories.
 */
public class ShortIconDTO extends BaseResultDTO {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A category; select marks the one picked on screen.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String icon;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public boolean isSelect() {
            return select;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
