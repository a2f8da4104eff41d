/*
 * Label pair: both strings are set once by the constructor and only read afterwards.
 */
package com.shop.app.mall.bean;

/**
 * 评价页的分类标签：显示名和type值
 */
public class CommandTitleBean {
    public String name;
    public String value;

    public CommandTitleBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
