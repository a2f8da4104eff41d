/*
 * Connects YouHuiQuanDialog to its layout. The constructor fills tvTitle, listView and btWanCheng
 * by IdRes id and sends clicks on btWanCheng to onViewClicked; unbind clears all of them again.
 */
package com.shop.app.mall.dialog;

import com.mall.module.IdRes;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class YouHuiQuanDialog_ViewBinding implements Unbinder {
  public YouHuiQuanDialog target;

  public View btWanChengView;

  public YouHuiQuanDialog_ViewBinding(YouHuiQuanDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, IdRes.tvTitle, "field 'tvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, IdRes.listView, "field 'listView'", ListView.class);
    // One lookup serves both the field and the click handler. castView then checks that the same
    // view is a Button and throws IllegalStateException if it is not.
    view = Utils.findRequiredView(source, IdRes.btWanCheng, "field 'btWanCheng' and method 'onViewClicked'");
    target.btWanCheng = Utils.castView(view, IdRes.btWanCheng, "field 'btWanCheng'", Button.class);
    btWanChengView = view;
    // Debounced, so clicks that land before the listener re-enables itself are dropped, which
    // keeps onSelect from firing twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    YouHuiQuanDialog target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.listView = null;
    target.btWanCheng = null;

    // Removing the listener drops the view's reference to the dialog through the click callback.
    btWanChengView.setOnClickListener(null);
    btWanChengView = null;
  }
}
