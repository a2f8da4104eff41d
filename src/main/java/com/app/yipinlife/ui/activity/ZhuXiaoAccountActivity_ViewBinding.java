/*
 * Binds ZhuXiaoAccountActivity's etAccount to R.id.etAccount. It searches the decor view unless a
 * root view is given, and fails if the view is missing. unbind clears the field and the stored
 * target, and a second call throws IllegalStateException.
 */
package com.app.yipinlife.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

public class ZhuXiaoAccountActivity_ViewBinding implements Unbinder {
  public ZhuXiaoAccountActivity target;

  public ZhuXiaoAccountActivity_ViewBinding(ZhuXiaoAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ZhuXiaoAccountActivity_ViewBinding(ZhuXiaoAccountActivity target, View source) {
    this.target = target;

    target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", EditText.class);
  }

  @Override
  public void unbind() {
    ZhuXiaoAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the field, so the guard above catches any later call.
    this.target = null;

    target.etAccount = null;
  }
}
