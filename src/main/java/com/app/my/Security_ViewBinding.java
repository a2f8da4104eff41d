/*
 * Binds the Security activity's views and clicks in the Butter Knife style. The constructor fills
 * the two view fields and attaches a debounced listener to seven views, each forwarding to
 * Security.onClick. Each clicked view is kept in its own field so unbind can detach the listeners
 * again. unbind clears the target first, so a second call throws.
 */
package com.app.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

import common.app.ui.view.SettingItem;
import common.app.ui.view.TitleBarView;

public class Security_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null.
   */
  public Security target;

  public View bankCardView;

  public View accountView;

  public View modifyPasswordView;

  public View securityView;

  public View authentView;

  public View googleVerifyView;

  public View securityVerifyView;

  public Security_ViewBinding(Security target, View source) {
    this.target = target;

    // findRequiredView* throws if the id is missing from source; the quoted text names the field
    // in that error.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    View view;
    // A single lookup serves both the injected field and the click binding.
    view = Utils.findRequiredView(source, R.id.bangdingyinhangka, "field 'bangdingyinhangka' and method 'onClick'");
    target.bangdingyinhangka = Utils.castView(view, R.id.bangdingyinhangka, "field 'bangdingyinhangka'", SettingItem.class);
    bankCardView = view;
    // Debouncing drops rapid repeat clicks, so one tap does not start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These ids bind only the click method, so the view is kept here rather than in Security.
    view = Utils.findRequiredView(source, R.id.bangdingzhanghao, "method 'onClick'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiugaimima, "method 'onClick'");
    modifyPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security, "method 'onClick'");
    securityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.authent, "method 'onClick'");
    authentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.google_verify, "method 'onClick'");
    googleVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_verify, "method 'onClick'");
    securityVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Security target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a repeated unbind fail at the check above.
    this.target = null;

    target.titleBarView = null;
    target.bangdingyinhangka = null;

    // Removing the listener stops the view from holding the anonymous listener that refers to the
    // activity.
    bankCardView.setOnClickListener(null);
    bankCardView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    modifyPasswordView.setOnClickListener(null);
    modifyPasswordView = null;
    securityView.setOnClickListener(null);
    securityView = null;
    authentView.setOnClickListener(null);
    authentView = null;
    googleVerifyView.setOnClickListener(null);
    googleVerifyView = null;
    securityVerifyView.setOnClickListener(null);
    securityVerifyView = null;
  }
}
