/*
 * Fills the activity's title bar field from the given source view by id and clears it on unbind. A
 * second unbind throws because target is already null.
 */
package com.shop.app.invoice;

import shop.mall.module.IdRes;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.TitleBarView;

public class ApprovalInvoiceActivity_ViewBinding implements Unbinder {
    public ApprovalInvoiceActivity target;

    public ApprovalInvoiceActivity_ViewBinding(ApprovalInvoiceActivity target, View source) {
        this.target = target;

        // Throws if source has no view with this id or that view is not a TitleBarView.
        target.title_bar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'title_bar'", TitleBarView.class);
    }

    @Override
    public void unbind() {
        ApprovalInvoiceActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.title_bar = null;
    }
}
