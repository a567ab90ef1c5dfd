/*
 * Reply to a version check: the inherited ret and msg plus a DataBean holding an upgrade flag and
 * the address to fetch the upgrade from.
 */
package com.evvalia.media.data.entity;

/**
 * The reply to the version check.
 */
public class CheckUpdateDTO extends BaseResultDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Whether to offer an upgrade (is_upgrade 1) and where to get it.
     */
    public static class DataBean {

        /**
         * Kept as an int, so it reads 0 whenever it was never set.
         */
        private int is_upgrade;
        /**
         * Null when never set; check it before opening it.
         */
        private String upgrade_url;

        public int getIs_upgrade() {
            return is_upgrade;
        }

        public void setIs_upgrade(int is_upgrade) {
            this.is_upgrade = is_upgrade;
        }

        public String getUpgrade_url() {
            return upgrade_url;
        }

        public void setUpgrade_url(String upgrade_url) {
            this.upgrade_url = upgrade_url;
        }
    }
}
