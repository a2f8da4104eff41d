/*
 * Connects BindExsitAccountFragment to its inflated layout. The constructor looks up each of the
 * five views by id and assigns them to the fragment's public fields. unbind nulls them again so
 * the fragment no longer holds the views.
 */
package com.app.lg4e.ui.fragment.bind.item;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

import common.app.base.view.RoundImageView;

public class BindExsitAccountFragment_ViewBinding implements Unbinder {
  public BindExsitAccountFragment target;

  public BindExsitAccountFragment_ViewBinding(BindExsitAccountFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout change fails at bind time rather than later.
    target.mBindIvAvatar = Utils.findRequiredViewAsType(source, R.id.bind_iv_avatar, "field 'mBindIvAvatar'", RoundImageView.class);
    target.mBindNickName = Utils.findRequiredViewAsType(source, R.id.bind_nick_name, "field 'mBindNickName'", TextView.class);
    target.mInputPwd = Utils.findRequiredViewAsType(source, R.id.input_pwd, "field 'mInputPwd'", EditText.class);
    target.mBindNext = Utils.findRequiredViewAsType(source, R.id.bind_next, "field 'mBindNext'", Button.class);
    target.mBindPhone = Utils.findRequiredViewAsType(source, R.id.bind_phone, "field 'mBindPhone'", EditText.class);
  }

  @Override
  public void unbind() {
    BindExsitAccountFragment target = this.target;
    // The target is cleared on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBindIvAvatar = null;
    target.mBindNickName = null;
    target.mInputPwd = null;
    target.mBindNext = null;
    target.mBindPhone = null;
  }
}
