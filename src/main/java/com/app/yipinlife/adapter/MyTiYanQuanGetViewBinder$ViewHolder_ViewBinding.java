/*
 * Binds and releases the six view fields of MyTiYanQuanGetViewBinder.ViewHolder; the ids match
 * those in the buy binder, since both use item_my_tiyanquan.
 */
package com.app.yipinlife.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

public class MyTiYanQuanGetViewBinder$ViewHolder_ViewBinding implements Unbinder {
    public MyTiYanQuanGetViewBinder.ViewHolder target;

    /**
     * Each view is found by id in source. findRequiredViewAsType throws if one is absent or has
     * another type, so construction fails on a layout that lacks any of them.
     */
    public MyTiYanQuanGetViewBinder$ViewHolder_ViewBinding(MyTiYanQuanGetViewBinder.ViewHolder target, View source) {
        this.target = target;
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
        target.tvBiaoZhi = Utils.findRequiredViewAsType(source, R.id.tvBiaoZhi, "field 'tvBiaoZhi'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvBt = Utils.findRequiredViewAsType(source, R.id.tvBt, "field 'tvBt'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    }

    /**
     * Releases the views and the target; a second call finds target null and throws
     * IllegalStateException.
     */
    @Override
    public void unbind() {
        MyTiYanQuanGetViewBinder.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.ivImg = null;
            target.tvBiaoZhi = null;
            target.tvNum = null;
            target.tvTitle = null;
            target.tvBt = null;
            target.tvTime = null;
        }
    }
}
