/*
 * Adds nothing to TbkProductAdapter, so the list stays empty until setData is called.
 */
package com.shop.app.taobaoke.malltab.adapter;

import android.content.Context;

/**
 * Affiliate products of the sorted product list.
 */
public class IntegralAdapter extends TbkProductAdapter {

    public IntegralAdapter(Context context) {
        super(context);
    }
}
