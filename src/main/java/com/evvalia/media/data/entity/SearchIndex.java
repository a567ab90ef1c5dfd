/*
 * Holds the list of suggestion entries; each entry as modelled here carries just an int, num,
 * which stays 0 until set.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * The search page's suggested words.
 */
public class SearchIndex {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private int num;

        public void setNum(int num) {
            this.num = num;
        }
    }
}
