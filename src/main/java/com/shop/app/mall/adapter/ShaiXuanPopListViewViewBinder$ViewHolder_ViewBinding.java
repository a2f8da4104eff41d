/*
 * Looks up the title layout, title text, arrow and value grid of one filter row in the source view
 * and stores them in the holder's public fields, throwing if an id is missing or names another
 * view type. unbind nulls those fields so the holder no longer references the row's views; it
 * works once, because it first drops its own holder reference.
 */
package com.shop.app.mall.adapter;

import shop.mall.common.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.NoScrollGridView;

public class ShaiXuanPopListViewViewBinder$ViewHolder_ViewBinding implements Unbinder {
  public ShaiXuanPopListViewViewBinder.ViewHolder holder;

  public ShaiXuanPopListViewViewBinder$ViewHolder_ViewBinding
      (ShaiXuanPopListViewViewBinder.ViewHolder holder, View source) {
    this.holder = holder;

    holder.title = Utils.findRequiredViewAsType(source, IdRes.title_ll, "field 'title'", LinearLayout.class);
    holder.titleText = Utils.findRequiredViewAsType(source, IdRes.title_text, "field 'titleText'", TextView.class);
    holder.arrow = Utils.findRequiredViewAsType(source, IdRes.title_arrow, "field 'arrow'", ImageView.class);
    holder.contentGv = Utils.findRequiredViewAsType(source, IdRes.gv_content, "field 'contentGv'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    ShaiXuanPopListViewViewBinder.ViewHolder holder = this.holder;
    // A second unbind finds no holder and throws instead of passing silently.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.title = null;
    holder.titleText = null;
    holder.arrow = null;
    holder.contentGv = null;
  }
}
