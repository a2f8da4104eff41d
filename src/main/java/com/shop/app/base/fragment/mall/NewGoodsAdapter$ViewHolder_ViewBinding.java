/*
 * Fills the four view fields of NewGoodsAdapter.ViewHolder from its item view by id, and nulls
 * them again on unbind.
 */
package com.shop.app.base.fragment.mall;

import com.store.mall.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewGoodsAdapter$ViewHolder_ViewBinding implements Unbinder {
  public NewGoodsAdapter.ViewHolder target;

  public NewGoodsAdapter$ViewHolder_ViewBinding(NewGoodsAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the requested
    // type.
    target.productImg = Utils.findRequiredViewAsType(source, R.id.product_img, "field 'productImg'", ImageView.class);
    target.productPrice = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'productPrice'", TextView.class);
    target.productName = Utils.findRequiredViewAsType(source, R.id.product_name, "field 'productName'", TextView.class);
    target.itemBody = Utils.findRequiredViewAsType(source, R.id.item_body, "field 'itemBody'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    NewGoodsAdapter.ViewHolder target = this.target;
    // A second call to unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productImg = null;
    target.productPrice = null;
    target.productName = null;
    target.itemBody = null;
  }
}
