/*
 * Looks up the four views of a grid item's holder by resource id and stores them in the holder's
 * public fields, then clears them again on unbind. The constructor fills the fields, and unbind
 * may run only once: a second call finds target null and throws.
 */
package com.shop.app.base.fragment.mall.adapter.hot;

import shop.mall.module.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewProductsGridViewAdapter$ViewHolder_ViewBinding implements Unbinder {

    public NewProductsGridViewAdapter.ViewHolder target;

    public NewProductsGridViewAdapter$ViewHolder_ViewBinding(NewProductsGridViewAdapter.ViewHolder target, View source) {
        this.target = target;

        // A missing id or a view of another type fails right here with the field name in the
        // message, so a broken item layout surfaces at bind time rather than at first use.
        target.mImg = Utils.findRequiredViewAsType(source, IdRes.img, "field 'mImg'", ImageView.class);
        target.mPrice = Utils.findRequiredViewAsType(source, IdRes.price, "field 'mPrice'", TextView.class);
        target.mOtherBuyCount = Utils.findRequiredViewAsType(source, IdRes.other_buy_count, "field 'mOtherBuyCount'", TextView.class);
        target.mProductLayout = Utils.findRequiredViewAsType(source, IdRes.product_layout, "field 'mProductLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewProductsGridViewAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes any later unbind call hit the check
        // above.
        this.target = null;

        target.mImg = null;
        target.mPrice = null;
        target.mOtherBuyCount = null;
        target.mProductLayout = null;
    }
}
