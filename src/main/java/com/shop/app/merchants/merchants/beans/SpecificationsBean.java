/*
 * Holds one spec group as read-only fields (id, name and its values in child) plus an open flag
 * that callers change through setOpen or the public field.
 */
package com.shop.app.merchants.merchants.beans;

import java.util.List;

/**
 * 规格组
 */
public class SpecificationsBean {
    public String id;
    public String name;
    public List<SpecificationsTopBean> child;
    /**
     * transient keeps this flag out of Java serialization of the bean; it is false on every new
     * instance.
     */
    public transient boolean open;

    public String getId() {
        return id;
    }
    public String getName() {
        return name;
    }
    public List<SpecificationsTopBean> getChild() {
        return child;
    }
    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
