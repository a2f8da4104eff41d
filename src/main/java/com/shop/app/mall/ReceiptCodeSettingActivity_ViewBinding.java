/*
 * Binds ReceiptCodeSettingActivity's six view fields by id, checking each view exists and has the
 * field's type. No listeners are attached here because the activity sets its own click handler, so
 * unbind only nulls the fields. unbind clears target first and throws if called again.
 */
package com.shop.app.mall;

import module.mall.main.R;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.TitleBarView;

public class ReceiptCodeSettingActivity_ViewBinding implements Unbinder {
  public ReceiptCodeSettingActivity target;

  public ReceiptCodeSettingActivity_ViewBinding(ReceiptCodeSettingActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
    target.xiaofeiPrice = Utils.findRequiredViewAsType(source, R.id.xiaofei_price, "field 'xiaofeiPrice'", EditText.class);
    target.notJoinMoney = Utils.findRequiredViewAsType(source, R.id.not_join_money, "field 'notJoinMoney'", EditText.class);
    target.xinzeng = Utils.findRequiredViewAsType(source, R.id.xinzeng, "field 'xinzeng'", Button.class);
    target.nojoin = Utils.findRequiredViewAsType(source, R.id.nojoin, "field 'nojoin'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiptCodeSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.top = null;
    target.xiaofeiPrice = null;
    target.notJoinMoney = null;
    target.xinzeng = null;
    target.nojoin = null;
  }
}
