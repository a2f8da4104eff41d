/*
 * Object a WebView exposes to page scripts: goBack closes the hosting activity, and getToken
 * returns the current account's access token, or "" when nobody is logged in.
 */
package appkit.core.web.bridge;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import app.bus.AppContext;
import common.app.lg4e.entity.Account;

/**
 * 网页中的 androidapp 对象：返回、取登录令牌（from 为打开网页的来源）
 */
public class JsBridge {

    public Activity activity;
    public String from;

    public JsBridge(Activity activity, String from) {
        this.activity = activity;
        this.from = from;
    }

    @JavascriptInterface
    public void goBack() {
        // JavascriptInterface methods run on a WebView background thread, so the finish call is
        // posted to the UI thread.
        activity.runOnUiThread(activity::finish);
    }

    @JavascriptInterface
    public String getToken() {
        Account account = AppContext.getInstance().getAccount();
        return account == null ? "" : account.getAccessToken();
    }
}
