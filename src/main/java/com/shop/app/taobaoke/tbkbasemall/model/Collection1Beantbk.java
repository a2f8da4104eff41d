/*
 * Wraps one data list of Collection1Bean_data with a getter and has no other logic.
 */
package com.shop.app.taobaoke.tbkbasemall.model;

import java.util.List;

/**
 * One page of affiliate favourites.
 */
public class Collection1Beantbk {
    public List<Collection1Bean_data> data;

    public List<Collection1Bean_data> getData() {
        return data;
    }
}
