/*
 * Looks up the views of CommantDetailActivity's layout inside source and stores them in the
 * activity's fields. It also sends clicks on six of those views to the activity's onViewClicked,
 * and unbind reverses both steps. The constructor must run after the activity's layout is in
 * source, because every lookup is required and fails when an id is missing. The view_* fields keep
 * the clicked views so that unbind can detach their listeners after the activity's fields are
 * nulled. Each binding instance can be used only once.
 */
package common.app.article;

import app.bus.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import common.app.my.view.CircularImage;
import common.app.ui.view.NoScrollListView;
import common.app.ui.view.PullToRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommantDetailActivity_ViewBinding implements Unbinder {
  public CommantDetailActivity target;
  public View view_img_back;
  public View view_dianzan;
  public View view_zan_num;
  public View view_command_reply;
  public View view_command_del;
  public View view_fabiaohuifu;

  /**
   * Every Utils.findRequiredView* call throws IllegalStateException naming the quoted field or
   * method when the id is absent. A layout change that removes or renames one of these ids
   * therefore fails here, at bind time, rather than later with a NullPointerException.
   */
  public CommantDetailActivity_ViewBinding(CommantDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, IdRes.tv_title, "field 'tvTitle'", TextView.class);
    target.wTime = Utils.findRequiredViewAsType(source, IdRes.wTime, "field 'wTime'", TextView.class);
    target.nodata = Utils.findRequiredViewAsType(source, IdRes.nodata, "field 'nodata'", TextView.class);
    target.findCommandList = Utils.findRequiredViewAsType(source, IdRes.findCommandList, "field 'findCommandList'", NoScrollListView.class);
    target.avatar = Utils.findRequiredViewAsType(source, IdRes.avatar, "field 'avatar'", CircularImage.class);
    target.nickname = Utils.findRequiredViewAsType(source, IdRes.nickname, "field 'nickname'", TextView.class);
    // castView after findRequiredView lets one lookup serve both the field and the click listener
    // wired further down. A view of the wrong class throws, naming 'commandReply'.
    view = Utils.findRequiredView(source, IdRes.command_reply, "field 'commandReply' and method 'onViewClicked'");
    target.commandReply = Utils.castView(view, IdRes.command_reply, "field 'commandReply'", TextView.class);
    view = Utils.findRequiredView(source, IdRes.dianzan, "field 'dianzan' and method 'onViewClicked'");
    target.dianzan = Utils.castView(view, IdRes.dianzan, "field 'dianzan'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, IdRes.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, IdRes.zan_num, "field 'zanNum' and method 'onViewClicked'");
    target.zanNum = Utils.castView(view, IdRes.zan_num, "field 'zanNum'", TextView.class);
    view = Utils.findRequiredView(source, IdRes.command_del, "field 'commandDel' and method 'onViewClicked'");
    target.commandDel = Utils.castView(view, IdRes.command_del, "field 'commandDel'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, IdRes.refreshView, "field 'refreshView'", PullToRefreshLayout.class);
    // All six listeners call the same onViewClicked, so the activity must tell the clicks apart by
    // the id of the view it receives. DebouncingOnClickListener drops further clicks until the
    // main thread runs its re-enable, so a quick double tap reaches onViewClicked once.
    view = Utils.findRequiredView(source, IdRes.img_back, "method 'onViewClicked'");
    view_img_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The dianzan, zan_num, command_reply and command_del views are looked up a second time here.
    // The lookup returns the same view objects already stored in the activity's fields, now kept
    // for unbind.
    view = Utils.findRequiredView(source, IdRes.dianzan, "method 'onViewClicked'");
    view_dianzan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.zan_num, "method 'onViewClicked'");
    view_zan_num = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.command_reply, "method 'onViewClicked'");
    view_command_reply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.command_del, "method 'onViewClicked'");
    view_command_del = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.fabiaohuifu, "method 'onViewClicked'");
    view_fabiaohuifu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommantDetailActivity target = this.target;
    // Calling unbind twice throws here. target is cleared first, so this check also marks the
    // binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.wTime = null;
    target.nodata = null;
    target.findCommandList = null;
    target.avatar = null;
    target.nickname = null;
    target.commandReply = null;
    target.dianzan = null;
    target.content = null;
    target.zanNum = null;
    target.commandDel = null;
    target.refreshView = null;

    // Listeners are cleared through the saved views, not through the activity fields nulled above.
    // After this the views no longer hold the anonymous listeners that reference target.
    view_img_back.setOnClickListener(null);
    view_img_back = null;
    view_dianzan.setOnClickListener(null);
    view_dianzan = null;
    view_zan_num.setOnClickListener(null);
    view_zan_num = null;
    view_command_reply.setOnClickListener(null);
    view_command_reply = null;
    view_command_del.setOnClickListener(null);
    view_command_del = null;
    view_fabiaohuifu.setOnClickListener(null);
    view_fabiaohuifu = null;
  }
}
