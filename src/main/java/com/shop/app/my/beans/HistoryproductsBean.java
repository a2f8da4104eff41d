/*
 * Nests a page of history entries one level down, first list and then data, so reading the entries
 * takes getList().getData() with a null check at each step.
 */
package com.shop.app.my.beans;

import java.util.List;

/**
 * The browsing history, one page of entries under list.
 */
public class HistoryproductsBean {
    public ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        public List<HistoryproductsBean_data> data;

        public List<HistoryproductsBean_data> getData() {
            return data;
        }
    }
}
