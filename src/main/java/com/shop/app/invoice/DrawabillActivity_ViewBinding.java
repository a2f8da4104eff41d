/*
 * Fills the activity's title bar field from the source view by id, failing at once if it is
 * missing, and nulls it on unbind.
 */
package com.shop.app.invoice;

import shop.mall.module.IdRes;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import common.app.ui.view.TitleBarView;

public class DrawabillActivity_ViewBinding implements Unbinder {
    public DrawabillActivity target;

    public DrawabillActivity_ViewBinding(DrawabillActivity target, View source) {
        this.target = target;

        target.title_bar = Utils.findRequiredViewAsType(source, IdRes.title_bar, "field 'title_bar'", TitleBarView.class);
    }

    @Override
    public void unbind() {
        DrawabillActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a second unbind throws instead of running again.
        this.target = null;

        target.title_bar = null;
    }
}
