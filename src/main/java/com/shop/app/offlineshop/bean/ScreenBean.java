/*
 * Holds the offline shop list's filter conditions. Only sorter is read; each SorterBean has a
 * name, a value and an ischoose mark.
 */
package com.shop.app.offlineshop.bean;

import java.util.List;

/**
 * Filter conditions of the offline shop list; only the sort options are read.
 */
public class ScreenBean {
    public List<SorterBean> sorter;

    public static class SorterBean {
        public String name;
        public String value;
        /**
         * ischoose is 0 on a new instance and is changed through setIschoose. Nothing here clears
         * the other options when one is marked.
         */
        public int ischoose;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public int getIschoose() {
            return ischoose;
        }

        public void setIschoose(int ischoose) {
            this.ischoose = ischoose;
        }
    }
}
