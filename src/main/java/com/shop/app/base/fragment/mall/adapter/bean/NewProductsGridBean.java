/*
 * Pairs an inflated page View with the hot-section rows shown on it, reusing HotsBean.ListBean as
 * the row type.
 */
package com.shop.app.base.fragment.mall.adapter.bean;

import android.view.View;

import java.util.List;

/**
 * One page of the hot-products pager: its view and the products shown on it.
 */
public class NewProductsGridBean {
    public List<HotActiveVideoBean.HotsBean.ListBean> mban;
    /**
     * Holds a reference to a live View, so that view is kept for as long as this object is.
     */
    public View pageView;

    public List<HotActiveVideoBean.HotsBean.ListBean> getMban() {
        return mban;
    }

    public void setMban(List<HotActiveVideoBean.HotsBean.ListBean> mban) {
        this.mban = mban;
    }

    public View getPageView() {
        return pageView;
    }

    public void setPageView(View pageView) {
        this.pageView = pageView;
    }
}
