/*
 * Wraps a reply whose code and message come from BaseResultDTO and whose payload is a nested
 * DataBean holding one content string.
 */
package com.evvalia.media.data.entity;

/**
 * The reply to a request for an app page by its title.
 */
public class AppInfoDTO extends BaseResultDTO {

    /**
     * Null until set, so a caller must check it before calling getData().getContent().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The page: its content is the address to open.
     */
    public static class DataBean {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
