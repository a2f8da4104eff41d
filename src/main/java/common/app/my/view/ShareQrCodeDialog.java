/*
 * Turns a URL into a QR bitmap through QrCodeUtils and shows it as the only content of an
 * AlertDialog tied to the given Activity.
 */
package common.app.my.view;

import android.app.Activity;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.share.qr.QrCodeUtils;

/**
 * 分享二维码：把链接生成二维码显示在弹窗中
 */
public class ShareQrCodeDialog {

    public Activity activity;

    public ShareQrCodeDialog(Activity activity) {
        this.activity = activity;
    }

    public void showQrCode(int type, String url) {
        // A new ImageView and a new dialog are made on every call; nothing is kept between calls.
        ImageView imageView = new ImageView(activity);
        imageView.setImageBitmap(QrCodeUtils.buildDefaultQrBitmap(url));
        new AlertDialog.Builder(activity).setView(imageView).show();
    }
}
