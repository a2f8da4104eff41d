/*
 * Describes a courier company with an id, a name and a logo string, plus a transient select flag
 * for marking the chosen company; it starts false and changes only through setSelect.
 */
package com.shop.app.merchants.merchants.beans;

/**
 * 快递公司
 */
public class DeliverGoodsCompaniesBean {
    public String id;
    public String com_name;
    public String com_logo;
    public transient boolean select;

    public String getId() {
        return id;
    }
    public String getCom_name() {
        return com_name;
    }
    public String getCom_logo() {
        return com_logo;
    }
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
