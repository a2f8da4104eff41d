/*
 * Fills the fields of a list row holder from a row view and releases them later. Each of the ten
 * fields is found by id inside source and cast to its declared type; a missing or wrongly typed
 * view makes the lookup fail with the field name in the message. unbind drops its reference to the
 * holder, then nulls every field.
 */
package com.shop.app.mall.miaosha.adapter;

import shop.mall.app.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MiaoShaListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public MiaoShaListAdapter.ViewHolder target;

    public MiaoShaListAdapter$ViewHolder_ViewBinding(MiaoShaListAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", ImageView.class);
        target.mImgtop = Utils.findRequiredViewAsType(source, R.id.imgtop, "field 'mImgtop'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mLimitCount = Utils.findRequiredViewAsType(source, R.id.limit_count, "field 'mLimitCount'", TextView.class);
        target.mBlanceCount = Utils.findRequiredViewAsType(source, R.id.blance_count, "field 'mBlanceCount'", TextView.class);
        target.mNewmoney = Utils.findRequiredViewAsType(source, R.id.newmoney, "field 'mNewmoney'", TextView.class);
        target.mOldmoney = Utils.findRequiredViewAsType(source, R.id.oldmoney, "field 'mOldmoney'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        // The field mTimeLayout is bound to the id time_layou, the same id the holder's annotation
        // uses.
        target.mTimeLayout = Utils.findRequiredViewAsType(source, R.id.time_layou, "field 'mTimeLayout'", LinearLayout.class);
        target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    }

    @Override
    public void unbind() {
        MiaoShaListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this.target before nulling the fields makes a repeated unbind hit the null
        // check above.
        this.target = null;

        target.mImg = null;
        target.mImgtop = null;
        target.mTitle = null;
        target.mLimitCount = null;
        target.mBlanceCount = null;
        target.mNewmoney = null;
        target.mOldmoney = null;
        target.time = null;
        target.mTimeLayout = null;
        target.btnSubmit = null;
    }
}
