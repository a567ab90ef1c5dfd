/*
 * Models the reply listing flower packages. Beyond BaseResultDTO it adds data, which holds flower
 * and a list of packages; each package has an int num and a title.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * The reply offering the flower packages to send.
 */
public class SendFlowerBean extends BaseResultDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as a string, not a number, so any arithmetic on it needs parsing first.
         */
        private String flower;
        private List<ListBean> list;

        public String getFlower() {
            return flower;
        }

        public void setFlower(String flower) {
            this.flower = flower;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            /**
             * An int, so a package that never had it set reads 0.
             */
            private int num;
            private String title;

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
