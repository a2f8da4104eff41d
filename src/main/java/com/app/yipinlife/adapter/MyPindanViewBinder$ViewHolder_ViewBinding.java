/*
 * Binds and releases the five TextView fields of MyPindanViewBinder.ViewHolder. ButterKnife.bind
 * finds this class by the holder's class name, so the two names must stay in step.
 */
package com.app.yipinlife.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

public class MyPindanViewBinder$ViewHolder_ViewBinding implements Unbinder {
    public MyPindanViewBinder.ViewHolder target;

    /**
     * Each field is looked up by id inside source. findRequiredViewAsType throws if the id is
     * missing or the view is of another type, so the layout must contain all five ids.
     */
    public MyPindanViewBinder$ViewHolder_ViewBinding(MyPindanViewBinder.ViewHolder target, View source) {
        this.target = target;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvEDu = Utils.findRequiredViewAsType(source, R.id.tvEDu, "field 'tvEDu'", TextView.class);
        target.tvShouYi = Utils.findRequiredViewAsType(source, R.id.tvShouYi, "field 'tvShouYi'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    }

    @Override
    public void unbind() {
        MyPindanViewBinder.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvName = null;
            target.tvStatus = null;
            target.tvEDu = null;
            target.tvShouYi = null;
            target.tvTime = null;
        }
    }
}
