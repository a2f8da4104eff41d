/*
 * Recursive category node: subdata holds children of the same type, so a tree of any depth fits.
 */
package com.shop.app.mall.bean;

import java.util.List;

/**
 * 分类（basic/category/Listss），subdata为下级分类
 */
public class NewCategoryBean {
    public String category_id;
    public String category_name;
    public String logo;
    /**
     * Null when no children were set.
     */
    public List<NewCategoryBean> subdata;

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getLogo() {
        return logo;
    }

    public List<NewCategoryBean> getSubdata() {
        return subdata;
    }
}
