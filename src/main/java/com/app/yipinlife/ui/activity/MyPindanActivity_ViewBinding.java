/*
 * Connects a MyPindanActivity to its inflated layout. The constructor looks up the list,
 * empty-state, refresh and tab views by resource id and stores them straight into the activity's
 * fields. It then wires five clickable containers to the activity's single onClick handler. The
 * five container views are also kept in this binding's own fields so unbind can detach their
 * listeners later. unbind is the counterpart call and may be made once: it nulls the activity's
 * view fields, clears the listeners, and throws on a second call.
 */
package com.app.yipinlife.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyPindanActivity_ViewBinding implements Unbinder {
  public MyPindanActivity target;

  /**
   * Held only so unbind can remove this container's click listener; the other four view fields
   * serve the same purpose for their containers.
   */
  public View viewYuYueZhong;

  public View viewJinXingZhong;

  public View viewDaiJieSuan;

  public View viewYiJieSuan;

  public View viewYiJueSuan;

  public MyPindanActivity_ViewBinding(MyPindanActivity target) {
    // Binds against the window's decor view, so every id below is searched across the whole
    // activity content; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyPindanActivity_ViewBinding(final MyPindanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.lNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'lNoData'", LinearLayout.class);
    target.srl = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'srl'", SmartRefreshLayout.class);
    target.ivYuYueZhong = Utils.findRequiredViewAsType(source, R.id.ivYuYueZhong, "field 'ivYuYueZhong'", ImageView.class);
    target.tvYuYueZhong = Utils.findRequiredViewAsType(source, R.id.tvYuYueZhong, "field 'tvYuYueZhong'", TextView.class);
    target.ivJinXingZhong = Utils.findRequiredViewAsType(source, R.id.ivJinXingZhong, "field 'ivJinXingZhong'", ImageView.class);
    target.tvJinXingZhong = Utils.findRequiredViewAsType(source, R.id.tvJinXingZhong, "field 'tvJinXingZhong'", TextView.class);
    target.ivDaiJieSuan = Utils.findRequiredViewAsType(source, R.id.ivDaiJieSuan, "field 'ivDaiJieSuan'", ImageView.class);
    target.tvDaiJieSuan = Utils.findRequiredViewAsType(source, R.id.tvDaiJieSuan, "field 'tvDaiJieSuan'", TextView.class);
    target.ivYiJieSuan = Utils.findRequiredViewAsType(source, R.id.ivYiJieSuan, "field 'ivYiJieSuan'", ImageView.class);
    target.tvYiJieSuan = Utils.findRequiredViewAsType(source, R.id.tvYiJieSuan, "field 'tvYiJieSuan'", TextView.class);
    target.ivYiJueSuan = Utils.findRequiredViewAsType(source, R.id.ivYiJueSuan, "field 'ivYiJueSuan'", ImageView.class);
    target.tvYiJueSuan = Utils.findRequiredViewAsType(source, R.id.tvYiJueSuan, "field 'tvYiJueSuan'", TextView.class);
    // The one local view variable is reused for each clickable container; each listener passes the
    // clicked view on, so onClick can tell the five containers apart by id.
    view = Utils.findRequiredView(source, R.id.lYuYueZhong, "method 'onClick'");
    viewYuYueZhong = view;
    // A DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lJinXingZhong, "method 'onClick'");
    viewJinXingZhong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lDaiJieSuan, "method 'onClick'");
    viewDaiJieSuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lYiJieSuan, "method 'onClick'");
    viewYiJieSuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.lYiJueSuan, "method 'onClick'");
    viewYiJueSuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MyPindanActivity target = this.target;
    // this.target is cleared before anything else, so any later unbind call fails at this check
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.lNoData = null;
    target.srl = null;
    target.ivYuYueZhong = null;
    target.tvYuYueZhong = null;
    target.ivJinXingZhong = null;
    target.tvJinXingZhong = null;
    target.ivDaiJieSuan = null;
    target.tvDaiJieSuan = null;
    target.ivYiJieSuan = null;
    target.tvYiJieSuan = null;
    target.ivYiJueSuan = null;
    target.tvYiJueSuan = null;

    // Removing the listeners releases the anonymous listener objects, which capture target, so the
    // views stop holding a reference to the activity.
    viewYuYueZhong.setOnClickListener(null);
    viewYuYueZhong = null;
    viewJinXingZhong.setOnClickListener(null);
    viewJinXingZhong = null;
    viewDaiJieSuan.setOnClickListener(null);
    viewDaiJieSuan = null;
    viewYiJieSuan.setOnClickListener(null);
    viewYiJieSuan = null;
    viewYiJueSuan.setOnClickListener(null);
    viewYiJueSuan = null;
  }
}
