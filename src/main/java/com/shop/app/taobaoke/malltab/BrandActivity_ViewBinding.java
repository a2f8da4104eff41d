/*
 * Attaches BrandActivity's header views and routes taps on three of them to onViewClicked, then
 * undoes all of it on unbind. Each required lookup fails at bind time if the layout lacks the id
 * or the view has the wrong type. The clickable views are also kept in fields of their own so
 * unbind can detach their listeners after the activity's fields are cleared.
 */
package com.shop.app.taobaoke.malltab;

import OooO0oo.OooOoo0.OooO00o.o00O00o.IdRes;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BrandActivity_ViewBinding implements Unbinder {
  private BrandActivity target;

  private View backView;

  private View seachImgView;

  private View shopingCarView;

  public BrandActivity_ViewBinding(final BrandActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, IdRes.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, IdRes.back, "field 'back'", ImageView.class);
    backView = view;
    // ButterKnife's DebouncingOnClickListener drops taps that follow an earlier one too closely,
    // so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, IdRes.seach_img, "field 'seachImg' and method 'onViewClicked'");
    target.seachImg = Utils.castView(view, IdRes.seach_img, "field 'seachImg'", ImageView.class);
    seachImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.seachText = Utils.findRequiredViewAsType(source, IdRes.seach_text, "field 'seachText'", EditText.class);
    target.search = Utils.findRequiredViewAsType(source, IdRes.search, "field 'search'", LinearLayout.class);
    view = Utils.findRequiredView(source, IdRes.shoping_car, "field 'shopingCar' and method 'onViewClicked'");
    target.shopingCar = Utils.castView(view, IdRes.shoping_car, "field 'shopingCar'", TextView.class);
    shopingCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BrandActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.seachImg = null;
    target.seachText = null;
    target.search = null;
    target.shopingCar = null;

    // Listeners are removed as well as references dropped, so these views no longer call back into
    // the activity.
    backView.setOnClickListener(null);
    backView = null;
    seachImgView.setOnClickListener(null);
    seachImgView = null;
    shopingCarView.setOnClickListener(null);
    shopingCarView = null;
  }
}
