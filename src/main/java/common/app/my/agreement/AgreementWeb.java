/*
 * Shows an agreement page whose HTML comes from AgreementViewModel, keyed by the "type" extra of
 * the starting intent. initView binds the title bar and WebView. initData applies the optional
 * "title" extra and closes the screen with a toast when no type is given. It then sets up the
 * title bar, WebView and loading dialog, and finally requests the content and observes the result.
 * For the "data_rights" type, the title bar's right button records data privacy consent and moves
 * on to another screen.
 */
package common.app.my.agreement;

import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.StringRes;
import app.agreement.AgreementViewModel;
import app.util2.AppSettings;
import app.ui.widget.LoadingDialog;
import app.util.ToastUtil;

import androidx.lifecycle.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import common.app.ActivityRouter;
import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.TitleBarView;

public class AgreementWeb extends BaseActivity<AgreementViewModel> {

    public TitleBarView titleBar;
    public Intent intent;
    public LoadingDialog loadingDialog4;
    public WebView webView;
    public String type;

    @Override
    public void initView(View view) {
        super.initView(view);
        titleBar = findViewById(IdRes.title_bar);
        webView = findViewById(IdRes.web);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return LayoutRes.activity_agreement_web;
    }

    @Override
    public void initData() {
        super.initData();

        intent = getIntent();

        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleBar.setText(title);
        }

        // Every later step depends on type, so the return after finish() skips the rest of setup
        // and no content is requested.
        type = intent.getStringExtra("type");
        if (TextUtils.isEmpty(type)) {
            ToastUtil.showToast(getString(StringRes.app_string_385));
            finish();
            return;
        }

        if (type.equals("data_rights")) {
            titleBar.setRightText("同意");
        }

        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void rightClick() {

                // Only data_rights acts on this click; consent is saved before the next screen
                // opens and this one finishes.
                if (type.equals("data_rights")) {
                    AppSettings.setDataPrivacyAgreed(true);
                    ActivityRouter.startActivity(AgreementWeb.this, "com.app.yipinlife.ui.activity.SJQYHomeActivity");
                    finish();
                }

            }

            @Override
            public void leftClick() {

                finish();
            }
        });

        loadingDialog4 = new LoadingDialog(this, getResources().getString(StringRes.hold_on));

        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        webView.setWebViewClient(new WebViewClient() {

            // Returning true after loading the URL keeps each clicked link inside this WebView
            // instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int progress) {

                // The dialog is shown on each progress update below 100 and dismissed at 100, so
                // it stays up for the whole load.
                if (100 == progress) {
                    loadingDialog4.dismiss();
                } else {
                    loadingDialog4.show();

                }
            }

            @Override
            public void onReceivedTitle(WebView view, String mtitle) {
                super.onReceivedTitle(view, mtitle);
            }

        });

        // loadAgreement starts the fetch for type, and loadHtmlContent registers the observer that
        // renders whatever content the view model publishes.
        loadAgreement();
        loadHtmlContent();
    }

    /**
     * 设置内容
     */
    public void loadHtmlContent() {
        getViewModel().observe(getViewModel().agreement, new Observer<String>() {
            @Override
            public void onChanged(String content) {
                // Empty or null content is skipped, leaving the WebView as it was. Otherwise a
                // style block is prepended that forces images, iframes, videos, tables and divs to
                // the page width, and the result is loaded with a null base URL.
                if (!TextUtils.isEmpty(content)) {
                    //设置内容
                    webView.loadDataWithBaseURL(null,"<style type=\"text/css\">\n" +
                            "img,iframe,video,table,div {height:auto; max-width:100%; width:100% !important; word-break:break-all;} \n" +
                            "</style>\n"+content,"text/html","utf-8",null);
                }
            }
        });
    }

    public final void loadAgreement() {

        getViewModel().loadAgreement(type);
    }
}
