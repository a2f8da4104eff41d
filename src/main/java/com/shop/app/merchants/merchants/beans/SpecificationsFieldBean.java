/*
 * Holds one item of a spec price as five strings with getters and setters: field, name, require,
 * value and edit. Nothing here checks or converts them.
 */
package com.shop.app.merchants.merchants.beans;

/**
 * 规格价格的一项
 */
public class SpecificationsFieldBean {
    public String field;
    public String name;
    /**
     * require and edit are Strings rather than booleans, so callers must compare their text with
     * equals, not ==.
     */
    public String require;
    public String value;
    public String edit;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getRequire() {
        return require;
    }

    public void setRequire(String require) {
        this.require = require;
    }
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
    public String getEdit() {
        return edit;
    }

    public void setEdit(String edit) {
        this.edit = edit;
    }
}
