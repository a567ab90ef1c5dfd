/*
 * Models a page of videos as nested beans: data holds a list, and each entry pairs an author,
 * UserBean, with a work, WorksBean. Reading code goes through data, then list, then user or works
 * for each entry, and any level may be null until set. Unlike ShortVideoListDTO, author details
 * live in their own object rather than on the video. The work carries its video address, a time
 * string and an int limit.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * A page of videos for the video list.
 */
public class VideoInfoListDTO extends BaseResultDTO {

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

        private List<ListBean> list;

        /**
         * Null, not empty, until set.
         */
        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * A video: its author and the work.
         */
        public static class ListBean {

            /**
             * Null until set, so calling getUser().getNick_name() on an entry without an author
             * throws a NullPointerException.
             */
            private UserBean user;
            private WorksBean works;

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public WorksBean getWorks() {
                return works;
            }

            public void setWorks(WorksBean works) {
                this.works = works;
            }

            /**
             * The author.
             */
            public static class UserBean {

                private String uid;
                private String head_img;
                private String nick_name;
                /**
                 * An int level, which reads 0 until set.
                 */
                private int level;

                public String getUid() {
                    return uid;
                }

                public String getHead_img() {
                    return head_img;
                }

                public String getNick_name() {
                    return nick_name;
                }

                public int getLevel() {
                    return level;
                }

                public void setUid(String uid) {
                    this.uid = uid;
                }
            }

            /**
             * The work.
             */
            public static class WorksBean {

                private String id;
                private String title;
                /**
                 * Kept as a string; nothing in this class parses it.
                 */
                private String time;
                private String cover_img;
                /**
                 * The video's address as a string; it is null until set.
                 */
                private String video;
                /**
                 * Reads 0 when unset, the same value the getter's comment gives a special meaning.
                 */
                private int limit;

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getTime() {
                    return time;
                }

                public String getCover_img() {
                    return cover_img;
                }

                public String getVideo() {
                    return video;
                }

                /** The preview length in seconds for a user who is not VIP; 0 is none. */
                public int getLimit() {
                    return limit;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }
    }
}
