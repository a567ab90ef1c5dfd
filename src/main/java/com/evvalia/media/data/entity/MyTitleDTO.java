/*
 * Reply listing owned titles: data holds a DataBean whose list holds ListBean rows. Each row has
 * text fields for name, expiry and picture and int fields is_used and type. A caller walks
 * getData().getList() and must null-check both steps.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * The reply listing the titles the user owns.
 */
public class MyTitleDTO extends BaseResultDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The owned titles.
     */
    public static class DataBean {

        /**
         * Null until set, not an empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * An owned title; is_used 1 means it is worn.
         */
        public static class ListBean {

            private String title;
            /**
             * Expiry as ready text, not a date, so it cannot be compared or sorted by time.
             */
            private String expire_text;
            private String img;
            /**
             * Defaults to 0 when unset; test it with == 1 so that any other value counts as not
             * worn.
             */
            private int is_used;
            /**
             * Not interpreted anywhere here; the int is stored as given.
             */
            private int type;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getExpire_text() {
                return expire_text;
            }

            public void setExpire_text(String expire_text) {
                this.expire_text = expire_text;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public int getIs_used() {
                return is_used;
            }

            public void setIs_used(int is_used) {
                this.is_used = is_used;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
