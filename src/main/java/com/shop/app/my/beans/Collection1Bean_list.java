/*
 * Wraps one page of favourite products under data; getData returns the list as held, null until
 * filled.
 */
package com.shop.app.my.beans;

import java.util.List;

/**
 * One page of favourite products.
 */
public class Collection1Bean_list {
    public List<Collection1Bean_data> data;

    public List<Collection1Bean_data> getData() {
        return data;
    }
}
