/*
 * Shows a product's description as HTML in a WebView. onCreateView inflates the layout and calls
 * initWebView. initWebView wires the title bar back action, creates a loading dialog driven by
 * page progress, configures the WebView, and then calls initData. initData posts the product id to
 * the description endpoint, and the non-empty response text is wrapped in a style block and loaded
 * into the WebView. The product id is a static field read at request time.
 */
package OooO0oo.OooOoo0.OooO00o.oOO00O.commodity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import common.app.model.net.okhttps.BusinessResponse;
import common.app.model.net.okhttps.Common;
import common.app.model.net.okhttps.OkHttps;
import common.app.ui.view.TitleBarView;

import app.bus.ui.helper.ActivityHelper;
import app.ui.widget.LoadingDialog;

import mall.module.shop.IdRes;
import mall.module.shop.LayoutRes;
import mall.module.shop.StringRes;
import app.mall.supply.view.IndexSelectListener;

public class ProductDescFragment extends Fragment {
    public WebView webView;
    public IndexSelectListener listener;
    public LoadingDialog loadingDialog;
    public TitleBarView titleBar;
    /**
     * Static, so it is shared by every instance and has to be assigned before onCreateView runs,
     * since initData reads it for the request.
     */
    public static String productId;

    public ProductDescFragment() {

    }

    /**
     * 初始化WebView
     */
    public final void initWebView(View view, LayoutInflater inflater) {
        titleBar = (TitleBarView) view.findViewById(IdRes.title_bar);

        webView = (WebView) view.findViewById(IdRes.web);
        titleBar.setOnTitleBarClickListener(new TitleBarView.TitleBarListener() {
            @Override
            public void leftClick() {
                // Asks the listener for index 1; setListener has to be called before the user can
                // click.
                listener.onIndexSelected(1);
            }

            @Override
            public void rightClick() {

            }
        });
        // Created before the chrome client is set, because its progress callback shows and
        // dismisses this dialog.
        loadingDialog = new LoadingDialog(getActivity(), getResources().getString(StringRes.hold_on));
        WebSettings setting = webView.getSettings();
        // JavaScript and DOM storage are enabled and file access is disabled. Zooming works by
        // gesture without on-screen controls, and passwords and form data are not saved.
        setting.setJavaScriptEnabled(true);
        setting.setAllowFileAccess(false);
        setting.setAllowFileAccessFromFileURLs(false);
        setting.setAllowUniversalAccessFromFileURLs(false);
        setting.setBuiltInZoomControls(true);
        setting.setSupportZoom(true);//设置支持缩放
        setting.setBuiltInZoomControls(true);//设置可以缩放
        setting.setDisplayZoomControls(false);
        setting.setSavePassword(false);
        setting.setSaveFormData(false);
        setting.setDomStorageEnabled(true);
        setting.setAppCachePath(getActivity().getApplicationContext().getCacheDir().getAbsolutePath());
        setting.setAppCacheEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded inside the same WebView, and returning true stops the
                // system from handling the URL itself.
                view.loadUrl(url);
                return true;
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // The dialog is shown for any progress below 100 and dismissed only when the page
                // reports 100.
                if (100 == progress) {
                    loadingDialog.dismiss();
                } else {
                    loadingDialog.show();
                }
            }
        });

        // The request is made only after the WebView and its clients are configured, so the
        // response can be loaded straight into it.
        initData();

    }

    public void setListener(IndexSelectListener listener) {
        this.listener = listener;
    }

    public void initData() {
        final OkHttps httpSure = new OkHttps(getActivity());

        // 商品说明
        httpSure.addResponseListener(new BusinessResponse() {
            @Override
            public void OnMessageResponse(int what, String text) {
                // A null or empty response leaves the WebView unchanged.
                if (!TextUtils.isEmpty(text)) {
                    // The style block limits images, iframes and videos to the content width.
                    // Relative URLs in the HTML resolve against Common.IMGURl.
                    webView.loadDataWithBaseURL(Common.IMGURl, "<style type=\"text/css\">\n" +
                            "img,iframe,video" +
                            " {height:auto; max-width:100%; word-break:break-all;} \n" +
                            "</style>\n" + text, "text/html", "utf-8", null);

                }
            }
        });
        // The key and value arrays are paired by index, so product_id is paired with productId.
        String[] k2 = new String[]{"product_id"};
        String[] v2 = new String[]{productId};
        String value2 = httpSure.getCanshuPaixu(k2, v2);
        httpSure.httppost(Common.SHANGPINMIAOSHU, value2, true, 1);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.commoditydetails_two, container, false);
        ActivityHelper.setupRootView(getActivity(), (ViewGroup) view,-1);
        initWebView(view, inflater);
        return view;
    }

}
