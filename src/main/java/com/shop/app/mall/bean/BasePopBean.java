/*
 * Generic wrapper holding one list of T under data, read through a getter.
 */
package com.shop.app.mall.bean;

import java.util.List;

/**
 * 行业等筛选项列表（basic/industry/Lists）
 */
public class BasePopBean<T> {
    public List<T> data;

    public List<T> getData() {
        return data;
    }
}
