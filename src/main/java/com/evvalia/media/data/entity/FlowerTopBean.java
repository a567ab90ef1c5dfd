/*
 * Reply whose data holds a DataBean, which in turn holds the ranking rows as a FlowerTopDTO list.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * The reply listing the flower ranking.
 */
public class FlowerTopBean extends BaseResultDTO {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The ranking's data.
     */
    public static class DataBean {

        /**
         * Null until set; the rows keep the order in which the list is given.
         */
        private List<FlowerTopDTO> list;

        public List<FlowerTopDTO> getList() {
            return list;
        }

        public void setList(List<FlowerTopDTO> list) {
            this.list = list;
        }
    }
}
