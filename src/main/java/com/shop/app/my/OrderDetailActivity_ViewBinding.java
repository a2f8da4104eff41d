/*
 * Connects OrderDetailActivity's annotated view fields to the inflated layout and clears them
 * again. The constructor looks up each view by id in source and casts it to the field's type;
 * unbind, reached through the Unbinder that ButterKnife.bind returns, sets the same fields back to
 * null. The activity's request callback relies on that nulling to tell that the screen is gone.
 */
package com.shop.app.my;

import mall.module.res.IdRes;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity; null once unbinding has happened.
   */
  public OrderDetailActivity target;

  /**
   * Utils.findRequiredViewAsType throws when an id is missing from source or the view is not of
   * the requested class, using the quoted field description in its message, so the layout must
   * contain every one of these views.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    target.mRecName = Utils.findRequiredViewAsType(source, IdRes.rec_name, "field 'mRecName'", TextView.class);
    target.mRecMobile = Utils.findRequiredViewAsType(source, IdRes.rec_mobile, "field 'mRecMobile'", TextView.class);
    target.mRecAddr = Utils.findRequiredViewAsType(source, IdRes.rec_addr, "field 'mRecAddr'", TextView.class);
    target.mContactSeller = Utils.findRequiredViewAsType(source, IdRes.contact_seller, "field 'mContactSeller'", LinearLayout.class);
    target.mShopname = Utils.findRequiredViewAsType(source, IdRes.shopname, "field 'mShopname'", TextView.class);
    target.mOrderStatus = Utils.findRequiredViewAsType(source, IdRes.order_status, "field 'mOrderStatus'", TextView.class);
    target.mLlProductList = Utils.findRequiredViewAsType(source, IdRes.ll_product_list, "field 'mLlProductList'", LinearLayout.class);
    target.mProductNumInfo = Utils.findRequiredViewAsType(source, IdRes.product_num_info, "field 'mProductNumInfo'", TextView.class);
    target.mProductPriceInfo = Utils.findRequiredViewAsType(source, IdRes.product_price_info, "field 'mProductPriceInfo'", TextView.class);
    target.mProductEmailInfo = Utils.findRequiredViewAsType(source, IdRes.product_email_info, "field 'mProductEmailInfo'", TextView.class);
    target.mOrderNo = Utils.findRequiredViewAsType(source, IdRes.order_no, "field 'mOrderNo'", TextView.class);
    target.mOrderTime = Utils.findRequiredViewAsType(source, IdRes.order_time, "field 'mOrderTime'", TextView.class);
    target.mOrderRemark = Utils.findRequiredViewAsType(source, IdRes.order_remark, "field 'mOrderRemark'", TextView.class);
    target.mPayTimeLayout = Utils.findRequiredViewAsType(source, IdRes.pay_time_layout, "field 'mPayTimeLayout'", LinearLayout.class);
    target.mTransTime = Utils.findRequiredViewAsType(source, IdRes.trans_time, "field 'mTransTime'", TextView.class);
    target.mTransTimeLayout = Utils.findRequiredViewAsType(source, IdRes.trans_time_layout, "field 'mTransTimeLayout'", LinearLayout.class);
    target.mReturnTime = Utils.findRequiredViewAsType(source, IdRes.return_time, "field 'mReturnTime'", TextView.class);
    target.mReturnTimeLayout = Utils.findRequiredViewAsType(source, IdRes.return_time_layout, "field 'mReturnTimeLayout'", LinearLayout.class);
    target.mPayTime = Utils.findRequiredViewAsType(source, IdRes.pay_time, "field 'mPayTime'", TextView.class);
    target.mAppTime = Utils.findRequiredViewAsType(source, IdRes.app_time, "field 'mAppTime'", TextView.class);
    target.mAppTimeLayout = Utils.findRequiredViewAsType(source, IdRes.app_time_layout, "field 'mAppTimeLayout'", LinearLayout.class);
    target.mWalletInfo = Utils.findRequiredViewAsType(source, IdRes.wallet_info, "field 'mWalletInfo'", TextView.class);
    target.app_shouhuo_layout = Utils.findRequiredViewAsType(source, IdRes.app_shouhuo_layout, "field 'app_shouhuo_layout'", LinearLayout.class);
    target.app_shouhuotime = Utils.findRequiredViewAsType(source, IdRes.app_shouhuotime, "field 'app_shouhuotime'", TextView.class);
  }

  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mRecName becoming null is the signal OrderDetailActivity.loadOrderDetail checks to skip
    // rendering after destruction.
    target.mRecName = null;
    target.mRecMobile = null;
    target.mRecAddr = null;
    target.mContactSeller = null;
    target.mShopname = null;
    target.mOrderStatus = null;
    target.mLlProductList = null;
    target.mProductNumInfo = null;
    target.mProductPriceInfo = null;
    target.mProductEmailInfo = null;
    target.mOrderNo = null;
    target.mOrderTime = null;
    target.mOrderRemark = null;
    target.mPayTimeLayout = null;
    target.mTransTime = null;
    target.mTransTimeLayout = null;
    target.mReturnTime = null;
    target.mReturnTimeLayout = null;
    target.mPayTime = null;
    target.mAppTime = null;
    target.mAppTimeLayout = null;
    target.mWalletInfo = null;
    target.app_shouhuo_layout = null;
    target.app_shouhuotime = null;
  }
}
