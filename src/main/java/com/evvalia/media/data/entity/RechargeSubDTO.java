/*
 * Holds the reply to creating a recharge order. Beyond what BaseResultDTO carries, it adds only
 * the data object, whose single string field is order_sn, which stays null until set.
 */
package com.evvalia.media.data.entity;

/**
 * The reply to a new recharge order.
 */
public class RechargeSubDTO extends BaseResultDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The order.
     */
    public static class DataBean {

        private String order_sn;

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }
    }
}
