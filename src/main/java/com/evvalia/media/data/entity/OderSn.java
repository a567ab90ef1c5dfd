/*
 * Holds the order number as a single string, null until set.
 */
package com.evvalia.media.data.entity;

/**
 * A new recharge order.
 */
public class OderSn {

    private String order_sn;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}
