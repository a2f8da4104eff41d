/*
 * Hosts a payment web page in a WebView and reports the outcome to a static PayCallback. initViews
 * binds the views and reads the "url" and "title" extras, closing the screen when url is empty.
 * initData then configures the WebView, loads the url and installs a client that hands payment-app
 * schemes to external activities while keeping other links in the same WebView. The result is
 * never read from the page: leaving the screen goes through showConfirmDialog, whose yes or no
 * answer becomes onSuccess or onFail before finish. setPayCallback must be called before this
 * activity starts for the callback to be reached.
 */
package common.app.base.pay.webpay;

import app.bus.LayoutRes;
import app.bus.R2;
import app.bus.StringRes;
import app.share.ConfirmDialog;
import appkit.core.web.bridge.JsBridge;
import app.pay.PayCallback;
import app.ui.widget.LoadingDialog;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

public class WebPayActivity extends BaseActivity {

    @BindView(R2.id.title_bar)
    public TitleBarView mTitleBar;
    @BindView(R2.id.web)
    public WebView mWeb;

    public String url, title;
    public LoadingDialog loadingDialog;

    public Unbinder unbinder;
    /**
     * Static, so it is shared by every instance; whatever setPayCallback stored last receives the
     * result, and while it is null the result is silently dropped.
     */
    public static PayCallback payCallback;

    public static PayCallback getPayCallback() {
        return payCallback;
    }

    /**
     * Asks the package manager whether any activity handles a VIEW intent for this URI;
     * resolveActivity gives null when none does, and that false makes the page-link handler show a
     * toast instead of starting an intent.
     */
    public boolean isAlipayInstalled() {
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName cn = it.resolveActivity(getPackageManager());
        return cn != null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(LayoutRes.activity_webpay);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Must run before mTitleBar or mWeb is touched; until the binding fills them both fields
        // are null.
        unbinder = ButterKnife.bind(this);

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // A null or empty url leaves nothing to load, so the screen ends here and the title is not
        // applied.
        if (TextUtils.isEmpty(url)) {
            finish();
            showToast("支付参数错误！");
            return;
        }

        // Without a title extra the title bar keeps the text from the layout.
        if (!TextUtils.isEmpty(title)) {
            mTitleBar.setText(title);
        }

    }

    @Override
    public void initData() {
        super.initData();

        // Both buttons end up at the confirm dialog: left goes through onBackPressed, which first
        // walks the WebView history, while right opens the dialog at once.
        mTitleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                onBackPressed();
            }

            @Override
            public void rightClick() {
                WebPayActivity.openConfirmDialog(WebPayActivity.this);
            }
        });
        // Created before loading starts so that onProgressChanged always finds a dialog to show or
        // dismiss.
        loadingDialog = new LoadingDialog(this, getResources().getString(StringRes.hold_on));

        WebSettings webSettings = mWeb.getSettings();
        // JavaScript must be on for the page to reach the JsBridge object registered at the end of
        // this method.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true); // 允许访问文件
        webSettings.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        mWeb.loadUrl(url);
        mWeb.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // An implicit VIEW intent lets whichever installed app claims this scheme handle
                // it, and returning true stops the WebView from trying to load the URL itself.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url.contains("alipays://platformapi")) {
                    if (isAlipayInstalled()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    } else {
                        showToast(getString(StringRes.app_string_34));
                    }
                } else {
                    view.loadUrl(url);// 在跳转后的网页还会有指向其它网页的服务，继续在当前网页显示
                }
                // Returning true for every URL means the WebView never navigates on its own;
                // ordinary links are loaded only through the explicit loadUrl above.
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();

                // The null checks guard each branch, so a null URL falls through to the final
                // loadUrl.
                if (url != null && url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else if (url != null && url.contains("alipays://platformapi")) {
                    if (isAlipayInstalled()) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));
                        startActivity(intent);
                        return true;
                    } else {
                        showToast(getString(StringRes.app_string_35));
                    }
                } else if (url != null && url.contains("sandcashiers://webview")) {
                    Log.v("fefsefsfsefsf", "url-- " + request.getUrl().toString());
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        view.loadUrl(url);
                    }
                    return true;
                } else {
                    view.loadUrl(url);// 在跳转后的网页还会有指向其它网页的服务，继续在当前网页显示
                }
                return true;
            }
        });
        mWeb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100: at 40 the dialog is shown and at 80 it is
                // dismissed, and a later navigation that starts low shows it again.
                if (newProgress > 70) {
                    getLoadingDialog(WebPayActivity.this).dismiss();
                } else {
                    getLoadingDialog(WebPayActivity.this).show();
                }
            }
        });
        // Page scripts reach the JsBridge under the global name androidapp.
        mWeb.addJavascriptInterface(new JsBridge(this, ""), "androidapp");
    }

    public static void openConfirmDialog(WebPayActivity activity) {
        activity.showConfirmDialog();
    }

    /**
     * Both buttons close the activity: yes reports onSuccess(null) and no reports onFail(null), so
     * the result is what the user answers, not anything the page returned.
     */
    public final void showConfirmDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, getString(StringRes.surepay));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                if (getPayCallback() != null) {
                    getPayCallback().onSuccess(null);
                }
                finish();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
                if (getPayCallback() != null) {
                    getPayCallback().onFail(null);
                }
                finish();
            }
        });
        dialog.setYesText(getString(StringRes.app_string_36));
        dialog.setNoText(getString(StringRes.app_string_37));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView history first; only on the first page does it ask the
        // user for the payment result.
        if (mWeb.canGoBack()) {
            mWeb.goBack();
        } else {
            showConfirmDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null when initViews never ran, hence the check.
        if (unbinder != null) unbinder.unbind();
    }

    public static LoadingDialog getLoadingDialog(WebPayActivity activity) {
        return activity.loadingDialog;
    }

    public static void setPayCallback(PayCallback callback) {
        payCallback = callback;
    }

}
