/*
 * Connects a BindFragment to its inflated layout. Five views are looked up by id into the
 * fragment's fields, and unbind sets them back to null exactly once.
 */
package com.app.lg4e.ui.fragment.bind;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

import common.app.base.view.TopBackBar;

public class BindFragment_ViewBinding implements Unbinder {
  public BindFragment target;

  public BindFragment_ViewBinding(BindFragment target, View source) {
    this.target = target;

    target.mBindTopbar = Utils.findRequiredViewAsType(source, R.id.bind_topbar, "field 'mBindTopbar'", TopBackBar.class);
    // The cursor field is a plain View, so it is looked up without a type check.
    target.mCursor = Utils.findRequiredView(source, R.id.cursor, "field 'mCursor'");
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mTbCreate = Utils.findRequiredViewAsType(source, R.id.tb_create, "field 'mTbCreate'", TextView.class);
    target.mTbBind = Utils.findRequiredViewAsType(source, R.id.tb_bind, "field 'mTbBind'", TextView.class);
  }

  @Override
  public void unbind() {
    BindFragment target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBindTopbar = null;
    target.mCursor = null;
    target.mViewpager = null;
    target.mTbCreate = null;
    target.mTbBind = null;
  }
}
