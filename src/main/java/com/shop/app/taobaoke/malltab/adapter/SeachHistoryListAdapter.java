/*
 * Reuses BusinessMenuAdapter's rows for keyword strings. setData only assigns the inherited list
 * field and triggers no redraw itself.
 */
package com.shop.app.taobaoke.malltab.adapter;

import android.content.Context;

import com.shop.app.offlineshop.business.BusinessMenuAdapter;

import java.util.List;

/**
 * The affiliate search's history keywords, one per row.
 */
public class SeachHistoryListAdapter extends BusinessMenuAdapter {

    public SeachHistoryListAdapter(Context context) {
        super(context);
    }

    public void setData(List<String> keywords) {
        this.list = keywords;
    }
}
