/*
 * Shows an HTML string passed in the starting intent's "diary" extra inside a WebView that has
 * JavaScript, file access and pinch zoom enabled. initViews binds the title bar and web view, then
 * initData reads the extra, sets up the view and loads the string. Any link the page follows opens
 * in the same WebView.
 */
package com.shop.app.merchants.merchants.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.merchants.module.main.R;

import common.app.mall.BaseActivity;
import common.app.ui.view.TitleBarView;

public class ProductWeb extends BaseActivity implements View.OnClickListener {


    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(R.layout.activity_productweb);

    }

    public TitleBarView titleBar;
    @Override
    public void initViews() {
        super.initViews();
        titleBar = findViewById(R.id.title_bar);
        webView = findViewById(R.id.showdiarys);
    }
    @Override
    public void initData() {
        super.initData();
        Bundle bundle = getIntent().getExtras();
        // Bundle.getString returns null when the intent has no "diary" entry.
        String content=bundle.getString("diary");
        Log.i("++++++++", content + "--");

        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                finish();
            }
            @Override
            public void rightClick() {
            }
        });



        WebSettings webSettings = webView.getSettings();
        // 设置需要使用JavaSrcipt
        webSettings.setJavaScriptEnabled(true);
        // 设置可以访问文件
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Zooming works by gesture while the on-screen zoom buttons stay hidden.
        webSettings.setDisplayZoomControls(false);
        // 不保存密码
        webSettings.setSavePassword(false);
        // 不保存数据
        webSettings.setSaveFormData(false);
        //设置webView 代码
        webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);

        // 添加，不弹出网页，直接内部加载
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps navigation inside this WebView
                // instead of handing it to an external browser.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void onClick(View view) {

    }
}
