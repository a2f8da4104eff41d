/*
 * Connects a StoreDetails screen to its layout. The constructor looks up each required view in
 * source, stores it on the target, and routes clicks on four views to target.onViewClicked. Those
 * four clicked views are also kept in this object so unbind can detach their listeners later.
 * unbind may run only once after construction: it clears the target's view fields, removes the
 * listeners and drops every reference.
 */
package com.shop.app.mall;

import shop.mall.res.Ids;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class StoreDetails_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value here is how a second unbind call is detected.
     */
    public StoreDetails target;

    /**
     * Kept only so unbind can remove this view's click listener; backView, searchView and
     * allClassView serve the same purpose.
     */
    public View chatShopView;

    public View backView;

    public View searchView;

    public View allClassView;

    public StoreDetails_ViewBinding(final StoreDetails target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if source has no view with this id or the view is not of
        // the given class, and the quoted text names the field in the error message.
        target.gridview = Utils.findRequiredViewAsType(source, Ids.shop_product_list, "field 'gridview'", ListView.class);
        view = Utils.findRequiredView(source, Ids.chat_shop, "field 'chatShop' and method 'onViewClicked'");
        target.chatShop = view;
        chatShopView = view;
        // All four listeners forward to the same onViewClicked, so the target must tell the views
        // apart by the View passed in. The debouncing base class drops rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lHead = Utils.findRequiredViewAsType(source, Ids.lHead, "field 'lHead'", LinearLayout.class);
        target.srl = Utils.findRequiredViewAsType(source, Ids.srl, "field 'srl'", SmartRefreshLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, Ids.rvList, "field 'rvList'", RecyclerView.class);
        // back, search and store_all_class_lin get a click handler only, with no field on the
        // target, so their View is reachable only through the fields of this binding.
        view = Utils.findRequiredView(source, Ids.back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, Ids.search, "method 'onViewClicked'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, Ids.store_all_class_lin, "method 'onViewClicked'");
        allClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        StoreDetails target = this.target;
        // Reading target into a local before nulling the field lets the rest of unbind still clear
        // the screen's fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gridview = null;
        target.chatShop = null;
        target.lHead = null;
        target.srl = null;
        target.rvList = null;

        // Each anonymous listener holds the target, so the listeners are removed before the
        // references are dropped; otherwise the views would keep the screen reachable.
        chatShopView.setOnClickListener(null);
        chatShopView = null;
        backView.setOnClickListener(null);
        backView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        allClassView.setOnClickListener(null);
        allClassView = null;
    }
}
