/*
 * Wires the settings screen's layout views into fields of a MySettingActivity, and sends clicks
 * from twelve of those views to the activity's single onClickView method. The constructor looks up
 * each view by id in the source view. Where the activity has a field for it, the view is cast and
 * stored there. Each clickable view is also kept in this object's own fields and given a
 * DebouncingOnClickListener. unbind undoes both steps. It may run only once, because a second call
 * finds target null and throws.
 */
package com.app.my.setting;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

import common.app.base.view.SlideSwitchButton;
import common.app.ui.view.SettingItem;
import common.app.ui.view.TitleBarView;

/**
 * 设置页面
 */
public class MySettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind. A null value means the bindings were
   * already released.
   */
  public MySettingActivity target;

  /**
   * Each of these View fields keeps the clicked view apart from the activity's typed fields. This
   * lets unbind remove the listener even for views the activity has no field for, such as
   * addressSettingView and bindJingDongCardView.
   */
  public View personInfoView;

  public View logoutView;

  public View addressSettingView;

  public View wuRaoMoShiView;

  public View bindJingDongCardView;

  public View accountSafeView;

  public View chatSettingView;

  public View aboutView;

  public View blackTipsView;

  public View kindsLanguageView;

  public View newInformationView;

  public View cleanCacheView;

  /**
   * Every required lookup fails if its id is missing from source, and the quoted text names the
   * field or method that needed it. The layout must therefore hold every id used here.
   */
  public MySettingActivity_ViewBinding(MySettingActivity target, View source) {
    this.target = target;

    View view;
    // The same four steps repeat for each clickable item: find the view, cast it to the field's
    // type, remember it here for unbind, then attach the click listener.
    view = Utils.findRequiredView(source, R.id.person_info, "field 'personalInfo' and method 'onClickView'");
    target.personalInfo = Utils.castView(view, R.id.person_info, "field 'personalInfo'", SettingItem.class);
    personInfoView = view;
    // The debouncing listener ignores repeat clicks until the pending one has been handled, so a
    // quick double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same onClickView, so that method must branch on the id of
        // v to know which item was tapped.
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_safe, "field 'accountSafe' and method 'onClickView'");
    target.accountSafe = Utils.castView(view, R.id.account_safe, "field 'accountSafe'", SettingItem.class);
    accountSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.new_information, "field 'newInformation' and method 'onClickView'");
    target.newInformation = Utils.castView(view, R.id.new_information, "field 'newInformation'", SettingItem.class);
    newInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wuraomoshi, "field 'wuRaoMoShi' and method 'onClickView'");
    target.wuRaoMoShi = Utils.castView(view, R.id.wuraomoshi, "field 'wuRaoMoShi'", SettingItem.class);
    wuRaoMoShiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_setting, "field 'chatSetting' and method 'onClickView'");
    target.chatSetting = Utils.castView(view, R.id.chat_setting, "field 'chatSetting'", SettingItem.class);
    chatSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.black_tips, "field 'blackTips' and method 'onClickView'");
    target.blackTips = Utils.castView(view, R.id.black_tips, "field 'blackTips'", SettingItem.class);
    blackTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.kinds_language, "field 'kindsLanguage' and method 'onClickView'");
    target.kindsLanguage = Utils.castView(view, R.id.kinds_language, "field 'kindsLanguage'", SettingItem.class);
    kindsLanguageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clean_cache, "field 'cleanCache' and method 'onClickView'");
    target.cleanCache = Utils.castView(view, R.id.clean_cache, "field 'cleanCache'", SettingItem.class);
    cleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The title bar is bound as a field only and gets no listener, so unbind has no listener to
    // detach for it.
    target.titleBarView = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBarView'", TitleBarView.class);
    view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'onClickView'");
    target.about = Utils.castView(view, R.id.about, "field 'about'", SettingItem.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.app_logout, "field 'logout' and method 'onClickView'");
    // Unlike the other items, logout must be a Button in the layout; a view of another type makes
    // the cast fail.
    target.logout = Utils.castView(view, R.id.app_logout, "field 'logout'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // These four views are fields only, with no click handling, so only their target fields are
    // cleared in unbind.
    target.nightStype = Utils.findRequiredViewAsType(source, R.id.night_stype, "field 'nightStype'", SlideSwitchButton.class);
    target.user_zs = Utils.findRequiredViewAsType(source, R.id.user_zs, "field 'user_zs'", SettingItem.class);
    target.systempower = Utils.findRequiredViewAsType(source, R.id.systempower, "field 'systempower'", SettingItem.class);
    target.slbJinYan = Utils.findRequiredViewAsType(source, R.id.slbJinYan, "field 'slbJinYan'", SlideSwitchButton.class);
    // These last two views only get a click handler and have no target field, so this object's
    // field is the only reference kept to them.
    view = Utils.findRequiredView(source, R.id.address_setting, "method 'onClickView'");
    addressSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bindJingDongCard, "method 'onClickView'");
    bindJingDongCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  /**
   * Releases everything the constructor set up, so the activity and its views stop referring to
   * each other once the layout is gone.
   */
  @Override
  public void unbind() {
    MySettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise run into the already-nulled view
    // fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.personalInfo = null;
    target.accountSafe = null;
    target.newInformation = null;
    target.wuRaoMoShi = null;
    target.chatSetting = null;
    target.blackTips = null;
    target.kindsLanguage = null;
    target.cleanCache = null;
    target.titleBarView = null;
    target.about = null;
    target.logout = null;
    target.nightStype = null;
    target.user_zs = null;
    target.systempower = null;
    target.slbJinYan = null;

    // Clearing the listeners breaks the link from each view back to the activity, which every
    // anonymous listener holds through target.
    personInfoView.setOnClickListener(null);
    personInfoView = null;
    accountSafeView.setOnClickListener(null);
    accountSafeView = null;
    newInformationView.setOnClickListener(null);
    newInformationView = null;
    wuRaoMoShiView.setOnClickListener(null);
    wuRaoMoShiView = null;
    chatSettingView.setOnClickListener(null);
    chatSettingView = null;
    blackTipsView.setOnClickListener(null);
    blackTipsView = null;
    kindsLanguageView.setOnClickListener(null);
    kindsLanguageView = null;
    cleanCacheView.setOnClickListener(null);
    cleanCacheView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    addressSettingView.setOnClickListener(null);
    addressSettingView = null;
    bindJingDongCardView.setOnClickListener(null);
    bindJingDongCardView = null;
  }
}
