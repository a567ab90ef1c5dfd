/*
 * One ranking row, with num, name and url all kept as text.
 */
package com.evvalia.media.data.entity;

/**
 * A row of the flower ranking.
 */
public class FlowerTopDTO {

    /**
     * A String, so ordering by it compares text: "10" sorts before "9".
     */
    private String num;
    private String name;
    private String url;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
