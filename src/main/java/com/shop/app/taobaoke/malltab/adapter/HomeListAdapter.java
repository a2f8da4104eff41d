/*
 * A TbkProductAdapter subclass that only passes the given list to setData. Rows, binding and taps
 * all come from the parent.
 */
package com.shop.app.taobaoke.malltab.adapter;

import android.content.Context;

import com.shop.app.taobaoke.malltab.bean.HomeListBean;

import java.util.List;

/**
 * Affiliate "guess you like" products, one per row.
 */
public class HomeListAdapter extends TbkProductAdapter {

    public HomeListAdapter(Context context, List<HomeListBean.HomeListDataBean> products) {
        super(context);
        setData(products);
    }
}
