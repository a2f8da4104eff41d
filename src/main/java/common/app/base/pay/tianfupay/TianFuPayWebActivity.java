/*
 * Shows a payment page in a WebView, taking its address from the "url" intent extra. A JavaScript
 * bridge named "tianfuPay" reports success to a static PayCallback and closes, shows failure text,
 * or opens a bank-card screen for result. A RESULT_OK return from that screen reloads the page.
 * Back first walks the web history, then asks before abandoning, and confirming reports
 * onFail(null). initViews binds mWeb and reads url, and initData needs both.
 */
package common.app.base.pay.tianfupay;

import app.bus.LayoutRes;
import app.bus.StringRes;
import app.pay.PayCallback;
import app.ui.widget.LoadingDialog;
import app.share.ConfirmDialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import common.app.ActivityRouter;
import common.app.mall.BaseActivity;

/**
 * 付款
 */

public class TianFuPayWebActivity extends BaseActivity{
    @BindView(4357)
    public WebView mWeb;

    /**
     * Static, so one callback is shared by every instance and stays set after the activity
     * finishes. It must be set before the page can report a result.
     */
    public static PayCallback payCallback;
    public Unbinder unbinder;
    public Intent intent;
    public String url;

    public static PayCallback getPayCallback() {
        return payCallback;
    }

    public static void setPayCallback(PayCallback callback) {
        payCallback = callback;
    }

    public static Intent getActivityIntent(TianFuPayWebActivity activity) {
        return activity.intent;
    }

    public static Intent setActivityIntent(TianFuPayWebActivity activity, Intent intent) {
        activity.intent = intent;
        return activity.intent;
    }

    public static LoadingDialog getProgressDialog(TianFuPayWebActivity activity) {
        return activity.progressDialog5;
    }
    /**
     * Created in initData before the page load starts, because the progress callback dereferences
     * it without a null check.
     */
    public LoadingDialog progressDialog5;
    public final void showCancelDialog(){
        final ConfirmDialog dialog = new ConfirmDialog(this,"确认放弃支付?");
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                // The callback may never have been set, so abandoning the page then just closes
                // it.
                if(getPayCallback()!=null)
                    getPayCallback().onFail(null);
                finish();
            }

            @Override
            public void onCancel() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    @Override
    public void initViews() {
        super.initViews();
        unbinder = ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        // An empty or missing url closes the screen. finish() does not return early, so the toast
        // is still shown.
        if(TextUtils.isEmpty(url)){
            finish();
            showToast(getString(StringRes.tianfu_url_null));
        }
    }

    @Override
    public void initData() {
        super.initData();
        progressDialog5 = new LoadingDialog(this, getResources().getString(StringRes.hold_on));
        WebSettings webSettings = mWeb.getSettings();
        webSettings.setJavaScriptEnabled(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);  //支持缩放，是下面那个的前提。
        webSettings.setDisplayZoomControls(false); //隐藏原生的缩放控件
        mWeb.loadUrl(url);
        mWeb.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same WebView. Returning true marks the navigation
                // as handled, so no external browser opens.
                view.loadUrl(url);
                return true;
            }
        });
        mWeb.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The dialog is shown on every progress step below 100 and dismissed at 100. For
                // example, 30 shows it, 80 keeps it, and 100 closes it.
                if(100 == newProgress){
                    getProgressDialog(TianFuPayWebActivity.this).dismiss();
                }else{
                    getProgressDialog(TianFuPayWebActivity.this).show();
                }
            }
        });

        // Public methods marked @JavascriptInterface become callable from the page as
        // tianfuPay.paySuccess(), tianfuPay.payFail(msg) and tianfuPay.addBankCard().
        mWeb.addJavascriptInterface(
                new Object(){

                    @JavascriptInterface
                    public void paySuccess(){
                        if(getPayCallback()!=null)
                            getPayCallback().onSuccess(null);
                        finish();
                    }
                    @JavascriptInterface
                    public void payFail(String msg){
                        // A failure keeps the page open and never calls the callback. A null or
                        // empty message shows nothing at all.
                        if(!TextUtils.isEmpty(msg))
                        showToast(msg);
                    }

                    @JavascriptInterface
                    public void addBankCard(){
                        // Request code 100 here is the one onActivityResult checks. The
                        // returnResult extra is set before launch so the target screen sees it.
                        setActivityIntent(TianFuPayWebActivity.this, ActivityRouter.getIntent(TianFuPayWebActivity.this, "com.app.my.AddBankCard"));
                        getActivityIntent(TianFuPayWebActivity.this).putExtra("returnResult", true);
                        startActivityForResult(getActivityIntent(TianFuPayWebActivity.this), 100);
                    }
                } ,"tianfuPay"
        );

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK combined with request 100 reloads the page, presumably so a newly added
        // card appears. Any other result or code leaves the page as it was.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 100:
                        mWeb.reload();
                        break;
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the WebView's own history first, so the cancel prompt appears only on the first
        // page.
        if (mWeb.canGoBack())
            mWeb.goBack();
        else {
            showCancelDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(LayoutRes.activity_tianfubao);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The unbinder is null if initViews never ran, so the check avoids a crash when the
        // activity is torn down early.
        if (unbinder != null)
            unbinder.unbind();
    }
}
