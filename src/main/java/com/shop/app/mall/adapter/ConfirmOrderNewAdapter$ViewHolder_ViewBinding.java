/*
 * Fills the view fields of a ConfirmOrderNewAdapter.ViewHolder from an inflated row and clears
 * them again. The constructor looks up every field by resource id right away, casts it and stores
 * it on the holder. unbind then sets every field to null. The holder is usable only between
 * construction and unbind, and unbind works once.
 */
package com.shop.app.mall.adapter;

import lib.mall.res.R;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.NoScrollListView;

public class ConfirmOrderNewAdapter$ViewHolder_ViewBinding implements Unbinder {

    /**
     * Holds the holder from construction until unbind. Null means the bindings were already
     * cleared.
     */
    public ConfirmOrderNewAdapter.ViewHolder target;

    /**
     * Each findRequiredViewAsType call finds the id under source and casts the view to the given
     * class. It throws if the view is missing or has another type. The quoted string names the
     * field in that error message.
     */
    public ConfirmOrderNewAdapter$ViewHolder_ViewBinding(ConfirmOrderNewAdapter.ViewHolder target, View source) {
        this.target = target;

        target.shangjia = Utils.findRequiredViewAsType(source, R.id.shangjia, "field \'shangjia\'", TextView.class);
        target.chat = Utils.findRequiredViewAsType(source, R.id.chat, "field \'chat\'", TextView.class);
        target.dianpu = Utils.findRequiredViewAsType(source, R.id.dianpu, "field \'dianpu\'", TextView.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field \'listview\'", NoScrollListView.class);
        target.peisongfangshi = Utils.findRequiredViewAsType(source, R.id.peisongfangshi, "field \'peisongfangshi\'", TextView.class);
        target.yunfei = Utils.findRequiredViewAsType(source, R.id.yunfei, "field \'yunfei\'", TextView.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field \'nameTextView\'", TextView.class);
        target.dizhiTextView = Utils.findRequiredViewAsType(source, R.id.dizhiTextView, "field \'dizhiTextView\'", TextView.class);
        target.huanyizhanTextView = Utils.findRequiredViewAsType(source, R.id.huanyizhanTextView, "field \'huanyizhanTextView\'", TextView.class);
        target.zitiLinearLayout = Utils.findRequiredViewAsType(source, R.id.zitiLinearLayout, "field \'zitiLinearLayout\'", LinearLayout.class);
        // Uses findRequiredView without a cast, because the xianView field is a plain View.
        target.xianView = Utils.findRequiredView(source, R.id.xianView, "field \'xianView\'");
        target.liuyan = Utils.findRequiredViewAsType(source, R.id.liuyan, "field \'liuyan\'", EditText.class);
        // The field name totalNum and the id total_num differ, so renaming one does not rename the
        // other.
        target.totalNum = Utils.findRequiredViewAsType(source, R.id.total_num, "field \'totalNum\'", TextView.class);
        target.hejijine = Utils.findRequiredViewAsType(source, R.id.hejijine, "field \'hejijine\'", TextView.class);
        target.xiaoshu = Utils.findRequiredViewAsType(source, R.id.xiaoshu, "field \'xiaoshu\'", TextView.class);
        target.biaozhi = Utils.findRequiredViewAsType(source, R.id.biaozhi, "field \'biaozhi\'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copies the holder to a local and then nulls this.target. A second unbind therefore
        // reaches the throw instead of clearing the fields again.
        ConfirmOrderNewAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field drops the holder's references to the row's views once the binding is
        // released.
        target.shangjia = null;
        target.chat = null;
        target.dianpu = null;
        target.listview = null;
        target.peisongfangshi = null;
        target.yunfei = null;
        target.nameTextView = null;
        target.dizhiTextView = null;
        target.huanyizhanTextView = null;
        target.zitiLinearLayout = null;
        target.xianView = null;
        target.liuyan = null;
        target.totalNum = null;
        target.hejijine = null;
        target.xiaoshu = null;
        target.biaozhi = null;
    }
}
