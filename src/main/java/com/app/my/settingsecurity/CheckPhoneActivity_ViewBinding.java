/*
 * Binds seven view fields of CheckPhoneActivity from the source layout, and sends clicks from
 * register4code, register_next and imgBack to onViewClicked. imgBack gets only a listener and no
 * field. unbind clears the fields and detaches the three listeners, and a second call throws
 * because target is already null.
 */
package com.app.my.settingsecurity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

/**
 * 检测手机页面
 */
public class CheckPhoneActivity_ViewBinding implements Unbinder {
  public CheckPhoneActivity target;

  public View imgBackView;

  public View registerNextView;

  public View register4codeView;

  /**
   * target is final so that the anonymous listeners can capture it.
   */
  public CheckPhoneActivity_ViewBinding(final CheckPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.userphone = Utils.findRequiredViewAsType(source, R.id.userphone, "field 'userphone'", TextView.class);
    target.loginPwd = Utils.findRequiredViewAsType(source, R.id.login_pwd, "field 'loginPwd'", EditText.class);
    target.paypwd = Utils.findRequiredViewAsType(source, R.id.paypwd, "field 'paypwd'", EditText.class);
    target.mRegisterCode = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'mRegisterCode'", EditText.class);
    // The view is kept in register4codeView as well as in the typed field, so unbind can still
    // reach it after the field is cleared.
    view = Utils.findRequiredView(source, R.id.register4code, "field 'mRegister4code' and method 'onViewClicked'");
    target.mRegister4code = Utils.castView(view, R.id.register4code, "field 'mRegister4code'", Button.class);
    register4codeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_next, "field 'registerNext' and method 'onViewClicked'");
    target.registerNext = Utils.castView(view, R.id.register_next, "field 'registerNext'", Button.class);
    registerNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.resetPwdEye = Utils.findRequiredViewAsType(source, R.id.reset_pwd_eye, "field 'resetPwdEye'", ImageView.class);
    // Click only: the activity has no field for the back view, so imgBackView is the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run only once; a second call finds target null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    CheckPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userphone = null;
    target.loginPwd = null;
    target.paypwd = null;
    target.mRegisterCode = null;
    target.mRegister4code = null;
    target.registerNext = null;
    target.resetPwdEye = null;

    // Detaching the listeners drops each view's reference back to the activity.
    register4codeView.setOnClickListener(null);
    register4codeView = null;
    registerNextView.setOnClickListener(null);
    registerNextView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
