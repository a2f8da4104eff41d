/*
 * Finds the WebView with id IdRes.web in the given view and stores it in the activity's mWeb.
 * unbind clears that field and the held activity, and it can run only once.
 */
package common.app.base.pay.tianfupay;

import app.bus.IdRes;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TianFuPayWebActivity_ViewBinding implements Unbinder {
    public TianFuPayWebActivity activity;

    public TianFuPayWebActivity_ViewBinding(TianFuPayWebActivity target, View source) {
        this.activity = target;
        // findRequiredViewAsType fails rather than returning null when the view is missing or of
        // the wrong type.
        target.mWeb = Utils.findRequiredViewAsType(source, IdRes.web, "field 'mWeb'", WebView.class);
    }

    @Override
    public void unbind() {
        TianFuPayWebActivity target = activity;
        // A second unbind throws, because the first call nulls the activity reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.mWeb = null;
    }
}
