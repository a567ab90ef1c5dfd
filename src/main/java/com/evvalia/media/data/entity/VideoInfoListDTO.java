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

                public String getUid() {
                    return uid;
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

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }
        }
    }
}
