/*
 * Pairs two product beans for one grid row. ShoppingGridViewAdapter shows youLikeList on the left
 * and youLikeList1 on the right, and hides the cell of whichever one is null.
 */
package com.shop.app.taobaoke.malltab.bean;

/**
 * One row of the affiliate home's product list: two products side by side.
 */
public class MallDataListBean {
    public HomeListBean.HomeListDataBean youLikeList;
    public HomeListBean.HomeListDataBean youLikeList1;

    public void setYouLikeList(HomeListBean.HomeListDataBean youLikeList) {
        this.youLikeList = youLikeList;
    }

    public void setYouLikeList1(HomeListBean.HomeListDataBean youLikeList1) {
        this.youLikeList1 = youLikeList1;
    }
}
