/*
 * Binds ResetLoginPwdMvvm's six annotated TextView fields to views in the given source view. The
 * constructor looks up each id with findRequiredViewAsType, which throws if a view is missing or
 * has another type. unbind nulls those fields and the stored target, so only the first call
 * succeeds.
 */
package com.app.my.reset_paw;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

/**
 * 修改登录密码页面的视图绑定
 */
public class ResetLoginPwdMvvm_ViewBinding implements Unbinder {
  public ResetLoginPwdMvvm target;

  public ResetLoginPwdMvvm_ViewBinding(ResetLoginPwdMvvm target, View source) {
    this.target = target;

    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.oldPwd = Utils.findRequiredViewAsType(source, R.id.oldPwd, "field 'oldPwd'", TextView.class);
    target.newPwd = Utils.findRequiredViewAsType(source, R.id.newPwd, "field 'newPwd'", TextView.class);
    target.reNewPwd = Utils.findRequiredViewAsType(source, R.id.reNewPwd, "field 'reNewPwd'", TextView.class);
    target.wangjimima = Utils.findRequiredViewAsType(source, R.id.wangjimima, "field 'wangjimima'", TextView.class);
    target.update = Utils.findRequiredViewAsType(source, R.id.update, "field 'update'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetLoginPwdMvvm target = this.target;
    // A second unbind finds target already null and fails instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binder no longer holds the activity.
    this.target = null;

    target.userName = null;
    target.oldPwd = null;
    target.newPwd = null;
    target.reNewPwd = null;
    target.wangjimima = null;
    target.update = null;
  }
}
