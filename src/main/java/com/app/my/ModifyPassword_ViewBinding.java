/*
 * Binds ModifyPassword's title bar field and routes clicks on its two password buttons to
 * ModifyPassword.onClick. It keeps references to both buttons so unbind can detach them. The
 * required lookups throw when an id is missing from source, so the layout must already contain all
 * three views.
 */
package com.app.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

import common.app.ui.view.TitleBarView;

public class ModifyPassword_ViewBinding implements Unbinder {
  public ModifyPassword target;

  public View loginPwdView;

  public View payPwdView;

  public ModifyPassword_ViewBinding(final ModifyPassword target, View source) {
    this.target = target;

    View view;
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.denglumimaxiugai, "method 'onClick'");
    loginPwdView = view;
    // DebouncingOnClickListener ignores a second click that arrives in quick succession, so a
    // double tap starts the target screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhifumimaxiugai, "method 'onClick'");
    payPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Works only once: it clears target first, so a second call throws IllegalStateException.
   * Listeners are removed and references set to null so the activity is no longer held after
   * unbinding.
   */
  @Override
  public void unbind() {
    ModifyPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;

    loginPwdView.setOnClickListener(null);
    loginPwdView = null;
    payPwdView.setOnClickListener(null);
    payPwdView = null;
  }
}
