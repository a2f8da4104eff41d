/*
 * Mutable option node with an id, a name, the int flags chose and type, and nested _child options
 * of the same type.
 */
package com.shop.app.mall.bean;

import java.util.List;

/**
 * 筛选弹窗的选项（type 1 为带下级的省份，_child 为其城市）
 */
public class POPBean {

    public String id;
    public String name;
    public int chose;
    public int type;
    /**
     * Has a getter but no setter, so it is filled by direct field writes.
     */
    public List<POPBean> _child;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getChose() {
        return chose;
    }

    public void setChose(int chose) {
        this.chose = chose;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<POPBean> get_child() {
        return _child;
    }

}
