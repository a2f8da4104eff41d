/*
 * Fills QrResultActivity's title bar, result text and copy button fields from the root view and
 * nulls them again on unbind; it is the Unbinder that ButterKnife.bind hands back in
 * QrResultActivity.initViews.
 */
package common.app.base.share.qr;

import app.bus.IdRes;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.TitleBarView;

public class QrResultActivity_ViewBinding implements Unbinder {
  public QrResultActivity target;

  public QrResultActivity_ViewBinding(QrResultActivity target, View source) {
    this.target = target;

    // Each lookup throws when its id is missing from the layout or the view is of another type,
    // naming the field in the message.
    target.mTitleBar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'mTitleBar'", TitleBarView.class);
    target.mQrResult = Utils.findRequiredViewAsType(source, IdRes.qr_result, "field 'mQrResult'", TextView.class);
    target.mCopyText = Utils.findRequiredViewAsType(source, IdRes.copy_text, "field 'mCopyText'", Button.class);
  }

  @Override
  public void unbind() {
    QrResultActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mQrResult = null;
    target.mCopyText = null;
  }
}
