/*
 * Finds each row view by id under the given root and assigns it to the matching public field of
 * TiYanQuanViewBinder.ViewHolder, then nulls those fields on unbind. Each lookup fails at
 * construction if the id is absent or the view's class differs, and it names the field in the
 * message. lRightBg must be a LinearLayout. unbind works once; after that it throws.
 */
package com.app.yipinlife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

public class TiYanQuanViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  public TiYanQuanViewBinder.ViewHolder target;

  public TiYanQuanViewBinder$ViewHolder_ViewBinding(TiYanQuanViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvQiangGouZhong = Utils.findRequiredViewAsType(source, R.id.tvQiangGouZhong, "field 'tvQiangGouZhong'", TextView.class);
    target.ivQiangGuang = Utils.findRequiredViewAsType(source, R.id.ivQiangGuang, "field 'ivQiangGuang'", ImageView.class);
    target.tvBuy = Utils.findRequiredViewAsType(source, R.id.tvBuy, "field 'tvBuy'", TextView.class);
    target.tvTiYanQuan = Utils.findRequiredViewAsType(source, R.id.tvTiYanQuan, "field 'tvTiYanQuan'", TextView.class);
    target.lRightBg = Utils.findRequiredViewAsType(source, R.id.lRightBg, "field 'lRightBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TiYanQuanViewBinder.ViewHolder target = this.target;
    // Guards against a second unbind: target is already null then, so this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.tvQiangGouZhong = null;
    target.ivQiangGuang = null;
    target.tvBuy = null;
    target.tvTiYanQuan = null;
    target.lRightBg = null;
  }
}
