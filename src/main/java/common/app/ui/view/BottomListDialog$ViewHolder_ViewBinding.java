/*
 * Binds a BottomListDialog.ViewHolder's image and title fields to the row views with those ids,
 * failing if either is absent or of the wrong type. unbind nulls the fields and the held
 * reference, so a second unbind throws.
 */
package common.app.ui.view;

import app.bus.IdRes;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BottomListDialog$ViewHolder_ViewBinding implements Unbinder {
    private BottomListDialog.ViewHolder holder;

    public BottomListDialog$ViewHolder_ViewBinding(BottomListDialog.ViewHolder target, View source) {
        this.holder = target;

        target.mImg = Utils.findRequiredViewAsType(source, IdRes.img, "field 'mImg'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, IdRes.title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        BottomListDialog.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.mImg = null;
            holder.mTitle = null;
        }
    }
}
