/*
 * Models one page of notices as three page-count ints and a list of entries, each with a string
 * id, a title and two long time values.
 */
package common.app.base.fragment.mall.model;

import java.util.List;

public class NoticeBean {

    public int current_page;
    public int per_page;
    public int total;
    public List<DataBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public int getPer_page() {
        return per_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        public String id;
        public String title;
        public long u_time;
        public long w_time;

        /**
         * Strips a trailing ".0" and writes the result back, so "15.0" becomes "15" and later
         * calls return it unchanged. A null id throws NullPointerException here;
         * ProductEntity.getProduct_id checks for null first.
         */
        public String getId() {
            if (id.endsWith(".0")) {
                id = id.substring(0, id.length() - 2);
            }
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public long getU_time() {
            return u_time;
        }

        public void setU_time(long u_time) {
            this.u_time = u_time;
        }

        public long getW_time() {
            return w_time;
        }

        public void setW_time(long w_time) {
            this.w_time = w_time;
        }
    }
}
