/*
 * Reply whose payload nests one level deeper: data holds a DataBeanX, whose list holds the
 * FlowerMarketDTO offers.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * The reply listing the flower market.
 */
public class FlowerMarketBean extends BaseResultDTO {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * The market's data.
     */
    public static class DataBeanX {

        /**
         * Null until set, so a caller walking getData().getList() must check both levels.
         */
        private List<FlowerMarketDTO> list;

        public List<FlowerMarketDTO> getList() {
            return list;
        }

        public void setList(List<FlowerMarketDTO> list) {
            this.list = list;
        }
    }
}
