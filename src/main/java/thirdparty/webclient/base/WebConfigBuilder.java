/*
 * Uses a staging WebView's settings as a template. setWebView keeps that view's WebSettings,
 * callers change them through getWebSettings, and toSetting copies eight flags onto another
 * WebView. setWebView must come first, because the field starts null. Settings not listed in
 * toSetting are never carried over.
 */
package thirdparty.webclient.base;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.IAgentWebSettings;

/**
 * 网页设置：先在 setWebView 给出的 WebView 上设置，toSetting 时把这些设置用到真正的 WebView 上
 */
public class WebConfigBuilder implements IAgentWebSettings {

    private WebSettings settings;

    public void setWebView(WebView webView) {
        settings = webView.getSettings();
    }

    public WebSettings getWebSettings() {
        return settings;
    }

    @Override
    public void toSetting(WebView webView) {
        WebSettings target = webView.getSettings();
        target.setJavaScriptEnabled(settings.getJavaScriptEnabled());
        target.setUseWideViewPort(settings.getUseWideViewPort());
        target.setAllowFileAccess(settings.getAllowFileAccess());
        target.setBuiltInZoomControls(settings.getBuiltInZoomControls());
        target.setBlockNetworkImage(settings.getBlockNetworkImage());
        target.setBlockNetworkLoads(settings.getBlockNetworkLoads());
        target.setDomStorageEnabled(settings.getDomStorageEnabled());
        target.setLoadWithOverviewMode(settings.getLoadWithOverviewMode());
    }
}
