/*
 * Fills WebPayActivity's title bar and WebView fields from the root view and clears them again;
 * this Unbinder is what ButterKnife.bind returns in WebPayActivity.initViews.
 */
package common.app.base.pay.webpay;

import app.bus.IdRes;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.TitleBarView;

public class WebPayActivity_ViewBinding implements Unbinder {
  public WebPayActivity target;

  public WebPayActivity_ViewBinding(WebPayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has another type, naming the
    // field in the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mWeb = Utils.findRequiredViewAsType(source, IdRes.web, "field 'mWeb'", WebView.class);
  }

  @Override
  public void unbind() {
    WebPayActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mWeb = null;
  }
}
