/*
 * Holds one industry with category_id and category_name, plus an int chose that the popup sets
 * through setChose to mark its selection.
 */
package com.shop.app.offlineshop.bean;

/**
 * An industry in the shop list's industry popup; chose 1 marks the selected one.
 */
public class IndustryBean {
    public String category_id;
    public String category_name;
    /**
     * chose is 0 on a new instance. Setting one item to 1 does not clear the others, so the caller
     * must reset them.
     */
    public int chose;

    public String getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getChose() {
        return chose;
    }

    public void setChose(int chose) {
        this.chose = chose;
    }
}
