/*
 * A one-field bean read from the reply key alipay_sign; the field name must match that key.
 */
package com.evvalia.media.data.entity;

/**
 * The Alipay arguments of an order.
 */
public class AliSign {

    private String alipay_sign;

    public String getAlipay_sign() {
        return alipay_sign;
    }

    public void setAlipay_sign(String alipay_sign) {
        this.alipay_sign = alipay_sign;
    }
}
