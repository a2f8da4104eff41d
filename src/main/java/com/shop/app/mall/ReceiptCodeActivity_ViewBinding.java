/*
 * Connects ReceiptCodeActivity's fields to views found in a source hierarchy and routes clicks on
 * three of them to onViewClicked. The constructor looks up each view by id and casts it to its
 * field's type; Utils raises an error naming the field when a view is missing or of the wrong
 * type. Clickable views are also kept in this object's own fields so unbind can detach their
 * listeners. unbind nulls every field on the target, clears the listeners and may run only once.
 */
package com.shop.app.mall;

import module.mall.main.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import common.app.ui.view.TitleBarView;

public class ReceiptCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  public ReceiptCodeActivity target;

  /**
   * Kept only so unbind can remove the listener from this view.
   */
  public View saveQrcodeView;

  public View receiptJieshaoView;

  public View receiptHistoryView;

  public ReceiptCodeActivity_ViewBinding(final ReceiptCodeActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: found as a plain View, cast into the field,
    // stored here, then given a listener.
    View view;
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
    target.qrcode = Utils.findRequiredViewAsType(source, R.id.qrcode, "field 'qrcode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.save_qrcode, "field 'saveQrcode' and method 'onViewClicked'");
    target.saveQrcode = Utils.castView(view, R.id.save_qrcode, "field 'saveQrcode'", TextView.class);
    saveQrcodeView = view;
    // DebouncingOnClickListener guards against rapid repeat clicks, so onViewClicked does not
    // start the same action twice from one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.xiaofeiPrice2 = Utils.findRequiredViewAsType(source, R.id.xiaofei_price2, "field 'xiaofeiPrice2'", TextView.class);
    target.remarks = Utils.findRequiredViewAsType(source, R.id.remarks, "field 'remarks'", TextView.class);
    target.userSetting = Utils.findRequiredViewAsType(source, R.id.user_setting, "field 'userSetting'", LinearLayout.class);
    target.xiaofeiPrice = Utils.findRequiredViewAsType(source, R.id.xiaofei_price, "field 'xiaofeiPrice'", TextView.class);
    target.notJoinMoney = Utils.findRequiredViewAsType(source, R.id.not_join_money, "field 'notJoinMoney'", TextView.class);
    target.businessSetting = Utils.findRequiredViewAsType(source, R.id.business_setting, "field 'businessSetting'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.receipt_jieshao, "field 'receiptJieshao' and method 'onViewClicked'");
    target.receiptJieshao = Utils.castView(view, R.id.receipt_jieshao, "field 'receiptJieshao'", TextView.class);
    receiptJieshaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.receipt_history, "field 'receiptHistory' and method 'onViewClicked'");
    target.receiptHistory = Utils.castView(view, R.id.receipt_history, "field 'receiptHistory'", TextView.class);
    receiptHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.downImg = Utils.findRequiredViewAsType(source, R.id.down_img, "field 'downImg'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // Fetched without a cast because the field is a plain View; requestSaveQrcode captures it as
    // an image.
    target.downView = Utils.findRequiredView(source, R.id.down_view, "field 'downView'");
  }

  @Override
  public void unbind() {
    ReceiptCodeActivity target = this.target;
    // Throws on a second call, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarView = null;
    target.top = null;
    target.qrcode = null;
    target.saveQrcode = null;
    target.xiaofeiPrice2 = null;
    target.remarks = null;
    target.userSetting = null;
    target.xiaofeiPrice = null;
    target.notJoinMoney = null;
    target.businessSetting = null;
    target.receiptJieshao = null;
    target.receiptHistory = null;
    target.downImg = null;
    target.userName = null;
    target.downView = null;

    // Removing the listeners stops these views from holding a reference to the activity through
    // the anonymous listeners.
    saveQrcodeView.setOnClickListener(null);
    saveQrcodeView = null;
    receiptJieshaoView.setOnClickListener(null);
    receiptJieshaoView = null;
    receiptHistoryView.setOnClickListener(null);
    receiptHistoryView = null;
  }
}
