/*
 * Holds a list of category entries, each with an id, a name, an integer level and a checked flag
 * that callers change through setCheck.
 */
package com.shop.app.merchants.beans;

import java.util.List;

/**
 * 店铺分类列表（全部分类页用）
 */
public class ClassificationBean {
    public List<ClassificationDataBean> data;

    public List<ClassificationDataBean> getData() {
        return data;
    }

    public static class ClassificationDataBean {
        public String category_id;
        public String category_name;
        public int ceng;
        /**
         * Marked transient, so serializers that honour the keyword leave it out; it starts false
         * on every new entry and changes only through setCheck.
         */
        public transient boolean check;

        public String getCategory_id() {
            return category_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public int getCeng() {
            return ceng;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
