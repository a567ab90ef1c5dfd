/*
 * Holds the two WeChat pay values that userWXPayment reads from the formatPayArgs reply; both stay
 * null until set.
 */
package com.evvalia.media.data.entity;

/**
 * The WeChat pay arguments of an order.
 */
public class WxPayBean {

    private String appid;
    private String prepayid;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }
}
