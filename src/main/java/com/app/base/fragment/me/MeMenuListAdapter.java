/*
 * Same adapter with another row layout; the constructor swaps the layout field before any row is
 * inflated.
 */
package com.app.base.fragment.me;

import android.content.Context;

import com.jinxiufeiyi.app.R;

/**
 * Me-tab menu shown as a list: icon and title of each MeMenuBean; a tap reports the bean.
 */
public class MeMenuListAdapter extends MeMenuGridAdapter {

    public MeMenuListAdapter(Context context) {
        super(context);
        layout = R.layout.item_me_menu_list;
    }
}
