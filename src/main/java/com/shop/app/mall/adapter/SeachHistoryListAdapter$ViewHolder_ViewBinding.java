/*
 * Fills the single seachText TextView of a SeachHistoryListAdapter.ViewHolder by id, throwing if
 * the view is missing or not a TextView, and nulls it on unbind, which throws when repeated.
 */
package com.shop.app.mall.adapter;

import mall.module.core.IdRes;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SeachHistoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  public SeachHistoryListAdapter.ViewHolder target;

  public SeachHistoryListAdapter$ViewHolder_ViewBinding(SeachHistoryListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.seachText = Utils.findRequiredViewAsType(source, IdRes.seach_text, "field 'seachText'", TextView.class);
  }

  @Override
  public void unbind() {
    SeachHistoryListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seachText = null;
  }
}
