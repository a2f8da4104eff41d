/*
 * Dialog that shows one wallet address as text and as a QR code, with a button that copies it. The
 * constructor only stores the context and address. onCreate inflates the layout, binds the views,
 * builds the QR bitmap and wires the close and copy buttons.
 */
package com.app.my.wallet.walletdetail;

import app.share.qr.QrCodeUtils;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jinxiufeiyi.app.R;

public class WalletQrDialog extends Dialog {

    @BindView(R.id.wallet_qr_close)
    public ImageView walletQrClose;
    @BindView(R.id.wallet_address_qrcode)
    public ImageView walletAddressQrcode;
    @BindView(R.id.wallet_address)
    public TextView walletAddress;
    @BindView(R.id.wallet_copy_address)
    public Button walletCopyAddress;
    public Context context;
    public String address;

    public WalletQrDialog(Context context, String address) {
        super(context, R.style.CommonDialog);
        this.context = context;
        this.address = address;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_wallet_qrcode);
        ButterKnife.bind(this);
        // Back presses and outside touches do not dismiss it, so the close icon is the only way
        // out.
        setCancelable(false);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha 1.0 keeps the dialog window fully opaque.
        lp.alpha = 1.0f;
        getWindow().setAttributes(lp);
        walletQrClose.setOnClickListener(view -> dismiss());
        walletAddress.setText(address);

        // The QR bitmap is built from the address on the calling thread while the dialog is
        // created.
        walletAddressQrcode.setImageBitmap(QrCodeUtils.buildDefaultQrBitmap(address));
        // Puts the address on the clipboard as plain text with the label "Label", using the
        // context passed to the constructor.
        walletCopyAddress.setOnClickListener(view -> {
            //获取剪贴板管理器：
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", address);
// 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
        });
    }
}
