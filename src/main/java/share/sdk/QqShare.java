/*
 * Builds QQ share requests as Bundles and hands them to the Tencent SDK instance made once in the
 * constructor. Both methods choose cflag the same way: type 1 sends cflag 2, and any other value
 * sends cflag 1. The result reaches the caller's ShareListener.
 */
package share.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.tauth.Tencent;

public class QqShare {

    public Tencent mTencent;

    /**
     * Constructor
     */
    public QqShare(Context context, String appId) {
        // The instance is kept in mTencent and reused by both share methods.
        mTencent = Tencent.createInstance(appId, context);
    }

    /**
     * Shares a local image through QQ.
     */
    public void shareImageToQq(int type, String imagePath, String appName, String comment, String summery, Context context, ShareListener callback) {
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", imagePath);
        params.putString("appName", appName);
        // Image shares send req_type 5, while the web share below sends 1.
        params.putInt("req_type", 5);
        if (type == 1) {
            params.putInt("cflag", 2);
            // The context is cast to Activity, so passing a non-Activity context throws
            // ClassCastException here.
            mTencent.shareToQQ((Activity) context, params, callback);
        } else {
            params.putInt("cflag", 1);
            mTencent.shareToQQ((Activity) context, params, callback);
        }
    }

    /**
     * Shares a web link through QQ.
     */
    public void shareWebToQq(int type, String title, String summery, String url, final String webImagePath, Context context, ShareListener callback) {
        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summery);
        params.putString("targetUrl", url);
        params.putString("imageUrl", webImagePath);
        // appName is sent as an empty string here, unlike the image share, which passes the
        // caller's value.
        params.putString("appName", "");
        if (type == 1) {
            params.putInt("cflag", 2);
            mTencent.shareToQQ((Activity) context, params, callback);
        } else {
            params.putInt("cflag", 1);
            mTencent.shareToQQ((Activity) context, params, callback);
        }
    }
}
