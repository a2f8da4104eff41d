/*
 * Carries one row of a freight template as mutable strings: an area code and display name, a
 * first-unit amount and price, a further-unit amount and price, an id and a type, plus an editing
 * flag. Every field has a plain getter and setter, and the class is Serializable so a row can be
 * passed whole; LogisticsCostListBean keeps a list of these rows.
 */
package com.shop.app.merchants.merchants.beans;

import java.io.Serializable;

/**
 * 运费模板的一行：地区与首件/续件价格
 */
public class AddLogisticsCostBean implements Serializable {
    public String id;
    public String type;
    public String first;
    public String first_price;
    public String last;
    public String last_price;
    public String area;
    public String area_name;
    /**
     * Transient, so Java serialization drops it, and a row read back that way always has edit
     * false.
     */
    public transient boolean edit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    public String getFirst() {
        return first;
    }

    public void setFirst(String first) {
        this.first = first;
    }
    public String getFirst_price() {
        return first_price;
    }

    public void setFirst_price(String first_price) {
        this.first_price = first_price;
    }
    public String getLast() {
        return last;
    }

    public void setLast(String last) {
        this.last = last;
    }
    public String getLast_price() {
        return last_price;
    }

    public void setLast_price(String last_price) {
        this.last_price = last_price;
    }
    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }
    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
