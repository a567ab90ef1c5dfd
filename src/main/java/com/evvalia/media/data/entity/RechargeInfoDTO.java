package com.evvalia.media.data.entity;

import java.util.List;

/**
 * The reply describing the VIP levels on offer.
 */
public class RechargeInfoDTO extends BaseResultDTO {

    private DataBean data;

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The levels.
     */
    public static class DataBean {

        private List<LevelBean> level;

        public void setLevel(List<LevelBean> level) {
            this.level = level;
        }

        /**
         * A level as its banner page shows it.
         */
        public static class LevelBean {

            private String bg_img_02;
            private String title;
            private String note_01;
            private String note_02;
            private String note_03;
            private String price;

            public String getBg_img_02() {
                return bg_img_02;
            }

            public void setBg_img_02(String bg_img_02) {
                this.bg_img_02 = bg_img_02;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNote_01() {
                return note_01;
            }

            public void setNote_01(String note_01) {
                this.note_01 = note_01;
            }

            public String getNote_02() {
                return note_02;
            }

            public void setNote_02(String note_02) {
                this.note_02 = note_02;
            }

            public String getNote_03() {
                return note_03;
            }

            public void setNote_03(String note_03) {
                this.note_03 = note_03;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
