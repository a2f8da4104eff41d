/*
 * Binds the article row's views into an ArticleListAdapter.ViewHolder and later releases them: the
 * constructor stores each required view found by its IdRes id, and unbind nulls those fields and
 * the target, which may happen only once.
 */
package com.shop.app.base.fragment.mall.adapter.article;

import shop.module.res.IdRes;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.base.view.RoundImageView;

public class ArticleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which marks this binding as cleared.
   */
  public ArticleListAdapter.ViewHolder target;

  public ArticleListAdapter$ViewHolder_ViewBinding(ArticleListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from source or the view is
    // of another class.
    target.mImage = Utils.findRequiredViewAsType(source, IdRes.image, "field 'mImage'", RoundImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, IdRes.title, "field 'mTitle'", TextView.class);
    target.mPublishTime = Utils.findRequiredViewAsType(source, IdRes.publish_time, "field 'mPublishTime'", TextView.class);
    target.mReadCount = Utils.findRequiredViewAsType(source, IdRes.read_count, "field 'mReadCount'", TextView.class);
    target.rtlayout_article = Utils.findRequiredViewAsType(source, IdRes.rtlayout_article, "field 'rtlayout_article'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ArticleListAdapter.ViewHolder target = this.target;
    // A second unbind call is rejected rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mPublishTime = null;
    target.mReadCount = null;
    target.rtlayout_article = null;
  }
}
