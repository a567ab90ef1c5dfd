/*
 * Models the recommend page's reply as a tree of nested beans. The outer object wraps DataBean,
 * which holds a VIP flag, a bottom ad image, a top banner of works and a list of titled groups,
 * each with its own works. Reading code walks data, then top.works for the banner and list
 * entries' works for each group. Banner works carry only id, cover and title, while group works
 * also carry the author's nick name and avatar, so the two work classes stay separate. Every
 * object and list field stays null until set, so callers must check each step.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * The reply for the recommend page.
 */
public class RecommendBean extends BaseResultDTO {

    /**
     * Null until set; the whole page hangs from this one object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The page: the VIP bar flag, the bottom ad, the top banner and the groups of works.
     */
    public static class DataBean {

        /**
         * An int flag, not a boolean, so a bean that never had it set reads 0.
         */
        private int is_show_member_vip;
        /**
         * Carries nothing but img, so the bottom ad as modelled here has an image and no link
         * target.
         */
        private AdWorksMoreBean ad_works_more;
        /**
         * The banner's works live one level down, in TopBean.works, not directly on this field.
         */
        private TopBean top;
        /**
         * The groups in the list's own order; each group brings its own heading, image and works.
         */
        private List<ListBean> list;

        public int getIs_show_member_vip() {
            return is_show_member_vip;
        }

        public void setIs_show_member_vip(int is_show_member_vip) {
            this.is_show_member_vip = is_show_member_vip;
        }

        public AdWorksMoreBean getAd_works_more() {
            return ad_works_more;
        }

        public void setAd_works_more(AdWorksMoreBean ad_works_more) {
            this.ad_works_more = ad_works_more;
        }

        public TopBean getTop() {
            return top;
        }

        public void setTop(TopBean top) {
            this.top = top;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * The bottom ad.
         */
        public static class AdWorksMoreBean {

            private String img;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }

        /**
         * The top banner.
         */
        public static class TopBean {

            /**
             * Null until set, like every list in this tree.
             */
            private List<WorksBean> works;

            public List<WorksBean> getWorks() {
                return works;
            }

            public void setWorks(List<WorksBean> works) {
                this.works = works;
            }

            /**
             * A banner work.
             */
            public static class WorksBean {

                /**
                 * Ids are kept as strings here, unlike SearchTime and UserUploadData, which hold
                 * int ids.
                 */
                private String works_id;
                private String works_cover_img;
                private String works_title;

                public String getWorks_id() {
                    return works_id;
                }

                public void setWorks_id(String works_id) {
                    this.works_id = works_id;
                }

                public String getWorks_cover_img() {
                    return works_cover_img;
                }

                public void setWorks_cover_img(String works_cover_img) {
                    this.works_cover_img = works_cover_img;
                }

                public String getWorks_title() {
                    return works_title;
                }

                public void setWorks_title(String works_title) {
                    this.works_title = works_title;
                }
            }
        }

        /**
         * A group of works under a heading.
         */
        public static class ListBean {

            private String title;
            private String img;
            /**
             * Uses WorksBeanX, not TopBean.WorksBean, because group works also carry author
             * fields; the two classes are not interchangeable.
             */
            private List<WorksBeanX> works;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public List<WorksBeanX> getWorks() {
                return works;
            }

            public void setWorks(List<WorksBeanX> works) {
                this.works = works;
            }

            /**
             * A work of the group, with its author.
             */
            public static class WorksBeanX {

                private String works_id;
                private String works_cover_img;
                private String works_title;
                /**
                 * Author fields exist only on group works; banner works have none.
                 */
                private String user_nick_name;
                private String user_head_img;

                public String getWorks_id() {
                    return works_id;
                }

                public void setWorks_id(String works_id) {
                    this.works_id = works_id;
                }

                public String getWorks_cover_img() {
                    return works_cover_img;
                }

                public void setWorks_cover_img(String works_cover_img) {
                    this.works_cover_img = works_cover_img;
                }

                public String getWorks_title() {
                    return works_title;
                }

                public void setWorks_title(String works_title) {
                    this.works_title = works_title;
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
}
