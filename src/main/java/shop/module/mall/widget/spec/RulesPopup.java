/*
 * Builds a full-width popup half the screen's pixel height, holding a WebView with a white
 * background. The constructor shows it at the bottom of the activity's decor view, so the
 * activity's window must already be attached.
 */
package shop.module.mall.widget.spec;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.PopupWindow;

/**
 * The product's rules page in a bottom popup; it shows as soon as it is made.
 */
public class RulesPopup extends PopupWindow {

    public RulesPopup(Activity activity, String rulesUrl) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().heightPixels / 2);
        WebView webView = new WebView(activity);
        webView.setBackgroundColor(0xffffffff);
        webView.loadUrl(rulesUrl);
        setContentView(webView);
        setFocusable(true);
        setOutsideTouchable(true);
        // Having a background drawable lets outside touches dismiss the popup.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
