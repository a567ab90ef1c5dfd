/*
 * One recharge record with display text fields, an int status and a ready-made status_text.
 */
package com.evvalia.media.data.entity;

/**
 * A recharge record; status 1 is shown highlighted.
 */
public class RechargeChild {

    private String title;
    private String price;
    /**
     * A ready-made label for the status; nothing here keeps it in step with the int status field.
     */
    private String status_text;
    private String time;
    private String des;
    /**
     * Defaults to 0 when unset, so a missing status does not match the highlighted value 1.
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

    public String getStatus_text() {
        return status_text;
    }

    public void setStatus_text(String status_text) {
        this.status_text = status_text;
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
