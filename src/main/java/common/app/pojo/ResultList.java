/*
 * Generic page of results: the total count, page size, current and last page numbers, plus the
 * items of type T.
 */
package common.app.pojo;

import java.util.List;

/**
 * 分页列表（current_page 为当前页）
 */
public class ResultList<T> {

    public int total;
    public int per_page;
    public int current_page;
    public int last_page;
    /**
     * Stays null until set; counts left unset stay 0, so an unfilled object reads as an empty
     * first page with total 0.
     */
    public List<T> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

}
