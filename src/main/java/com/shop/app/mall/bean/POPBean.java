package com.shop.app.mall.bean;

/**
 * 筛选弹窗的选项
 */
public class POPBean {

    public String id;
    public String name;
    public int chose;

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

}
