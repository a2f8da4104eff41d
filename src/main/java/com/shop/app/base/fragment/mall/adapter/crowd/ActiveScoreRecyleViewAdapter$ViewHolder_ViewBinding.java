/*
 * Binds the product row's views into an ActiveScoreRecyleViewAdapter.ViewHolder and later releases
 * them. The constructor fetches six required views from the row by IdRes id into the holder's
 * fields. unbind nulls all six and the target, so the holder no longer references the row's views
 * through this binding.
 */
package com.shop.app.base.fragment.mall.adapter.crowd;

import shop.module.res.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActiveScoreRecyleViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null afterwards means the binding is spent.
   */
  public ActiveScoreRecyleViewAdapter.ViewHolder target;

  public ActiveScoreRecyleViewAdapter$ViewHolder_ViewBinding(
      ActiveScoreRecyleViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from source or the view
    // has another type.
    target.mImg = Utils.findRequiredViewAsType(source, IdRes.img, "field 'mImg'", ImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, IdRes.name, "field 'mName'", TextView.class);
    target.mActiveProgress = Utils.findRequiredViewAsType(source, IdRes.active_progress, "field 'mActiveProgress'", ProgressBar.class);
    target.mPrice = Utils.findRequiredViewAsType(source, IdRes.price, "field 'mPrice'", TextView.class);
    target.baifenbi = Utils.findRequiredViewAsType(source, IdRes.baifenbi, "field 'baifenbi'", TextView.class);
    target.productLayout = Utils.findRequiredViewAsType(source, IdRes.product_layout, "field 'productLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActiveScoreRecyleViewAdapter.ViewHolder target = this.target;
    // Calling unbind twice is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mName = null;
    target.mActiveProgress = null;
    target.mPrice = null;
    target.baifenbi = null;
    target.productLayout = null;
  }
}
