/*
 * Encodes text into a 400 by 400 black-on-white QR bitmap, decodes text back from a bitmap, and
 * routes decoded text. handleScanResult sends text with the app's own link prefix to AdvertRouter
 * with its name, url, link_in and link_objid query parameters. Text starting with http goes there
 * as a plain URL advert, and any other text is shown in a long toast.
 */
package app.share.qr;

import app.util2.AdvertRouter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;

import common.app.base.fragment.mall.model.AdvertEntity;

/**
 * 二维码：生成、识别，以及扫码结果（本应用链接 jinxiu...?link_in=&link_objid=&url= 与网址走 AdvertRouter，其余文字提示出来）
 */
public class QrCodeUtils {

    private static final int SIZE = 400;

    public Context context;

    public QrCodeUtils(Context context) {
        this.context = context;
    }

    /**
     * Makes a new instance on every call, so nothing is shared between callers.
     */
    public static QrCodeUtils getInstance(Context context) {
        return new QrCodeUtils(context);
    }

    public static Bitmap buildDefaultQrBitmap(String content) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // Row-major fill: module (x, y) goes to index y * 400 + x, black when set and
                    // white when clear.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // Returns null when the text cannot be encoded, so callers must check for it.
            return null;
        }
    }

    /**
     * 用户二维码：内容为用户编号
     */
    public Bitmap buildUserQrBitmap(String innerAccount) {
        return buildDefaultQrBitmap(innerAccount);
    }

    public static String decodeQrText(Context context, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        // Copies every pixel into one int array, with the width as the row stride, for the
        // luminance source.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            // Any decoding failure, including no code found, gives null; hasQrCode relies on this.
            return null;
        }
    }

    public static boolean hasQrCode(Context context, Bitmap bitmap) {
        return decodeQrText(context, bitmap) != null;
    }

    public void handleScanResult(String result) {
        if (result == null) return;
        Uri uri = Uri.parse(result);
        // The prefix test runs before the http test; text that matches neither is only shown to
        // the user.
        if (result.startsWith("jinxiu")) {
            AdvertEntity entity = new AdvertEntity(uri.getQueryParameter("name"), null, uri.getQueryParameter("url"),
                    uri.getQueryParameter("link_in"), uri.getQueryParameter("link_objid"));
            AdvertRouter.openAdvert(context, entity);
        } else if (result.startsWith("http")) {
            AdvertRouter.openAdvert(context, new AdvertEntity(null, null, result, null, null));
        } else {
            Toast.makeText(context, result, Toast.LENGTH_LONG).show();
        }
    }
}
