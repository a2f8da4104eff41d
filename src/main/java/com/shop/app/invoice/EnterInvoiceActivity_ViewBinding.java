/*
 * Assigns EnterInvoiceActivity's public view fields from views found by id under a source view,
 * and clears them again later. The constructor fills all fourteen fields.
 * Utils.findRequiredViewAsType throws if a view is missing or of another type, and uses the
 * description string to name the field in the error. unbind nulls the same fields and refuses a
 * second call.
 */
package com.shop.app.invoice;

import com.mall.module.IdRes;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shop.app.ui.view.ButtonStyle;

import common.app.ui.view.TitleBarView;

public class EnterInvoiceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; null marks the bindings as already cleared.
   */
  public EnterInvoiceActivity target;

  public EnterInvoiceActivity_ViewBinding(EnterInvoiceActivity target, View source) {
    this.target = target;

    // Each lookup uses an IdRes id and casts to the field's declared type; for example, enter must
    // be a ButtonStyle or the lookup throws.
    target.title_bar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'title_bar'", TitleBarView.class);
    target.radio_gr = Utils.findRequiredViewAsType(source, IdRes.radio_gr, "field 'radio_gr'", RadioButton.class);
    target.radio_dw = Utils.findRequiredViewAsType(source, IdRes.radio_dw, "field 'radio_dw'", RadioButton.class);
    target.radio_group = Utils.findRequiredViewAsType(source, IdRes.radio_group, "field 'radio_group'", RadioGroup.class);
    target.enter = Utils.findRequiredViewAsType(source, IdRes.enter, "field 'enter'", ButtonStyle.class);
    target.cancel = Utils.findRequiredViewAsType(source, IdRes.cancel, "field 'cancel'", ButtonStyle.class);
    target.edit_dh = Utils.findRequiredViewAsType(source, IdRes.edit_dh, "field 'edit_dh'", EditText.class);
    target.edit_dz = Utils.findRequiredViewAsType(source, IdRes.edit_dz, "field 'edit_dz'", EditText.class);
    target.edit_zh = Utils.findRequiredViewAsType(source, IdRes.edit_zh, "field 'edit_zh'", EditText.class);
    target.edit_kh = Utils.findRequiredViewAsType(source, IdRes.edit_kh, "field 'edit_kh'", EditText.class);
    target.edit_sh = Utils.findRequiredViewAsType(source, IdRes.edit_sh, "field 'edit_sh'", EditText.class);
    target.edit_tt = Utils.findRequiredViewAsType(source, IdRes.edit_tt, "field 'edit_tt'", EditText.class);
    target.lin_sh = Utils.findRequiredViewAsType(source, IdRes.lin_sh, "field 'lin_sh'", LinearLayout.class);
    target.lin_dw = Utils.findRequiredViewAsType(source, IdRes.lin_dw, "field 'lin_dw'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EnterInvoiceActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the views once unbinding is done.
    target.title_bar = null;
    target.radio_gr = null;
    target.radio_dw = null;
    target.radio_group = null;
    target.enter = null;
    target.cancel = null;
    target.edit_dh = null;
    target.edit_dz = null;
    target.edit_zh = null;
    target.edit_kh = null;
    target.edit_sh = null;
    target.edit_tt = null;
    target.lin_sh = null;
    target.lin_dw = null;
  }
}
