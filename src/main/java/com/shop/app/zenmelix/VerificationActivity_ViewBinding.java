/*
 * Ties VerificationActivity to its layout: it finds the code input and stores it on the activity,
 * and routes clicks on the back, scan and submit views to onViewClicked. The three clickable views
 * are kept so unbind can detach their listeners, and unbind also clears the activity field. A
 * second unbind throws because the target is already null.
 */
package com.shop.app.zenmelix;

import shop.mall.module.IdRes;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VerificationActivity_ViewBinding implements Unbinder {
  public VerificationActivity target;

  public View viewImgBack;

  public View viewSaoyisao;

  public View viewAppLogout;

  public VerificationActivity_ViewBinding(final VerificationActivity target, View source) {
    this.target = target;

    View view;
    target.yanzheng = Utils.findRequiredViewAsType(source, IdRes.yanzheng, "field 'yanzheng'", EditText.class);
    view = Utils.findRequiredView(source, IdRes.img_back, "method 'onViewClicked'");
    viewImgBack = view;
    // DebouncingOnClickListener drops repeated clicks fired in quick succession before passing one
    // on to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.saoyisao, "method 'onViewClicked'");
    viewSaoyisao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.app_logout, "method 'onViewClicked'");
    viewAppLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.yanzheng = null;

    // Removing the listeners lets go of the anonymous listeners, which hold a reference to the
    // activity.
    viewImgBack.setOnClickListener(null);
    viewImgBack = null;
    viewSaoyisao.setOnClickListener(null);
    viewSaoyisao = null;
    viewAppLogout.setOnClickListener(null);
    viewAppLogout = null;
  }
}
