/*
 * Connects TuiJianGuanXiDialog to its inflated layout. The constructor finds the three fields'
 * views by IdRes id and routes clicks on the btWanCheng view to onViewClicked; unbind reverses
 * both steps.
 */
package com.shop.app.mall.dialog;

import com.mall.module.IdRes;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TuiJianGuanXiDialog_ViewBinding implements Unbinder {
  public TuiJianGuanXiDialog target;

  public View btWanChengView;

  public TuiJianGuanXiDialog_ViewBinding(TuiJianGuanXiDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when an id is missing or the view has
    // another type, so a layout change fails at bind time rather than later.
    target.etTuiJianMa = Utils.findRequiredViewAsType(source, IdRes.etTuiJianMa, "field 'etTuiJianMa'", EditText.class);
    target.etAnZhiMa = Utils.findRequiredViewAsType(source, IdRes.etAnZhiMa, "field 'etAnZhiMa'", EditText.class);
    target.btCancel = Utils.findRequiredViewAsType(source, IdRes.btCancel, "field 'btCancel'", TextView.class);
    view = Utils.findRequiredView(source, IdRes.btWanCheng, "method 'onViewClicked'");
    btWanChengView = view;
    // DebouncingOnClickListener drops clicks that land before it re-enables itself on the main
    // thread, so a fast double tap confirms once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TuiJianGuanXiDialog target = this.target;
    // unbind works only once: target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTuiJianMa = null;
    target.etAnZhiMa = null;
    target.btCancel = null;

    // Removing the listener drops the view's reference to the dialog through the click callback.
    btWanChengView.setOnClickListener(null);
    btWanChengView = null;
  }
}
