/*
 * Reply for the recharge screen: data holds four parts, namely the level list, the payment
 * switches, the service table and the user. Each part is its own nested class and stays null until
 * the reply sets it, so a caller reaches e.g. getData().getPay_new().getWeixin() only after a null
 * check at each step. The nested LevelBean shares its name with the top-level LevelBean but holds
 * level as an int and adds a select flag, so imports must name the right one.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * The reply describing the recharge page: the levels, which payment ways are on, the service
 * table and the user.
 */
public class RechargeNewDTO extends BaseResultDTO {

    /**
     * Null until set; every chain of nested getters must start by checking it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The recharge page's data.
     */
    public static class DataBean {

        /**
         * Inside DataBean the nested class shadows the top-level LevelBean of the same package, so
         * this list holds RechargeNewDTO.DataBean.LevelBean rows.
         */
        private List<LevelBean> level;
        private PayNewBean pay_new;
        private CommonBean common;
        private UserBean user;

        public List<LevelBean> getLevel() {
            return level;
        }

        public void setLevel(List<LevelBean> level) {
            this.level = level;
        }

        public PayNewBean getPay_new() {
            return pay_new;
        }

        public void setPay_new(PayNewBean pay_new) {
            this.pay_new = pay_new;
        }

        public CommonBean getCommon() {
            return common;
        }

        public void setCommon(CommonBean common) {
            this.common = common;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        /**
         * A VIP level (1, 2 or 3); select marks the one picked on screen.
         */
        public static class LevelBean {

            private int id;
            /**
             * An int here, while the top-level LevelBean keeps level as text, so values cannot be
             * copied across without converting.
             */
            private int level;
            /**
             * Prices and days stay text exactly as received; parse them before any math, e.g.
             * before comparing price with original_price.
             */
            private String original_price;
            private String price;
            private String day_price;
            private String days;
            /**
             * Screen state that defaults to false; nothing here stops several levels being
             * selected at once, so whoever selects one must clear the rest.
             */
            private boolean select;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getDay_price() {
                return day_price;
            }

            public void setDay_price(String day_price) {
                this.day_price = day_price;
            }

            public String getDays() {
                return days;
            }

            public void setDays(String days) {
                this.days = days;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }

        /**
         * The payment ways: a third_pay_type above 0 routes through H5 pay; weixin and
         * alipay are 1 when on.
         */
        public static class PayNewBean {

            /**
             * Defaults to 0 when absent, which keeps H5 pay off; any value above 0 turns it on, so
             * 2 counts as well as 1.
             */
            private int third_pay_type;
            /**
             * Int switches that default to 0, so a missing key reads as off; test them with == 1
             * rather than != 0.
             */
            private int weixin;
            private int alipay;

            public int getThird_pay_type() {
                return third_pay_type;
            }

            public void setThird_pay_type(int third_pay_type) {
                this.third_pay_type = third_pay_type;
            }

            public int getWeixin() {
                return weixin;
            }

            public void setWeixin(int weixin) {
                this.weixin = weixin;
            }

            public int getAlipay() {
                return alipay;
            }

            public void setAlipay(int alipay) {
                this.alipay = alipay;
            }
        }

        /**
         * The service table, row by row.
         */
        public static class CommonBean {

            /**
             * A list of rows, each a list of cell strings; e.g. [["a","b"],["c","d"]] is two rows
             * of two cells. Rows may differ in length, and nothing here checks that.
             */
            private List<List<String>> service;

            public List<List<String>> getService() {
                return service;
            }

            public void setService(List<List<String>> service) {
                this.service = service;
            }
        }

        /**
         * The user: days left (expired), name, avatar and level.
         */
        public static class UserBean {

            /**
             * An int that is 0 both when unset and when no days remain, so the two cases cannot be
             * told apart here.
             */
            private int expired;
            private String nick_name;
            private String head_img;
            private String level_name;
            /**
             * An int level beside the level_name text; nothing here keeps the two in step.
             */
            private int level;

            public int getExpired() {
                return expired;
            }

            public void setExpired(int expired) {
                this.expired = expired;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getHead_img() {
                return head_img;
            }

            public void setHead_img(String head_img) {
                this.head_img = head_img;
            }

            public String getLevel_name() {
                return level_name;
            }

            public void setLevel_name(String level_name) {
                this.level_name = level_name;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }
        }
    }
}
