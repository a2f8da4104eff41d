/*
 * Shows a fixed page in an AlertDialog. Each call to show() makes a new WebView loading url and
 * places it under the title with an OK button. The OK button has no listener of its own, so it
 * only closes the dialog, which then reaches dismissListener.
 */
package shop.module.mall.dialog.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;

/**
 * A dialog that shows a web page (the shop's rules or agreement) under its title.
 */
public class ShareHelper {
    public Activity activity;
    public String title;
    public String url;
    public DialogInterface.OnDismissListener dismissListener;

    public ShareHelper(Activity activity, String title, String url, DialogInterface.OnDismissListener dismissListener) {
        this.activity = activity;
        this.title = title;
        this.url = url;
        this.dismissListener = dismissListener;
    }

    public void show() {
        WebView webView = new WebView(activity);
        webView.loadUrl(url);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(webView)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(dismissListener)
                .show();
    }
}
