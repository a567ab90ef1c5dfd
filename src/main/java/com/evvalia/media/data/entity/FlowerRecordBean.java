/*
 * Reply for a page of records, nested three levels deep. The outer data field holds a DataBeanX,
 * whose own data field holds the list of DataBean rows. Each row keeps every field, including
 * type, as text.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * A page of the user's flower records.
 */
public class FlowerRecordBean extends BaseResultDTO {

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
         * Has the same name as the outer data field but a different type, so getData().getData()
         * reaches the rows.
         */
        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One record; type "1" is one kind of change, any other type the other.
         */
        public static class DataBean {

            private String title;
            private String time;
            /**
             * Shown as text; it is not parsed to a number here.
             */
            private String flower_text;
            /**
             * A String, so test it with "1".equals(type), which also copes with null; == would
             * compare identity, not content.
             */
            private String type;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getFlower_text() {
                return flower_text;
            }

            public void setFlower_text(String flower_text) {
                this.flower_text = flower_text;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
