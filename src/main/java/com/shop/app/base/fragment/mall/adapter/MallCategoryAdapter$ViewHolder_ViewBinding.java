/*
 * Binds the four views of a category row into a MallCategoryAdapter.ViewHolder and later releases
 * them. The constructor looks up each id under the given root view and assigns it to the holder's
 * field, and unbind clears those fields and can run only once.
 */
package com.shop.app.base.fragment.mall.adapter;

import shop.mall.res.R;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MallCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public MallCategoryAdapter.ViewHolder target;

  public MallCategoryAdapter$ViewHolder_ViewBinding(MallCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout and names the field in its
    // message, so a layout without any one of these views fails when the holder is created.
    target.leftView = Utils.findRequiredView(source, R.id.left_view, "field 'leftView'");
    target.categoryName = Utils.findRequiredViewAsType(source, R.id.category_name, "field 'categoryName'", TextView.class);
    target.productChoose = Utils.findRequiredView(source, R.id.product_choose, "field 'productChoose'");
    target.itemBody = Utils.findRequiredView(source, R.id.item_body, "field 'itemBody'");
  }

  @Override
  public void unbind() {
    MallCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftView = null;
    target.categoryName = null;
    target.productChoose = null;
    target.itemBody = null;
  }
}
