/*
 * Identical to its parent. Callers must call setData, otherwise getCount returns zero.
 */
package com.shop.app.taobaoke.malltab.adapter;

import android.content.Context;

/**
 * Affiliate products of the sorted product list in a grid.
 */
public class IntegralAdapters extends TbkProductAdapter {

    public IntegralAdapters(Context context) {
        super(context);
    }
}
