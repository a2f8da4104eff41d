/*
 * Connects BindEmail's view fields to its layout. The constructor assigns each field from the
 * given root view by id and required type, and unbind clears them again.
 */
package com.app.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

import common.app.ui.view.TitleBarView;

public class BindEmail_ViewBinding implements Unbinder {
  public BindEmail email;

  /**
   * ButterKnife's findRequiredViewAsType throws when an id is missing or has the wrong type, so
   * the layout must hold all seven ids.
   */
  public BindEmail_ViewBinding(BindEmail email, View view) {
    this.email = email;

    email.mTitleBar = Utils.findRequiredViewAsType(view, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
    email.mPhone = Utils.findRequiredViewAsType(view, R.id.phone, "field 'mPhone'", EditText.class);
    email.mCode = Utils.findRequiredViewAsType(view, R.id.code, "field 'mCode'", EditText.class);
    email.mGetCode = Utils.findRequiredViewAsType(view, R.id.get_code, "field 'mGetCode'", Button.class);
    email.mBindBtn = Utils.findRequiredViewAsType(view, R.id.bind_btn, "field 'mBindBtn'", Button.class);
    email.mPhoneLayout = Utils.findRequiredViewAsType(view, R.id.phone_layout, "field 'mPhoneLayout'", LinearLayout.class);
    email.mBindNext = Utils.findRequiredViewAsType(view, R.id.bind_next, "field 'mBindNext'", Button.class);
  }

  @Override
  public void unbind() {
    BindEmail email = this.email;
    if (email == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.email = null;

    email.mTitleBar = null;
    email.mPhone = null;
    email.mCode = null;
    email.mGetCode = null;
    email.mBindBtn = null;
    email.mPhoneLayout = null;
    email.mBindNext = null;
  }
}
