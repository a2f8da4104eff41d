package com.even.mricheditor;

import android.webkit.WebView;

import org.json.JSONObject;

/**
 * Stand-in for MRichEditor's editor actions: each runs a function of the editor page
 * (assets/richEditor.html) in the WebView.
 */
public class RichEditorAction {
    final WebView webView;

    public RichEditorAction(WebView webView) {
        this.webView = webView;
    }

    void run(String function, Object... args) {
        StringBuilder js = new StringBuilder("javascript:").append(function).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) js.append(',');
            js.append(args[i] instanceof String ? JSONObject.quote((String) args[i]) : String.valueOf(args[i]));
        }
        webView.evaluateJavascript(js.append(')').toString(), null);
    }

    public void command(ActionType type) {
        run("exec", type.command, type.value == null ? "" : type.value);
    }

    public void insertHtml(String html) { run("pasteHTML", html); }
    /** Asks the page for its HTML, which it sends to the callback's returnHtml. */
    public void refreshHtml(RichEditorCallback callback) { run("refreshHTML"); }
    public void insertImageUrl(String url) { run("insertImageUrl", url); }
    public void foreColor(String color) { run("exec", "foreColor", color); }
    public void backColor(String color) { run("exec", "hiliteColor", color); }
    public void lineHeight(double lineHeight) { run("lineHeight", lineHeight); }
    public void insertTable(int colCount, int rowCount) { run("insertTable", colCount, rowCount); }
    public void createLink(String linkText, String linkUrl) { run("createLink", linkText, linkUrl); }
}
