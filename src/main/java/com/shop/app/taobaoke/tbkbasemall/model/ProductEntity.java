package com.shop.app.taobaoke.tbkbasemall.model;

import com.shop.app.taobaoke.malltab.bean.HomeListBean;

/**
 * An affiliate product of the sorted product list; the same fields as the "guess you like" items.
 */
public class ProductEntity extends HomeListBean.HomeListDataBean {
}
