/*
 * Connects the eight views of a product card to MallYouLikeGoodsAdapter.ViewHolder: the image,
 * name, currency unit, whole and fractional price parts, market price text, points note and
 * clickable body. Each typed lookup throws if its id is absent or the view has another class.
 * unbind nulls them all and throws on a second call.
 */
package com.shop.app.base.fragment.mall.adapter;

import shop.mall.res.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.RoundImageView;

public class MallYouLikeGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MallYouLikeGoodsAdapter.ViewHolder target;

  public MallYouLikeGoodsAdapter$ViewHolder_ViewBinding(MallYouLikeGoodsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.productLogo = Utils.findRequiredViewAsType(source, R.id.product_logo, "field 'productLogo'", RoundImageView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.priceUnit = Utils.findRequiredViewAsType(source, R.id.price_unit, "field 'priceUnit'", TextView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    // MallYouLikeGoodsAdapter.onBindViewHolder writes the decimal part into xiaoshu and the market
    // price into huaxian, so both must exist in the layout for binding to succeed.
    target.xiaoshu = Utils.findRequiredViewAsType(source, R.id.xiaoshu, "field 'xiaoshu'", TextView.class);
    target.huaxian = Utils.findRequiredViewAsType(source, R.id.huaxian, "field 'huaxian'", TextView.class);
    target.tvJiFen = Utils.findRequiredViewAsType(source, R.id.tvJiFen, "field 'tvJiFen'", TextView.class);
    target.itemBody = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'itemBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MallYouLikeGoodsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productLogo = null;
    target.productName = null;
    target.priceUnit = null;
    target.productPrice = null;
    target.xiaoshu = null;
    target.huaxian = null;
    target.tvJiFen = null;
    target.itemBody = null;
  }
}
