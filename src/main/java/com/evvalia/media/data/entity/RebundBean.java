/*
 * Holds one refund record: title, price, time and description as text, and status as an int.
 */
package com.evvalia.media.data.entity;

/**
 * A refund record; status 2 is shown as done.
 */
public class RebundBean {

    private String title;
    /**
     * Text, shown as given; not parsed to a number here.
     */
    private String price;
    private String time;
    private String des;
    /**
     * An int that defaults to 0 when unset, so a missing status never equals the done value.
     */
    private int status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
