/*
 * Connects BindMobile's view fields to its layout: the constructor finds each required view by id
 * in the source view and assigns it to the target's public field. Utils.findRequiredViewAsType
 * throws if a view is missing or has the wrong type. unbind clears every field and detaches the
 * target.
 */
package com.app.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

import common.app.ui.view.TitleBarView;

public class BindMobile_ViewBinding implements Unbinder {

    public BindMobile target;

    public BindMobile_ViewBinding(BindMobile target, View source) {
        this.target = target;
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBarView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhone'", EditText.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
        target.mGetCode = Utils.findRequiredViewAsType(source, R.id.get_code, "field 'mGetCode'", Button.class);
        target.mBindBtn = Utils.findRequiredViewAsType(source, R.id.bind_btn, "field 'mBindBtn'", Button.class);
        target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'mPhoneLayout'", LinearLayout.class);
        target.mBindNext = Utils.findRequiredViewAsType(source, R.id.bind_next, "field 'mBindNext'", Button.class);
    }

    @Override
    public void unbind() {
        BindMobile target = this.target;
        // The target is nulled first, so a second unbind call fails here instead of clearing the
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleBar = null;
        target.mPhone = null;
        target.mCode = null;
        target.mGetCode = null;
        target.mBindBtn = null;
        target.mPhoneLayout = null;
        target.mBindNext = null;
    }
}
