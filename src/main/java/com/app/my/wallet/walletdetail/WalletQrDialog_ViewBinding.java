/*
 * Looks up the close icon, QR image, address text and copy button of WalletQrDialog by id in the
 * source view and assigns them to its fields. Each lookup fails with the quoted field name when a
 * view is missing or has the wrong type, and unbind later sets all four fields to null.
 */
package com.app.my.wallet.walletdetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

public class WalletQrDialog_ViewBinding implements Unbinder {
  public WalletQrDialog target;

  public WalletQrDialog_ViewBinding(WalletQrDialog target, View source) {
    this.target = target;

    target.walletQrClose = Utils.findRequiredViewAsType(source, R.id.wallet_qr_close, "field 'walletQrClose'", ImageView.class);
    target.walletAddressQrcode = Utils.findRequiredViewAsType(source, R.id.wallet_address_qrcode, "field 'walletAddressQrcode'", ImageView.class);
    target.walletAddress = Utils.findRequiredViewAsType(source, R.id.wallet_address, "field 'walletAddress'", TextView.class);
    target.walletCopyAddress = Utils.findRequiredViewAsType(source, R.id.wallet_copy_address, "field 'walletCopyAddress'", Button.class);
  }

  @Override
  public void unbind() {
    WalletQrDialog target = this.target;
    // The first unbind clears target, so any later call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.walletQrClose = null;
    target.walletAddressQrcode = null;
    target.walletAddress = null;
    target.walletCopyAddress = null;
  }
}
