/*
 * Mutable category item with getters and setters; ischoose is an int that callers set.
 */
package com.shop.app.mall.bean;

/**
 * 商品分类
 */
public class CategoryBean {

    public String category_id;
    public String category_name;
    public String pic;
    /**
     * A plain int; any value is accepted.
     */
    public int ischoose;

    /**
     * The no-arg form leaves every string null and ischoose at 0.
     */
    public CategoryBean() {
    }

    /**
     * Builds an item without category_id, which stays null until setCategory_id runs.
     */
    public CategoryBean(String category_name, int ischoose, String pic) {
        this.category_name = category_name;
        this.ischoose = ischoose;
        this.pic = pic;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getIschoose() {
        return ischoose;
    }

    public void setIschoose(int ischoose) {
        this.ischoose = ischoose;
    }

}
