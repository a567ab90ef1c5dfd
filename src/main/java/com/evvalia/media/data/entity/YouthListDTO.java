/*
 * Wraps one page of youth-mode works: the result fields from BaseResultDTO, then data holding
 * list, each entry a work's cover and its author's name and avatar. Every field stays null until
 * it is set.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * A page of works for youth mode.
 */
public class YouthListDTO extends BaseResultDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The page's data.
     */
    public static class DataBean {

        /**
         * Null, not empty, when the page was never filled, so check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A work: cover and author.
         */
        public static class ListBean {

            /**
             * Text, matching the String worksId the requests take; it has a getter but no setter,
             * so code here can only read it.
             */
            private String works_id;
            private String works_cover_img;
            private String user_nick_name;
            private String user_head_img;

            public String getWorks_id() {
                return works_id;
            }

            public String getWorks_cover_img() {
                return works_cover_img;
            }

            public void setWorks_cover_img(String works_cover_img) {
                this.works_cover_img = works_cover_img;
            }

            public String getUser_nick_name() {
                return user_nick_name;
            }

            public void setUser_nick_name(String user_nick_name) {
                this.user_nick_name = user_nick_name;
            }

            public String getUser_head_img() {
                return user_head_img;
            }

            public void setUser_head_img(String user_head_img) {
                this.user_head_img = user_head_img;
            }
        }
    }
}
