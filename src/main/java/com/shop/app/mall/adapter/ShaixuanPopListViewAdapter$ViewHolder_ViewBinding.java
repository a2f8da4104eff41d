/*
 * Fills the four view fields of ShaixuanPopListViewAdapter$ViewHolder from the source view: the
 * title layout, title text, arrow image and value grid, each required to exist with the stated
 * type. unbind releases them again.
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

public class ShaixuanPopListViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  public ShaixuanPopListViewAdapter$ViewHolder holder;

  public ShaixuanPopListViewAdapter$ViewHolder_ViewBinding
      (ShaixuanPopListViewAdapter$ViewHolder holder, View source) {
    this.holder = holder;

    // Lookups run in this order, so a missing id throws partway and leaves earlier fields already
    // assigned.
    holder.title = Utils.findRequiredViewAsType(source, IdRes.title_ll, "field 'title'", LinearLayout.class);
    holder.titleText = Utils.findRequiredViewAsType(source, IdRes.title_text, "field 'titleText'", TextView.class);
    holder.arrow = Utils.findRequiredViewAsType(source, IdRes.title_arrow, "field 'arrow'", ImageView.class);
    holder.contentGv = Utils.findRequiredViewAsType(source, IdRes.gv_content, "field 'contentGv'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    ShaixuanPopListViewAdapter$ViewHolder holder = this.holder;
    // The binding forgets its holder before clearing the fields, so unbind can run only once; a
    // repeat call throws IllegalStateException.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.title = null;
    holder.titleText = null;
    holder.arrow = null;
    holder.contentGv = null;
  }
}
