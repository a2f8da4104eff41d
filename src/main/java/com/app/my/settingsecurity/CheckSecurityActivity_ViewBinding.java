/*
 * Connects CheckSecurityActivity to its inflated layout. The constructor fills the three question
 * text views and routes clicks on the back and next views to onViewClicked. unbind undoes all of
 * this.
 */
package com.app.my.settingsecurity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jinxiufeiyi.app.R;

public class CheckSecurityActivity_ViewBinding implements Unbinder {
    public CheckSecurityActivity target;

    /**
     * Kept only so that unbind can detach their click listeners.
     */
    public View imgBackView;
    public View registerNextView;

    public CheckSecurityActivity_ViewBinding(final CheckSecurityActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if a view is absent or of another type, so the
        // activity's fields are never left null after binding.
        target.mibao = Utils.findRequiredViewAsType(source, R.id.mibao, "field 'mibao'", TextView.class);
        target.mibao2 = Utils.findRequiredViewAsType(source, R.id.mibao2, "field 'mibao2'", TextView.class);
        target.mibao3 = Utils.findRequiredViewAsType(source, R.id.mibao3, "field 'mibao3'", TextView.class);

        View imgBackView = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
        this.imgBackView = imgBackView;
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // dispatched, so a fast double tap calls onViewClicked only once.
        imgBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View registerNextView = Utils.findRequiredView(source, R.id.register_next, "method 'onViewClicked'");
        this.registerNextView = registerNextView;
        registerNextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CheckSecurityActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind throws instead of touching views that were
        // already released.
        this.target = null;

        target.mibao = null;
        target.mibao2 = null;
        target.mibao3 = null;

        imgBackView.setOnClickListener(null);
        imgBackView = null;
        registerNextView.setOnClickListener(null);
        registerNextView = null;
    }
}
