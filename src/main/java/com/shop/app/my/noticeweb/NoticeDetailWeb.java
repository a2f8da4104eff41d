/*
 * Shows one notice in a WebView. initData reads the notice id and an optional title from the
 * launching Intent, sets up the WebView and a loading dialog driven by page progress, then asks
 * NoticeDetailWebModel for the detail and observes its event data. A successful "notice_detail"
 * result is loaded either as a URL or as an HTML fragment, and a failed one shows its info as a
 * toast.
 */
package com.shop.app.my.noticeweb;

import app.util2.Logger;
import app.ui.widget.LoadingDialog;

import androidx.lifecycle.Observer;

import shop.mall.app.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.ToastUtil;

import com.shop.app.my.beans.NoticeDetailBean;
import com.shop.app.my.noticeweb.viewmodel.NoticeDetailWebModel;

import common.app.base.model.EventData;
import common.app.model.net.okhttps.Common;
import common.app.mvvm.base.BaseActivity;
import common.app.ui.view.TitleBarView;

public class NoticeDetailWeb extends BaseActivity<NoticeDetailWebModel> {
    public TitleBarView titleBar;
    public WebView webView;

    public String noticeId;
    public Intent intent;
    /**
     * Shown while a page loads and dismissed when WebView progress reaches 100; it is created in
     * initData, so it is null before that.
     */
    public LoadingDialog loadingDialog3;

    @Override
    public void initView(View mContentView) {
        super.initView(mContentView);
        titleBar = findViewById(R.id.title_bar);
        webView = (WebView) findViewById(R.id.web);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_notice_detail_web;
    }

    @Override
    public void initData() {
        super.initData();
        intent = this.getIntent();
        String title = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            titleBar.setText(title);
        }
        // Without an id there is nothing to request, so the screen closes before the WebView is
        // set up or any request is sent.
        noticeId = intent.getStringExtra("id");
        if (TextUtils.isEmpty(noticeId)) {
            ToastUtil.showToast(getString(R.string.mall_408));
            finish();
            return;
        }
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void rightClick() {
            }

            @Override
            public void leftClick() {
                finish();
            }
        });

        loadingDialog3 = new LoadingDialog(NoticeDetailWeb.this, getResources().getString(R.string.hold_on));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Every progress value below 100 calls show again (for example, 30 and then 80
                // both show it), and only 100 dismisses it.
                if (100 == newProgress) {
                    loadingDialog3.dismiss();
                } else {
                    loadingDialog3.show();
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String texterview) {
                super.onReceivedTitle(view, texterview);
            }
        });
        loadNoticeDetail();
        observeNoticeDetail();
    }

    public final void loadNoticeDetail() {
        getViewModel().getNoticeDetail(noticeId);
    }

    public void observeNoticeDetail() {
        getViewModel().getData().observe(this, new Observer<EventData>() {
            @Override
            public void onChanged(EventData data) {
                // Status 1 is success and any other status shows data.info. A success with null
                // data, another tag or empty content is ignored.
                if (data.status == 1) {//成功
                    if (data.data == null) return;
                    String op = data.tag;
                    if (op.equals("notice_detail")) {
                        NoticeDetailBean resultBean = (NoticeDetailBean) data.data;
                        if (resultBean == null || TextUtils.isEmpty(resultBean.content)) {
                            return;
                        }

                        Logger.logMessage("log", resultBean.content);
                        if (resultBean.content.startsWith("http://") || resultBean.content.startsWith("https://")) {
                            webView.loadUrl(resultBean.content);
                        } else {
                            // The added CSS limits img, iframe, video, div and table to the screen
                            // width with auto height and breaks long words, so wide content fits.
                            // Relative resource paths in the fragment resolve against
                            // Common.IMGURl.
                            webView.loadDataWithBaseURL(Common.IMGURl, "<style type=\"text/css\">\n" +
                                    "img,iframe,video,div,table {" +
                                    "height:auto; max-width:100%; word-break:break-all;} \n" +
                                    "</style>\n" + resultBean.content, "text/html", "utf-8", null);
                        }
                    }
                } else {//失败
                    ToastUtil.showToast(data.info);
                }
            }
        });
    }
}
