/*
 * Holds one page of results: the item list, the total count, the current page number and the page
 * size.
 */
package common.app.base.model.http.bean;

import java.util.List;

/**
 * 分页数据
 */
public class PageData<T> {

    public int total;
    public int current_page;
    public int per_page;
    public List<T> data;

    public List<T> getData() {
        return data;
    }
}
