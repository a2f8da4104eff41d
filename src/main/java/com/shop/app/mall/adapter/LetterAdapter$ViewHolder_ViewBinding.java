/*
 * Fills the one name field of a LetterAdapter.ViewHolder from a row view and nulls it on unbind,
 * which may run only once.
 */
package com.shop.app.mall.adapter;

import mall.module.res.IdRes;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LetterAdapter$ViewHolder_ViewBinding implements Unbinder {
  public LetterAdapter.ViewHolder target;

  public LetterAdapter$ViewHolder_ViewBinding(LetterAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, IdRes.name, "field 'name'", TextView.class);
  }

  @Override
  public void unbind() {
    LetterAdapter.ViewHolder target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
  }
}
