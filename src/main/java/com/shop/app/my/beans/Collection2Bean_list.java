/*
 * Wraps one page of favourite shops under data; getData returns the list as held, null until
 * filled.
 */
package com.shop.app.my.beans;

import java.util.List;

/**
 * One page of favourite shops.
 */
public class Collection2Bean_list {
    public List<Collection2Bean_data> data;

    public List<Collection2Bean_data> getData() {
        return data;
    }
}
