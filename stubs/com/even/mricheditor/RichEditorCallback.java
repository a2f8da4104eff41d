package com.even.mricheditor;

import android.webkit.JavascriptInterface;

/**
 * Stand-in for MRichEditor's page callback (added to the WebView as "MRichEditor"): the page sends
 * the edited HTML and the state of each style at the cursor.
 */
public abstract class RichEditorCallback {
    public abstract void returnHtml(String html);

    public abstract void notifyFontStyleChange(ActionType type, String value);

    @JavascriptInterface
    public void onHtml(String html) {
        returnHtml(html);
    }

    @JavascriptInterface
    public void onStyle(String type, String value) {
        notifyFontStyleChange(ActionType.valueOf(type), value);
    }
}
