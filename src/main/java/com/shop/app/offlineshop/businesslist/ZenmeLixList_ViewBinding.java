/*
 * Looks up each required view of a ZenmeLixList by resource id inside one root view and stores it
 * in the matching field of that target, and unbind() later nulls the same fields. Each lookup goes
 * through Utils.findRequiredViewAsType, so construction fails at the first id that is absent or
 * whose view has another type. The fields are therefore only usable between construction and
 * unbind().
 */
package com.shop.app.offlineshop.businesslist;

import app.shop.main.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableListView;

/**
 * Sets every view field of ZenmeLixList from one root view; unbind() hands them back so the
 * views can be collected.
 */
public class ZenmeLixList_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind() can reach the fields it set; the first unbind() nulls it, which marks
   * the binding as cleared.
   */
  public ZenmeLixList target;

  /**
   * source is the root searched for every id; the quoted string in each lookup names the field in
   * the error raised when that view is missing.
   */
  public ZenmeLixList_ViewBinding(ZenmeLixList target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.textpop = Utils.findRequiredViewAsType(source, R.id.textpop, "field 'textpop'", TextView.class);
    target.textpopMark = Utils.findRequiredViewAsType(source, R.id.textpop_mark, "field 'textpopMark'", ImageView.class);
    target.textpopLin = Utils.findRequiredViewAsType(source, R.id.textpop_lin, "field 'textpopLin'", LinearLayout.class);
    target.textpop1 = Utils.findRequiredViewAsType(source, R.id.textpop1, "field 'textpop1'", TextView.class);
    target.textpop1Mark = Utils.findRequiredViewAsType(source, R.id.textpop1_mark, "field 'textpop1Mark'", ImageView.class);
    target.textpop1Lin = Utils.findRequiredViewAsType(source, R.id.textpop1_lin, "field 'textpop1Lin'", LinearLayout.class);
    target.textpop2 = Utils.findRequiredViewAsType(source, R.id.textpop2, "field 'textpop2'", TextView.class);
    target.textpop2Mark = Utils.findRequiredViewAsType(source, R.id.textpop2_mark, "field 'textpop2Mark'", ImageView.class);
    target.textpop2Lin = Utils.findRequiredViewAsType(source, R.id.textpop2_lin, "field 'textpop2Lin'", LinearLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mList'", PullableListView.class);
    target.ptrl = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'ptrl'", PullToRefreshLayout.class);
    target.addressUser = Utils.findRequiredViewAsType(source, R.id.address_user, "field 'addressUser'", TextView.class);
    target.changeAddress = Utils.findRequiredViewAsType(source, R.id.change_address, "field 'changeAddress'", ImageView.class);
    target.topShaixunMain = Utils.findRequiredViewAsType(source, R.id.top_shaixun_main, "field 'topShaixunMain'", LinearLayout.class);
    target.seachText = Utils.findRequiredViewAsType(source, R.id.seach_text, "field 'seachText'", TextView.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", LinearLayout.class);
    target.businessMap = Utils.findRequiredViewAsType(source, R.id.business_map, "field 'businessMap'", ImageView.class);
  }

  @Override
  public void unbind() {
    ZenmeLixList target = this.target;
    // A second unbind() finds target already null and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the target's references to the views, so the target no longer holds
    // the view tree after unbinding.
    target.back = null;
    target.textpop = null;
    target.textpopMark = null;
    target.textpopLin = null;
    target.textpop1 = null;
    target.textpop1Mark = null;
    target.textpop1Lin = null;
    target.textpop2 = null;
    target.textpop2Mark = null;
    target.textpop2Lin = null;
    target.mList = null;
    target.ptrl = null;
    target.addressUser = null;
    target.changeAddress = null;
    target.topShaixunMain = null;
    target.seachText = null;
    target.search = null;
    target.businessMap = null;
  }
}
