/*
 * Models a page of short videos as data inside data: the outer reply holds DataBeanX, whose own
 * data field is the list of videos. Each video carries its id, title and cover, and its author's
 * uid, nick name and avatar.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * A page of short videos of one category.
 */
public class ShortVideoListDTO extends BaseResultDTO {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * The page's data.
     */
    public static class DataBeanX {

        /**
         * Has the same name, data, as the outer field, so getData().getData() reaches the list.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * A video and its author's uid.
         */
        public static class DataBean {

            /**
             * A string id; it stays null until set.
             */
            private String id;
            /**
             * The author's uid sits on the video itself, with no separate author object, unlike
             * the ListBean in VideoInfoListDTO.
             */
            private String uid;
            private String title;
            private String cover_img;
            private String nick_name;
            private String head_img;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCover_img() {
                return cover_img;
            }

            public String getNick_name() {
                return nick_name;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }
        }
    }
}
