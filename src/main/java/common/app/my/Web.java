/*
 * Hosts an in-app browser screen built on AgentWeb that shows either a URL or an HTML fragment
 * passed in Intent extras. initData reads the extras, appends a device token and language to
 * mall-host URLs, sets the stored cookie for app and mall hosts, builds the web view and attaches
 * or removes the "androidapp" script bridge, which is checked again as links are followed. The
 * view and chrome clients report back to the activity: page titles fill an empty title bar, file
 * chooser requests go through an image picker and return in onActivityResult, and long-pressed
 * images offer a save action. Back steps through web history before it closes the screen.
 */
package common.app.my;

import app.bus.AppContext;
import app.bus.IdRes;
import app.bus.LayoutRes;
import app.bus.StringRes;
import app.ui.base.PermissionCallback;
import app.util.media.ImagePicker;
import app.util2.AppSettings;
import app.util2.ImageFiles;
import app.util2.Logger;
import app.ui.widget.LoadingDialog;
import app.region.QrSaveClickListener;
import appkit.core.web.bridge.JsBridge;
import thirdparty.webclient.base.WebConfigBuilder;
import com.zhihu.matisse.Matisse;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.PreAgentWeb;

import common.app.base.model.http.config.HttpMethods;
import common.app.lg4e.entity.Account;
import common.app.mall.BaseActivity;
import common.app.my.localalbum.utils.FilterImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

/**
 * Activity whose state is set from Intent extras in initData. agentWeb is assigned there and used
 * later without checks in onPause, onResume and onKeyDown, so initData must run before those
 * callbacks.
 */
public class Web extends BaseActivity {

    /**
     * Called by doSaveImage once a save attempt ends, successful or not, with the path the saver
     * reported.
     */
    public static interface ImageSaveCallback {
        public void onSaved(String imagePath);
    }

    public TextView          titleText;
    public FilterImageView   titleLeftButton;
    public FilterImageView   closeButton;
    public FilterImageView   titleRightButton;
    public TextView          titleRightsText;
    public LinearLayout      container;
    public AgentWeb          agentWeb;
    /**
     * Single-argument file chooser callback. Nothing in this class assigns it, but each delivery
     * path clears it after one use.
     */
    public ValueCallback<Uri>       fileCallback;
    /**
     * Set by onShowFileChooser. Each delivery path clears it after its onReceiveValue call so that
     * one chooser request gets only one answer.
     */
    public ValueCallback<Uri[]>     filePathCallback;
    public LoadingDialog     loadingDialog;

    public Intent intent;
    public String title;
    public String url;
    public String rightUrl;
    public String rightText;
    public String html;
    /**
     * Sent as the device query value on mall pages. It stays "app" unless the signed-in account
     * has a non-empty access token.
     */
    public String device;
    public String language;
    /**
     * Passed to the JsBridge. initData turns a missing extra into "".
     */
    public String from;

    /**
     * Defaults before any extras are read. language is fixed at construction from the current HTTP
     * language setting.
     */
    public Web() {
        device = "app";
        language = HttpMethods.getNowSettingLanguage();
        url = "";
        html = "";
        from = "";
    }

    /**
     * Each params entry is added after "url" and "title", so a params key with either name
     * replaces that value. The "html" and "from" extras can only arrive through params.
     */
    public static void start(Context context, String urlExtra, String title, Map<String, String> params) {
        Intent intent = new Intent(context, Web.class);
        intent.putExtra("url", urlExtra);
        intent.putExtra("title", title);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        context.startActivity(intent);
    }

    /**
     * Same as start, plus the right-hand title button. A non-empty rightText makes that button
     * open rightUrl in a new Web screen with rightText as its title.
     */
    public static void startWithRight(Context context, String urlExtra,
            String title, String rightUrl, String rightText, Map<String, String> params) {
        Intent intent = new Intent(context, Web.class);
        intent.putExtra("url", urlExtra);
        intent.putExtra("title", title);
        intent.putExtra("rightUrl", rightUrl);
        intent.putExtra("rightText", rightText);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        context.startActivity(intent);
    }

    /**
     * Builds the same Intent as start without launching it, so the caller picks how to start it.
     */
    public static Intent createIntent(Context context, String urlExtra, String title, Map<String, String> params) {
        Intent intent = new Intent(context, Web.class);
        intent.putExtra("url", urlExtra);
        intent.putExtra("title", title);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        return intent;
    }

    @Override
    public void initViews() {
        super.initViews();
        this.container = findViewById(IdRes.linearLayout);
        this.titleLeftButton = findViewById(IdRes.btn_titlebar_left);
        this.closeButton = findViewById(IdRes.btn_close);
        this.titleRightsText = findViewById(IdRes.btn_titlebar_rights);
        this.titleRightButton = findViewById(IdRes.btn_titlebar_right);
        this.titleText = findViewById(IdRes.tv_titlebar_name);
        this.loadingDialog = new LoadingDialog(this, "");
    }

    @Override
    public void initData() {
        super.initData();

        this.intent = Web.this.getIntent();
        this.title = intent.getStringExtra("title");
        this.url = intent.getStringExtra("url");
        this.html = intent.getStringExtra("html");
        this.from = intent.getStringExtra("from");
        this.rightUrl = intent.getStringExtra("rightUrl");
        this.rightText = intent.getStringExtra("rightText");

        // Set before the null check further down. A null title clears the text here, and
        // onReceivedTitle later fills in the page's own title.
        this.titleText.setText(this.title);
        // A non-empty label replaces the right-hand reload icon with a text button that opens
        // rightUrl.
        if (!TextUtils.isEmpty(rightText)) {
            this.titleRightsText.setText(rightText);
            this.titleRightsText.setVisibility(View.VISIBLE);
            this.titleRightButton.setVisibility(View.GONE);
        }

        AppContext appContext = AppContext.getInstance();
        Account account = appContext.getAccount();
        if (account != null && !TextUtils.isEmpty(account.getAccessToken())) {
            device = account.getAccessToken();
        }

        // from is null-checked here, but url is null-checked where it is parsed, and html is
        // concatenated as is.
        if (from == null) {
            from = "";
        }
        Logger.logMessage("logN", "从哪里来" + from);
        // A null url parses as "", so webHost is null and the mall and cookie branches below are
        // skipped.
        Uri webUri = Uri.parse(this.url == null ? "" : this.url);
        String webHost = webUri.getHost();
        String mallUrl = "https://mall.shop.example/";
        String webHostMall = Uri.parse(mallUrl).getHost();

        // Pages of the mall host get the device token and language appended
        if (!TextUtils.isEmpty(this.url) && !TextUtils.isEmpty(webHost) && (webHost.equals(webHostMall) || webHost.endsWith("." + webHostMall))) {
            if (!this.url.contains("?")) {
                if (this.url.contains("device")) {
                    this.url = this.url + "&lang=" + language;
                } else {
                    this.url = this.url + "?device=" + this.device + "&lang=" + language;
                }
            } else if (this.url.contains("device")) {
                this.url = this.url + "&lang=" + language;
            } else {
                this.url = this.url + "&device=" + this.device + "&lang=" + language;
            }
        }

        Logger.logMessage("Web", "url=" + this.url);

        // Sets the title again only when the extra is present, so the earlier setText(null) is not
        // repeated here.
        if (this.title != null) {
            this.titleText.setText(this.title);
        }

        // Follows web history before finishing, like the hardware back key.
        this.titleLeftButton.setOnClickListener(v -> Web.this.handleBack());
        this.titleRightsText.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(this.rightText)) {
                Web.start(Web.this, this.rightUrl, this.rightText, null);
            }
        });
        // The right-hand icon reloads the current page. It does nothing if the web view was never
        // built.
        this.titleRightButton.setOnClickListener(v -> {
            if (Web.this.agentWeb != null) {
                Web.this.agentWeb.getWebCreator().getWebView().reload();
            }
        });
        this.closeButton.setOnClickListener(v -> Web.this.finish());

        // The cookie goes only to the app's own host and to mall hosts. It is set before loading
        // so that the first request can carry it.
        String appHost = Uri.parse(AppSettings.getHost()).getHost();
        if (!TextUtils.isEmpty(AppSettings.getCookie()) && !TextUtils.isEmpty(webHost) && (webHost.equals(appHost) || webHost.equals(webHostMall) || webHost.endsWith("." + webHostMall))) {
            Web.this.setCookieInfo(this.url, AppSettings.getCookie());
        }

        // With a URL, the page loads with the settings from createWebConfig. Without one, an empty
        // page is opened with AgentWeb's default settings and the html extra is drawn into it.
        if (!TextUtils.isEmpty(this.url)) {
            AgentWeb.CommonBuilder commonBuilder = AgentWeb.with(Web.this).setAgentWebParent(this.container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator();
            commonBuilder.setWebChromeClient(this.webChromeClient);
            commonBuilder.setWebViewClient(this.webViewClient);
            commonBuilder.setAgentWebWebSettings(createWebConfig());
            PreAgentWeb preAgentWeb = commonBuilder.createAgentWeb();
            preAgentWeb.ready();
            this.agentWeb = preAgentWeb.go(this.url);
        } else {
            AgentWeb.CommonBuilder commonBuilder = AgentWeb.with(this).setAgentWebParent(this.container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)).useDefaultIndicator();
            commonBuilder.setWebChromeClient(this.webChromeClient);
            commonBuilder.setWebViewClient(this.webViewClient);
            PreAgentWeb preAgentWeb = commonBuilder.createAgentWeb();
            preAgentWeb.ready();
            this.agentWeb = preAgentWeb.go("");
            // The inline style makes images, frames, videos, tables and divs fit the screen width
            // and break long words. With a null base URL, relative links in the fragment have no
            // origin to resolve against.
            this.agentWeb.getWebCreator().getWebView().loadDataWithBaseURL(null,
                    "<style type=\"text/css\">\nimg,iframe,video,table,div" +
                            " {height:auto; max-width:100%; width:100% !important;" +
                            " word-break:break-all;} \n</style>\n" +
                            this.html, "text/html", "utf-8", null);
        }

        // Expose the native bridge to page scripts as "androidapp", on the app's own pages only
        exposeBridgeFor(this.url);

        // Downloads are not handled here. The download URL goes to whatever activity can view it,
        // usually a browser. If none is found, startActivity throws.
        this.agentWeb.getWebCreator().getWebView().setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri contentUrl = Uri.parse(url);
            intent.setData(contentUrl);
            Web.this.startActivity(intent);
        });

        // agentWeb was already used just above, so this check only guards the web creator.
        if (this.agentWeb != null && this.agentWeb.getWebCreator() != null) {
            WebView webView = this.agentWeb.getWebCreator().getWebView();
            webView.setOnLongClickListener(v -> {
                WebView hitWebView = (WebView) v;
                // 5 is WebView.HitTestResult.IMAGE_TYPE. For it, getExtra() holds the image URL,
                // which goes to QrSaveClickListener when the single "save image" item is chosen.
                if (hitWebView.getHitTestResult().getType() == 5) {
                    String extra = hitWebView.getHitTestResult().getExtra();
                    String[] items = {Web.this.getString(StringRes.common_save_img)};
                    AlertDialog.Builder actionSheetBuilder = new AlertDialog.Builder(Web.this);
                    actionSheetBuilder.setTitle("");
                    actionSheetBuilder.setItems(items, new QrSaveClickListener(Web.this, extra));
                    actionSheetBuilder.show();
                }
                // Returning false lets the WebView carry on with its own long-press handling after
                // the dialog opens.
                return false;
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initLayout(LayoutRes.activity_web);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 10000 is the request code openImagePicker passes to the picker, so only picker results
        // are handled here.
        if (requestCode == 10000) {
            if (intent != null) {
                List<Uri> parse = Matisse.obtainResult(intent);
                // With an empty selection the method returns without answering the pending chooser
                // callback.
                if (parse.size() < 1 ) {
                    return;
                }
                Uri uri = parse.get(0);
                // Only the first chosen Uri is delivered. The array callback has priority over the
                // single-Uri one.
                if (this.filePathCallback != null) {
                    this.filePathCallback.onReceiveValue(new Uri[]{uri});
                    this.filePathCallback = null;
                } else if (this.fileCallback != null) {
                      this.fileCallback.onReceiveValue(uri);
                      this.fileCallback = null;
                }
            } else {
                if (this.filePathCallback != null) {
                   this.filePathCallback.onReceiveValue(null);
                   this.filePathCallback = null;
               } else if (this.fileCallback != null) {
                   this.fileCallback.onReceiveValue(null);
                   this.fileCallback = null;
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onPause() {
       // The web view is paused before the activity, and resumed in the same order in onResume.
       this.agentWeb.getWebLifeCycle().onPause();
       super.onPause();
    }

    @Override
    public void onResume() {
       this.agentWeb.getWebLifeCycle().onResume();
       super.onResume();
    }

    @Override
    public void onDestroy() {
        // The web view is released only if it was built.
        if (this.agentWeb != null) {
            this.agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes straight to the superclass, which in turn calls onBackPressed and so
        // handleBack. Other keys are offered to AgentWeb first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (this.agentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared by the title back button and the back key.
     */
    public final void handleBack() {
        // If agentWeb.back() reports no earlier page, the screen closes. Otherwise it has already
        // stepped back.
        if (this.agentWeb == null || !this.agentWeb.back()) {
            finish();
        } else {
            WebBackForwardList webBackForwardList = null;
            if (this.agentWeb != null) {
                WebView webView = this.agentWeb.getWebCreator().getWebView();
                webBackForwardList = webView.copyBackForwardList();
            }

            // After a step back there is still history, so the close button appears, letting the
            // user leave in one tap instead of stepping through every page.
            if (webBackForwardList != null && webBackForwardList.getSize() >= 1) {
                this.closeButton.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Routes link clicks: non-web schemes go to the system, and web links stay in this view after
     * the bridge check.
     */
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Only logs the URL. No cookies are read.
            Web.this.logCookieInfo(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String requestUrl = request.getUrl().toString();
            // Schemes such as tel: or intent-style links are handed to the system with ACTION_VIEW
            // and the WebView is told not to load them.
            if (!requestUrl.startsWith("http://") && !requestUrl.startsWith("https://")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(requestUrl));
                    Web.this.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Web.this.logCookieInfo(requestUrl);
            // The bridge is added or removed for the target host before the WebView loads it, so
            // only app and mall pages see "androidapp".
            Web.this.exposeBridgeFor(requestUrl);
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    Web.this.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Web.this.logCookieInfo(url);
            Web.this.exposeBridgeFor(url);
            return super.shouldOverrideUrlLoading(view, url);
        }
    };

    public WebChromeClient webChromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String webTitle) {
            // The page's own title is shown only when no title extra was given.
            if (Web.this.title == null) {
                Web.this.titleText.setText(webTitle);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // The callback is kept until onActivityResult, or onDenied in openImagePicker, answers
            // it.
            Web.this.filePathCallback = filePathCallback;
            Web.this.openImagePicker();
            // Returning true tells the WebView the app will deliver the result through
            // filePathCallback.
            return true;
        }
    };

    /**
     * Used only on the URL path of initData.
     */
    public final IAgentWebSettings createWebConfig() {
        WebConfigBuilder webConfigBuilder = new WebConfigBuilder();
        // The builder gets its own new WebView, and these settings are applied through it.
        webConfigBuilder.setWebView(new WebView(this));
        // JavaScript and DOM storage are on so that page scripts and the "androidapp" bridge work.
        webConfigBuilder.getWebSettings().setJavaScriptEnabled(true);
        webConfigBuilder.getWebSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webConfigBuilder.getWebSettings().setUseWideViewPort(false);
        webConfigBuilder.getWebSettings().setAllowFileAccess(true);
        webConfigBuilder.getWebSettings().setBuiltInZoomControls(false);
        webConfigBuilder.getWebSettings().setBlockNetworkImage(false);
        webConfigBuilder.getWebSettings().setBlockNetworkLoads(false);
        webConfigBuilder.getWebSettings().setDomStorageEnabled(true);
        webConfigBuilder.getWebSettings().setLoadWithOverviewMode(true);
        webConfigBuilder.getWebSettings().setAppCacheEnabled(false);
        return webConfigBuilder;
    }

    /**
     * Needs the storage permission before the picker opens. One item is picked, and the result
     * comes back in onActivityResult with request code 10000.
     */
    public final void openImagePicker() {
        requestRuntimePermisssions(new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        }, new PermissionCallback() {
            @Override
            public void onGranted() {
                ImagePicker.from(Web.this).pickAllMedia(10000, 1);
            }

            @Override
            public void onDenied(List<String> deniedList) {
                if (Web.this.filePathCallback != null) {
                    Web.this.filePathCallback.onReceiveValue(null);
                    Web.this.filePathCallback = null;
                } else if (Web.this.fileCallback != null) {
                    Web.this.fileCallback.onReceiveValue(null);
                    Web.this.fileCallback = null;
                }
            }
        });
    }

    /**
     * Saves the image at imagePath with ImageFiles, then registers it in the gallery. A loading
     * dialog stays up while the save runs.
     */
    public final void doSaveImage(String imagePath, ImageSaveCallback callback) {
        requestRuntimePermisssions(new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
        }, new PermissionCallback() {
            @Override
            public void onGranted() {
                showLoading();
                // dismissLoading and showLoading post to the UI thread, so this callback may run
                // on any thread.
                ImageFiles.saveImageFromSource(Web.this, imagePath, (success, savedImagePath, imageFileName) -> {
                    dismissLoading();
                    if (success) {
                        try {
                            // Adds the saved file to the system image store under imageFileName. A
                            // missing file is only logged, and the media scan below still runs.
                            MediaStore.Images.Media.insertImage(getContentResolver(), savedImagePath, imageFileName, null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }

                        Intent updateAlbumIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        // From Android N on, a content Uri from the app's FileProvider is tried
                        // first, and a plain file Uri is used if that throws. Older versions use
                        // the file Uri directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            try {
                                updateAlbumIntent.setData(FileProvider.getUriForFile(getApplicationContext(), "com.jinxiufeiyi.app.fileprovider", new File(savedImagePath)));
                            } catch (Exception e) {
                                e.printStackTrace();
                                updateAlbumIntent.setData(Uri.fromFile(new File(savedImagePath)));
                            }
                        } else {
                            updateAlbumIntent.setData(Uri.fromFile(new File(savedImagePath)));
                        }
                        sendBroadcast(updateAlbumIntent);
                    } else {
                        Web.this.showToast(Web.this.getString(StringRes.common_save_faile));
                    }
                    // Runs whether the save worked or failed, so on failure the callback must cope
                    // with whatever path the saver reported.
                    if (callback != null) {
                        callback.onSaved(savedImagePath);
                    }
                });
            }

            @Override
            public void onDenied(List<String> deniedList) {

            }
        });
    }

    /**
     * Shows the dialog only if it is not already showing, so repeated calls never stack dialogs.
     */
    public final void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Web.this.loadingDialog != null && !Web.this.loadingDialog.isShowing())
                {
                    Web.this.loadingDialog.show();
                }
            }
        });
    }

    /**
     * Dismisses only a dialog that is showing, so extra calls do nothing.
     */
    public final void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Web.this.loadingDialog != null && Web.this.loadingDialog.isShowing())
                {
                    Web.this.loadingDialog.dismiss();
                }
            }
        });
    }


    /**
     * Adds the "androidapp" bridge when pageUrl is on the app's host or the mall host, and removes it
     * before any other page loads.
     */
    public final void exposeBridgeFor(String pageUrl) {
        // A null pageUrl parses as "", so its host is empty and the bridge is removed.
        String pageHost = Uri.parse(pageUrl == null ? "" : pageUrl).getHost();
        String appHost = Uri.parse(AppSettings.getHost()).getHost();
        String mallHost = Uri.parse("https://mall.shop.example/").getHost();
        // Same host rule as in initData: the app host exactly, or the mall host and its
        // subdomains.
        if (!TextUtils.isEmpty(pageHost) && (pageHost.equals(appHost) || pageHost.equals(mallHost) || pageHost.endsWith("." + mallHost))) {
            this.agentWeb.getJsInterfaceHolder().addJavaObject("androidapp", new JsBridge(Web.this, this.from));
        } else {
            this.agentWeb.getWebCreator().getWebView().removeJavascriptInterface("androidapp");
        }
    }

    /**
     * Only logs the URL it is given. Cookies are neither read nor returned.
     */
    public final void logCookieInfo(String url) {
        Log.d("WebCookie", "getCookieInfo()url=" + url);
    }
    public final void setCookieInfo(String url, String cookies){
        Log.d("WebCookie", "setCookieInfo()url=" + url);
        // The sync manager instance has to exist before getInstance().sync() is called. cookies is
        // stored for url as one cookie string.
        CookieSyncManager.createInstance(this);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookies);
        CookieSyncManager.getInstance().sync();
    }
}
