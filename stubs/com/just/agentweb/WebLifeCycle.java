package com.just.agentweb;

/** Stand-in for AgentWeb's WebLifeCycle: forwards the screen's life cycle to the WebView. */
public interface WebLifeCycle {
    void onResume();
    void onPause();
    void onDestroy();
}
