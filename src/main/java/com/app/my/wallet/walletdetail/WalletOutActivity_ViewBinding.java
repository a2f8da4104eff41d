/*
 * Looks up each view of WalletOutActivity by id in the source view and stores it in the matching
 * field, failing with the quoted field name when a view is missing or of the wrong type. unbind
 * nulls those fields again.
 */
package com.app.my.wallet.walletdetail;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

import common.app.ui.view.TitleBarView;

public class WalletOutActivity_ViewBinding implements Unbinder {
  public WalletOutActivity target;

  public WalletOutActivity_ViewBinding(WalletOutActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", TitleBarView.class);
    target.newUserid = Utils.findRequiredViewAsType(source, R.id.new_userid, "field 'newUserid'", EditText.class);
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", EditText.class);
    target.go = Utils.findRequiredViewAsType(source, R.id.go, "field 'go'", Button.class);
  }

  @Override
  public void unbind() {
    WalletOutActivity target = this.target;
    // target is nulled by the first unbind, so a second call throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.newUserid = null;
    target.number = null;
    target.go = null;
  }
}
