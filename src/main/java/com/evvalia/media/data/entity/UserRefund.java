/*
 * Wraps a page of refund records under data, as a list of RebundBean that is null until set.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * A page of refund records.
 */
public class UserRefund {

    private List<RebundBean> data;

    public List<RebundBean> getData() {
        return data;
    }

    public void setData(List<RebundBean> data) {
        this.data = data;
    }
}
