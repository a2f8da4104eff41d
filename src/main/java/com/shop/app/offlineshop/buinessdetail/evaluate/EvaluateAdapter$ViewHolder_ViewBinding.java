/*
 * Connects the eleven views of one review row to the fields of EvaluateAdapter.ViewHolder. The
 * constructor finds each view by id within the row view and casts it to the field's type;
 * ButterKnife raises an exception naming the field when an id is absent. unbind() drops the holder
 * reference and nulls every field, so the row's views are no longer held through it.
 */
package com.shop.app.offlineshop.buinessdetail.evaluate;

import app.zenmelix.module.R;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.my.view.CircularImage;
import common.app.my.view.Stars;
import common.app.ui.view.NoScrollGridView;

/**
 * Holds the bound ViewHolder until unbind() clears it. While this field is non-null, the bindings
 * are live.
 */
public class EvaluateAdapter$ViewHolder_ViewBinding implements Unbinder {
  public EvaluateAdapter.ViewHolder holder;

  /**
   * source is the inflated item_evaluate row; every id below must exist in it.
   */
  public EvaluateAdapter$ViewHolder_ViewBinding(EvaluateAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.userLogo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'userLogo'", CircularImage.class);
    holder.commandUsername = Utils.findRequiredViewAsType(source, R.id.command_username, "field 'commandUsername'", TextView.class);
    holder.commandTime = Utils.findRequiredViewAsType(source, R.id.command_time, "field 'commandTime'", TextView.class);
    holder.stars1 = Utils.findRequiredViewAsType(source, R.id.stars1, "field 'stars1'", Stars.class);
    holder.commandContent = Utils.findRequiredViewAsType(source, R.id.command_content, "field 'commandContent'", TextView.class);
    holder.businessRespod = Utils.findRequiredViewAsType(source, R.id.business_respond, "field 'businessRespod'", TextView.class);
    holder.zhuipin = Utils.findRequiredViewAsType(source, R.id.zhuipin, "field 'zhuipin'", TextView.class);
    holder.businessRespodRel = Utils.findRequiredViewAsType(source, R.id.business_respond_rel, "field 'businessRespodRel'", RelativeLayout.class);
    // The follow-up image grid uses the commandzhui_imgs id, while the first-review grid uses
    // command_imgs.
    holder.commandZhuiImgs = Utils.findRequiredViewAsType(source, R.id.commandzhui_imgs, "field 'commandZhuiImgs'", NoScrollGridView.class);
    holder.tv_zhuitime = Utils.findRequiredViewAsType(source, R.id.tv_zhuitime, "field 'tv_zhuitime'", TextView.class);
    holder.commandImgs = Utils.findRequiredViewAsType(source, R.id.command_imgs, "field 'commandImgs'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    // Reading into a local first means the field can be nulled before the views are cleared, and a
    // repeat call fails fast.
    EvaluateAdapter.ViewHolder holder = this.holder;
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.userLogo = null;
    holder.commandUsername = null;
    holder.commandTime = null;
    holder.stars1 = null;
    holder.commandContent = null;
    holder.businessRespod = null;
    holder.zhuipin = null;
    holder.businessRespodRel = null;
    holder.commandZhuiImgs = null;
    holder.tv_zhuitime = null;
    holder.commandImgs = null;
  }
}
