/*
 * A bean for the achievements reply, nested the same way as the JSON: data.list.title.list and
 * data.list.base.list. A parser fills it by matching keys to field and accessor names, which is
 * why names such as is_up keep the reply's underscores. Title items are read as ListBean and base
 * items as ListBeanX, and the two differ only in the popup texts. For example,
 * getData().getList().getTitle().getList().get(0).getIs_up() reads the claim flag of the first
 * title item.
 */
package com.evvalia.media.data.entity;

import java.util.List;

/**
 * The reply listing the user's achievements: a title section and a base section, each with a
 * heading, a note and its items.
 */
public class AchievementDTO extends BaseResultDTO {

    /**
     * Holds the section object, and stays null when a reply has no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The reply's data: both sections.
     */
    public static class DataBean {

        /**
         * Named after the reply's key "list", although it holds an object with two sections rather
         * than a list.
         */
        private ListBeanXX list;

        /**
         * These are the accessors a parser binds to the key "list".
         */
        public ListBeanXX getList() {
            return list;
        }

        public void setList(ListBeanXX list) {
            this.list = list;
        }

        /**
         * The two sections of achievements.
         */
        public static class ListBeanXX {

            /**
             * Null when the reply has no title section; base behaves the same way.
             */
            private TitleBean title;
            private BaseBean base;

            public TitleBean getTitle() {
                return title;
            }

            public void setTitle(TitleBean title) {
                this.title = title;
            }

            public BaseBean getBase() {
                return base;
            }

            public void setBase(BaseBean base) {
                this.base = base;
            }

            /**
             * The title achievements: heading, note and items.
             */
            public static class TitleBean {

                private String title;
                private String note;
                /**
                 * The items of the section, in the order the reply gives them.
                 */
                private List<ListBean> list;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getNote() {
                    return note;
                }

                public void setNote(String note) {
                    this.note = note;
                }

                public List<ListBean> getList() {
                    return list;
                }

                public void setList(List<ListBean> list) {
                    this.list = list;
                }

                /**
                 * A title achievement; is_up 1 means it can be claimed, is_get 1 that it was.
                 */
                public static class ListBean {

                    /**
                     * An int that defaults to 0 when the key is absent, which reads as not
                     * claimable.
                     */
                    private int is_up;
                    /**
                     * Also 0 when absent; is_up and is_get are read independently, so both can be
                     * 1 at once.
                     */
                    private int is_get;
                    /**
                     * Kept exactly as the reply gives it; this class does not interpret its
                     * values.
                     */
                    private int type;
                    /**
                     * Two texts that only title items carry; ListBeanX has no such fields.
                     */
                    private String popup_title_01;
                    private String popup_title_02;
                    private String title;
                    private String note;

                    /**
                     * title and note have getters here but no setters.
                     */
                    public String getTitle() {
                        return title;
                    }

                    public String getNote() {
                        return note;
                    }

                    public int getIs_up() {
                        return is_up;
                    }

                    public void setIs_up(int is_up) {
                        this.is_up = is_up;
                    }

                    public int getIs_get() {
                        return is_get;
                    }

                    public void setIs_get(int is_get) {
                        this.is_get = is_get;
                    }

                    public int getType() {
                        return type;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }

                    public String getPopup_title_01() {
                        return popup_title_01;
                    }

                    public void setPopup_title_01(String popup_title_01) {
                        this.popup_title_01 = popup_title_01;
                    }

                    public String getPopup_title_02() {
                        return popup_title_02;
                    }

                    public void setPopup_title_02(String popup_title_02) {
                        this.popup_title_02 = popup_title_02;
                    }
                }
            }

            /**
             * The base achievements: heading, note and items.
             */
            public static class BaseBean {

                /**
                 * Same shape as TitleBean, but its items are ListBeanX.
                 */
                private String title;
                private String note;
                private List<ListBeanX> list;

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public String getNote() {
                    return note;
                }

                public void setNote(String note) {
                    this.note = note;
                }

                /**
                 * Null when the section has no "list" key.
                 */
                public List<ListBeanX> getList() {
                    return list;
                }

                public void setList(List<ListBeanX> list) {
                    this.list = list;
                }

                /**
                 * A base achievement; is_up 1 means it can be claimed, is_get 1 that it was.
                 */
                public static class ListBeanX {

                    /**
                     * The same flags as in ListBean, each 0 when the reply leaves it out.
                     */
                    private int is_up;
                    private int is_get;
                    private int type;
                    private String title;
                    private String note;

                    /**
                     * Like the title item's texts, title and note have no setters here.
                     */
                    public String getTitle() {
                        return title;
                    }

                    public String getNote() {
                        return note;
                    }

                    public int getIs_up() {
                        return is_up;
                    }

                    public void setIs_up(int is_up) {
                        this.is_up = is_up;
                    }

                    public int getIs_get() {
                        return is_get;
                    }

                    public void setIs_get(int is_get) {
                        this.is_get = is_get;
                    }

                    public int getType() {
                        return type;
                    }

                    public void setType(int type) {
                        this.type = type;
                    }
                }
            }
        }
    }
}
