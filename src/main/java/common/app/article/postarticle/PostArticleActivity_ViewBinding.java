/*
 * Looks up PostArticleActivity's title, action, cover image, title input, content, delete-image
 * and WebView views inside source and stores them on the activity. It also sends clicks on six
 * views to the activity's onViewClicked, and unbind undoes both steps. Every lookup is required,
 * so the layout passed as source must contain all these ids. The view_* fields hold the clicked
 * views, including tv_back and content_view, which have no activity field, so unbind can remove
 * their listeners.
 */
package common.app.article.postarticle;

import app.bus.IdRes;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import common.app.base.view.RoundImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PostArticleActivity_ViewBinding implements Unbinder {
  public PostArticleActivity target;
  public View view_tv_back;
  public View view_article_logo;
  public View view_article_content;
  public View view_del_img;
  public View view_tv_action;
  public View view_content_view;

  public PostArticleActivity_ViewBinding(PostArticleActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another class, throws IllegalStateException naming the quoted
    // field, so renaming an id in the layout breaks binding immediately.
    target.tvTitle = Utils.findRequiredViewAsType(source, IdRes.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, IdRes.tv_action, "field 'tvAction' and method 'onViewClicked'");
    target.tvAction = Utils.castView(view, IdRes.tv_action, "field 'tvAction'", TextView.class);
    view = Utils.findRequiredView(source, IdRes.article_logo, "field 'articleLogo' and method 'onViewClicked'");
    target.articleLogo = Utils.castView(view, IdRes.article_logo, "field 'articleLogo'", RoundImageView.class);
    target.articleLogoRel = Utils.findRequiredViewAsType(source, IdRes.article_logo_rel, "field 'articleLogoRel'", RelativeLayout.class);
    target.articleTitle = Utils.findRequiredViewAsType(source, IdRes.article_title, "field 'articleTitle'", EditText.class);
    view = Utils.findRequiredView(source, IdRes.article_content, "field 'articleContent' and method 'onViewClicked'");
    target.articleContent = Utils.castView(view, IdRes.article_content, "field 'articleContent'", TextView.class);
    view = Utils.findRequiredView(source, IdRes.del_img, "field 'delImg' and method 'onViewClicked'");
    target.delImg = Utils.castView(view, IdRes.del_img, "field 'delImg'", ImageView.class);
    // content is looked up as a WebView, so the activity field must be declared as WebView or one
    // of its supertypes.
    target.content = Utils.findRequiredViewAsType(source, IdRes.content, "field 'content'", WebView.class);
    // The same onViewClicked receives clicks from all six views, so the activity branches on the
    // clicked view's id. The debouncing listener drops a second click that arrives before the main
    // thread re-enables clicks.
    view = Utils.findRequiredView(source, IdRes.tv_back, "method 'onViewClicked'");
    view_tv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // article_logo, article_content, del_img and tv_action were already found above. This lookup
    // yields the same view objects, now kept for unbind.
    view = Utils.findRequiredView(source, IdRes.article_logo, "method 'onViewClicked'");
    view_article_logo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.article_content, "method 'onViewClicked'");
    view_article_content = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.del_img, "method 'onViewClicked'");
    view_del_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.tv_action, "method 'onViewClicked'");
    view_tv_action = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, IdRes.content_view, "method 'onViewClicked'");
    view_content_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PostArticleActivity target = this.target;
    // A second unbind throws. target is nulled before the fields, so the binding cannot be used
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAction = null;
    target.articleLogo = null;
    target.articleLogoRel = null;
    target.articleTitle = null;
    target.articleContent = null;
    target.delImg = null;
    target.content = null;

    // Listeners are removed through the saved views, so after unbind they no longer reference the
    // activity.
    view_tv_back.setOnClickListener(null);
    view_tv_back = null;
    view_article_logo.setOnClickListener(null);
    view_article_logo = null;
    view_article_content.setOnClickListener(null);
    view_article_content = null;
    view_del_img.setOnClickListener(null);
    view_del_img = null;
    view_tv_action.setOnClickListener(null);
    view_tv_action = null;
    view_content_view.setOnClickListener(null);
    view_content_view = null;
  }
}
