package com.just.agentweb;

import android.webkit.WebView;

/** Stand-in for AgentWeb's settings hook: applies its settings to the WebView that AgentWeb creates. */
public interface IAgentWebSettings {
    void toSetting(WebView webView);
}
