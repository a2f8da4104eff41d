/*
 * The constructor looks up each required view in source, stores typed references in the fragment's
 * fields, and gives the clickable views a debouncing listener. That listener forwards to
 * target.onViewClicked, which tells the views apart by id. Clickable views are also kept in this
 * object's view fields so that unbind can later detach their listeners. unbind must be called
 * once, after the fragment's view is gone: it clears every reference on both sides, and a second
 * call throws.
 */
package com.app.base.fragment.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.jinxiufeiyi.app.R;
import common.app.my.view.CircularImage;
import common.app.ui.view.NoScrollGridView;

/**
 * Binds NewMeFragment's views to its fields and routes its click ids to the target; unbind undoes both.
 */
public class NewMeFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; it becomes null after unbind, which is how a repeated unbind is detected.
   */
  public NewMeFragment target;

  /**
   * Kept only so unbind can detach the listener; each holds a view whose clicks go to
   * onViewClicked.
   */
  public View viewsignbtn;
  public View viewmarquee_view;
  public View viewuserinfo_lin;
  public View viewshouhou;
  public View viewdaifukuan;
  public View viewdaifahuo;
  public View viewdaishouhuo;
  public View viewdaipingjia;
  public View viewall_order;
  public View viewgouwuche;
  public View viewkuaisumaidan;
  public View viewuser_setting;
  public View viewshoucangLinearLayout;
  public View viewzujiLinearLayout;
  public View viewwallet;
  public View viewxianxiadingdan;
  public View viewshoucangLinearLayout1;

  /**
   * source is the root of the fragment's inflated layout. Every id used here must exist in it, or
   * construction fails at once with the quoted description.
   */
  public NewMeFragment_ViewBinding(final NewMeFragment target, View source) {
    this.target = target;

    // Reused scratch reference for the views that need both a field cast and a listener.
    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has another type, so a layout edit fails fast.
    target.imgHeadLogo = Utils.findRequiredViewAsType(source, R.id.img_head_logo, "field 'imgHeadLogo'", CircularImage.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.bianhao = Utils.findRequiredViewAsType(source, R.id.bianhao, "field 'bianhao'", TextView.class);
    // Fetched untyped first, so the same view can be both cast into the field and given the click
    // listener.
    view = Utils.findRequiredView(source, R.id.signbtn, "field 'signbtn' and method 'onViewClicked'");
    target.signbtn = Utils.castView(view, R.id.signbtn, "field 'signbtn'", ImageView.class);
    // Remembered for unbind, which needs the view after target.signbtn has already been cleared.
    viewsignbtn = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it after the
    // current one, so a quick double tap acts only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method with the clicked view; routing by id is done in the
        // fragment.
        target.onViewClicked(p0);
      }
    });
    target.soucangnumTextView = Utils.findRequiredViewAsType(source, R.id.soucangnumTextView, "field 'soucangnumTextView'", TextView.class);
    target.guanzhunumTextView = Utils.findRequiredViewAsType(source, R.id.guanzhunumTextView, "field 'guanzhunumTextView'", TextView.class);
    target.zujinumTextView = Utils.findRequiredViewAsType(source, R.id.zujinumTextView, "field 'zujinumTextView'", TextView.class);
    target.mShouhouCount = Utils.findRequiredViewAsType(source, R.id.shouhou_count, "field 'mShouhouCount'", TextView.class);
    target.mWaitGetCount = Utils.findRequiredViewAsType(source, R.id.wait_get_count, "field 'mWaitGetCount'", TextView.class);
    target.mWaitPayCount = Utils.findRequiredViewAsType(source, R.id.wait_pay_count, "field 'mWaitPayCount'", TextView.class);
    target.mWaitRateCount = Utils.findRequiredViewAsType(source, R.id.wait_rate_count, "field 'mWaitRateCount'", TextView.class);
    target.mWaitSendCount = Utils.findRequiredViewAsType(source, R.id.wait_send_count, "field 'mWaitSendCount'", TextView.class);
    // Same pattern as signbtn: cast into the field, then forwarded on click.
    view = Utils.findRequiredView(source, R.id.marquee_view, "field 'marqueeView' and method 'onViewClicked'");
    target.marqueeView = Utils.castView(view, R.id.marquee_view, "field 'marqueeView'", ViewFlipper.class);
    viewmarquee_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as fields only; no listener is attached here.
    target.meMenu = Utils.findRequiredViewAsType(source, R.id.me_menu, "field 'meMenu'", RecyclerView.class);
    target.wallet_conf = Utils.findRequiredViewAsType(source, R.id.wallet_conf, "field 'wallet_conf'", NoScrollGridView.class);
    target.topView = Utils.findRequiredViewAsType(source, R.id.top_view, "field 'topView'", ImageView.class);
    target.rankTextView = Utils.findRequiredViewAsType(source, R.id.rankTextView, "field 'rankTextView'", TextView.class);
    // From here on, views are bound only for clicks. No fragment field receives them, so this
    // class's view fields are their only references here.
    view = Utils.findRequiredView(source, R.id.userinfo_lin, "method 'onViewClicked'");
    // Stored before the listener is attached, so unbind can reach it.
    viewuserinfo_lin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same click-only binding; each of these ids must still exist in the layout.
    view = Utils.findRequiredView(source, R.id.shouhou, "method 'onViewClicked'");
    viewshouhou = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of these blocks is identical apart from the id and the view field it fills.
    view = Utils.findRequiredView(source, R.id.daifukuan, "method 'onViewClicked'");
    viewdaifukuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daifahuo, "method 'onViewClicked'");
    viewdaifahuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daishouhuo, "method 'onViewClicked'");
    viewdaishouhuo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.daipingjia, "method 'onViewClicked'");
    viewdaipingjia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_order, "method 'onViewClicked'");
    viewall_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gouwuche, "method 'onViewClicked'");
    viewgouwuche = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kuaisumaidan, "method 'onViewClicked'");
    viewkuaisumaidan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting, "method 'onViewClicked'");
    viewuser_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shoucangLinearLayout, "method 'onViewClicked'");
    viewshoucangLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zujiLinearLayout, "method 'onViewClicked'");
    viewzujiLinearLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet, "method 'onViewClicked'");
    viewwallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xianxiadingdan, "method 'onViewClicked'");
    viewxianxiadingdan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click-only binding. A new clickable id needs a matching view field, a block here and a
    // detach line in unbind.
    view = Utils.findRequiredView(source, R.id.shoucangLinearLayout1, "method 'onViewClicked'");
    viewshoucangLinearLayout1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so that the null check and the clearing act on one value.
    NewMeFragment target = this.target;
    // A second unbind is a usage error and is reported, not ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so even a failure below leaves the bindings marked as released.
    this.target = null;

    // Dropping these references lets the destroyed view hierarchy be collected while the fragment
    // instance lives on.
    target.imgHeadLogo = null;
    target.name = null;
    target.bianhao = null;
    target.signbtn = null;
    target.soucangnumTextView = null;
    target.guanzhunumTextView = null;
    target.zujinumTextView = null;
    target.mShouhouCount = null;
    target.mWaitGetCount = null;
    target.mWaitPayCount = null;
    target.mWaitRateCount = null;
    target.mWaitSendCount = null;
    target.marqueeView = null;
    target.meMenu = null;
    target.wallet_conf = null;
    target.topView = null;
    target.rankTextView = null;

    // Listeners are detached because each anonymous listener holds the fragment; the views are
    // then released from this object.
    viewsignbtn.setOnClickListener(null);
    viewsignbtn = null;
    viewmarquee_view.setOnClickListener(null);
    viewmarquee_view = null;
    viewuserinfo_lin.setOnClickListener(null);
    viewuserinfo_lin = null;
    viewshouhou.setOnClickListener(null);
    viewshouhou = null;
    viewdaifukuan.setOnClickListener(null);
    viewdaifukuan = null;
    viewdaifahuo.setOnClickListener(null);
    viewdaifahuo = null;
    viewdaishouhuo.setOnClickListener(null);
    viewdaishouhuo = null;
    viewdaipingjia.setOnClickListener(null);
    viewdaipingjia = null;
    viewall_order.setOnClickListener(null);
    viewall_order = null;
    viewgouwuche.setOnClickListener(null);
    viewgouwuche = null;
    viewkuaisumaidan.setOnClickListener(null);
    viewkuaisumaidan = null;
    viewuser_setting.setOnClickListener(null);
    viewuser_setting = null;
    viewshoucangLinearLayout.setOnClickListener(null);
    viewshoucangLinearLayout = null;
    viewzujiLinearLayout.setOnClickListener(null);
    viewzujiLinearLayout = null;
    viewwallet.setOnClickListener(null);
    viewwallet = null;
    viewxianxiadingdan.setOnClickListener(null);
    viewxianxiadingdan = null;
    viewshoucangLinearLayout1.setOnClickListener(null);
    viewshoucangLinearLayout1 = null;
  }
}
