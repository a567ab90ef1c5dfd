/*
 * Holds one page of RechargeChild records in data; the list is null until set rather than empty.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * A page of recharge records.
 */
public class RechargeList {

    private List<RechargeChild> data;

    public List<RechargeChild> getData() {
        return data;
    }

    public void setData(List<RechargeChild> data) {
        this.data = data;
    }
}
