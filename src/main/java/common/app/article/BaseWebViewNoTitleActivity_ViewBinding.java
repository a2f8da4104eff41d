/*
 * Connects a BaseWebViewNoTitleActivity to the views of an inflated layout. The constructor looks
 * up each view by its IdRes id, stores nineteen of them in the activity's fields, and attaches
 * thirteen click listeners that all forward to the activity's onViewClicked. The views carrying
 * listeners are also kept in this object's own fields so that unbind can detach them later. Create
 * one binding per layout and call unbind at most once, because a second call throws.
 */
package common.app.article;

import app.bus.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import common.app.my.view.CircularImage;
import common.app.ui.view.HorizontalScrollScrollView;
import common.app.ui.view.NoScrollListView;
import common.app.ui.view.PullToRefreshLayout;
import common.app.ui.view.PullableScrollView;

public class BaseWebViewNoTitleActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  public BaseWebViewNoTitleActivity target;

  /**
   * Each View field from here down holds a view that got a click listener, kept only so unbind can
   * remove it; two of them are also stored in activity fields, the rest are not.
   */
  public View shareWxPyqView;

  public View dianzanLinView;

  public View shareWxView;

  public View shareQzoneView;

  public View shareQqView;

  public View shareSquView;

  public View shareLxrView;

  public View bigShareWxPyqView;

  public View bigShareWxView;

  public View bigShareQzoneView;

  public View bigShareQqView;

  public View bigShareSquView;

  public View bigShareLxrView;

  /**
   * Every lookup uses the required variants, so a layout lacking any of these ids fails with an
   * exception naming the field or method from the description string instead of leaving a null
   * field.
   */
  public BaseWebViewNoTitleActivity_ViewBinding(BaseWebViewNoTitleActivity target, View source) {
    this.target = target;
    // Reused for each clickable view; unbind relies on the listener fields, not on this local.
    View view;

    target.contentView = Utils.findRequiredViewAsType(source, IdRes.content_view, "field 'contentView'", PullableScrollView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, IdRes.refresh_view, "field 'refreshView'", PullToRefreshLayout.class);
    target.findCommandList = Utils.findRequiredViewAsType(source, IdRes.find_command_list, "field 'findCommandList'", NoScrollListView.class);
    target.nodata = Utils.findRequiredViewAsType(source, IdRes.nodatatxt, "field 'nodata'", TextView.class);
    target.sendCommand = Utils.findRequiredViewAsType(source, IdRes.send_command, "field 'sendCommand'", TextView.class);
    target.command = Utils.findRequiredViewAsType(source, IdRes.command, "field 'command'", ImageView.class);
    target.commandSum = Utils.findRequiredViewAsType(source, IdRes.command_sum, "field 'commandSum'", TextView.class);
    // A view that is both a field and a click target is first found as a plain View and then cast
    // separately, so the same object can also be kept as a View in shareWxPyqView for unbind.
    view = Utils.findRequiredView(source, IdRes.find_share_wx_pyq, "field 'findShareWxPyq' and method 'onViewClicked'");
    target.findShareWxPyq = Utils.castView(view, IdRes.find_share_wx_pyq, "field 'findShareWxPyq'", ImageView.class);
    shareWxPyqView = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, so the single shared onViewClicked can tell the thirteen
        // buttons apart by it.
        target.onViewClicked(clicked);
      }
    });
    target.username = Utils.findRequiredViewAsType(source, IdRes.username, "field 'username'", TextView.class);
    target.creatTime = Utils.findRequiredViewAsType(source, IdRes.creat_time, "field 'creatTime'", TextView.class);
    target.topLin = Utils.findRequiredViewAsType(source, IdRes.top_lin, "field 'topLin'", LinearLayout.class);
    target.avatar = Utils.findRequiredViewAsType(source, IdRes.avatar, "field 'avatar'", CircularImage.class);
    target.allpinglun = Utils.findRequiredViewAsType(source, IdRes.allpinglun, "field 'allpinglun'", TextView.class);
    target.smallLabel = Utils.findRequiredViewAsType(source, IdRes.smallLabel, "field 'smallLabel'", LinearLayout.class);
    target.bigLabel = Utils.findRequiredViewAsType(source, IdRes.bigLabel, "field 'bigLabel'", LinearLayout.class);
    target.bottomLin = Utils.findRequiredViewAsType(source, IdRes.bottom_lin, "field 'bottomLin'", HorizontalScrollScrollView.class);
    target.dianzan = Utils.findRequiredViewAsType(source, IdRes.dianzan, "field 'dianzan'", ImageView.class);
    target.zanNum = Utils.findRequiredViewAsType(source, IdRes.zan_num, "field 'zanNum'", TextView.class);
    view = Utils.findRequiredView(source, IdRes.dianzan_lin, "field 'dianzanLin' and method 'onViewClicked'");
    target.dianzanLin = Utils.castView(view, IdRes.dianzan_lin, "field 'dianzanLin'", LinearLayout.class);
    dianzanLinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining buttons only take clicks: they get no activity field, just a listener and a
    // reference here for unbind.
    view = Utils.findRequiredView(source, IdRes.find_share_wx, "method 'onViewClicked'");
    shareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, IdRes.find_share_qzone, "method 'onViewClicked'");
    shareQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, IdRes.find_share_qq, "method 'onViewClicked'");
    shareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, IdRes.find_share_squ, "method 'onViewClicked'");
    shareSquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, IdRes.find_share_lxr, "method 'onViewClicked'");
    shareLxrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The bigfind_ ids mirror the six find_share ids above, and both sets use the same handler.
    view = Utils.findRequiredView(source, IdRes.bigfind_share_wx_pyq, "method 'onViewClicked'");
    bigShareWxPyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, IdRes.bigfind_share_wx, "method 'onViewClicked'");
    bigShareWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, IdRes.bigfind_share_qzone, "method 'onViewClicked'");
    bigShareQzoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, IdRes.bigfind_share_qq, "method 'onViewClicked'");
    bigShareQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, IdRes.bigfind_share_squ, "method 'onViewClicked'");
    bigShareSquView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, IdRes.bigfind_share_lxr, "method 'onViewClicked'");
    bigShareLxrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Releases everything the constructor attached and may run only once, since the cleared target
   * marks a finished unbind.
   */
  @Override
  public void unbind() {
    BaseWebViewNoTitleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so a second call fails at the check above instead of calling
    // setOnClickListener on listener fields that are already null.
    this.target = null;

    // Nulling the activity's view fields drops its references to the layout's views.
    target.contentView = null;
    target.refreshView = null;
    target.findCommandList = null;
    target.nodata = null;
    target.sendCommand = null;
    target.command = null;
    target.commandSum = null;
    target.findShareWxPyq = null;
    target.username = null;
    target.creatTime = null;
    target.topLin = null;
    target.avatar = null;
    target.allpinglun = null;
    target.smallLabel = null;
    target.bigLabel = null;
    target.bottomLin = null;
    target.dianzan = null;
    target.zanNum = null;
    target.dianzanLin = null;

    // Each listener is removed before its field is cleared; the anonymous listeners capture the
    // activity, so leaving them on the views would keep the activity reachable from the view tree.
    shareWxPyqView.setOnClickListener(null);
    shareWxPyqView = null;
    dianzanLinView.setOnClickListener(null);
    dianzanLinView = null;
    shareWxView.setOnClickListener(null);
    shareWxView = null;
    shareQzoneView.setOnClickListener(null);
    shareQzoneView = null;
    shareQqView.setOnClickListener(null);
    shareQqView = null;
    shareSquView.setOnClickListener(null);
    shareSquView = null;
    shareLxrView.setOnClickListener(null);
    shareLxrView = null;
    bigShareWxPyqView.setOnClickListener(null);
    bigShareWxPyqView = null;
    bigShareWxView.setOnClickListener(null);
    bigShareWxView = null;
    bigShareQzoneView.setOnClickListener(null);
    bigShareQzoneView = null;
    bigShareQqView.setOnClickListener(null);
    bigShareQqView = null;
    bigShareSquView.setOnClickListener(null);
    bigShareSquView = null;
    bigShareLxrView.setOnClickListener(null);
    bigShareLxrView = null;
  }
}
